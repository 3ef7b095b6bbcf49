// Stand-in for org.bukkit.inventory.PlayerInventory (Bukkit API 1.18).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
