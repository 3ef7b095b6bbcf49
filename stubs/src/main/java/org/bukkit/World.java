// Stand-in for org.bukkit.World (Bukkit API 1.18).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    /**
     * The same Chunk object for the same coordinates every time.
     */
    Chunk getChunkAt(int x, int z);

    Chunk getChunkAt(Location location);

    Block getBlockAt(int x, int y, int z);

    Item dropItemNaturally(Location location, ItemStack item);
}
