// Part of the stand-in Minecraft server (see StandInServer): a player's 36 inventory slots.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    @Override
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Unlike Bukkit, each stack fills one empty slot whole; like stacks never merge or
            // split.
            int free = Arrays.asList(slots).indexOf(null);
            if (free < 0) {
                leftOver.put(i, items[i]);
            } else {
                slots[free] = items[i];
            }
        }
        return leftOver;
    }

    @Override
    public synchronized void clear() {
        Arrays.fill(slots, null);
    }

    @Override
    public synchronized Iterator<ItemStack> iterator() {
        return Arrays.asList(slots.clone()).iterator();
    }
}
