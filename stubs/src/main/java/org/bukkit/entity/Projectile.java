// Stand-in for org.bukkit.entity.Projectile (Bukkit API 1.18).
package org.bukkit.entity;

public interface Projectile extends Entity {
}
