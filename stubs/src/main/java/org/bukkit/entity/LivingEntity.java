// Stand-in for org.bukkit.entity.LivingEntity (Bukkit API 1.18).
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
