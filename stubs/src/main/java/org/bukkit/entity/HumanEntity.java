// Stand-in for org.bukkit.entity.HumanEntity (Bukkit API 1.18).
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    PlayerInventory getInventory();
}
