// Stand-in for org.bukkit.Chunk (Bukkit API 1.18): a 16 x 16 column of a world.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {
    int getX();

    int getZ();

    World getWorld();

    /**
     * x and z are 0 to 15 within the chunk.
     */
    Block getBlock(int x, int y, int z);
}
