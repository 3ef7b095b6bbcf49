// Stand-in for org.bukkit.inventory.Inventory (Bukkit API 1.18): iterating gives every slot, null where empty.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory extends Iterable<ItemStack> {
    /**
     * Returns the items that did not fit, by their index in the arguments.
     */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    void clear();
}
