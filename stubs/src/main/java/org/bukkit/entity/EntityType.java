// Stand-in for org.bukkit.entity.EntityType (Bukkit API 1.18): the entities the stand-in server makes.
package org.bukkit.entity;

public enum EntityType {
    PLAYER,
    ARROW,
    DROPPED_ITEM,
    ENDERMAN,
    CREEPER,
    PRIMED_TNT
}
