// Stand-in for org.bukkit.entity.Item (Bukkit API 1.18): an item lying in the world.
package org.bukkit.entity;

public interface Item extends Entity {
}
