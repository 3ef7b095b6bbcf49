// Stand-in for org.bukkit.block.Block (Bukkit API 1.18).
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    int getX();

    int getY();

    int getZ();

    Chunk getChunk();

    Location getLocation();

    Material getType();

    void setType(Material type);

    Block getRelative(BlockFace face);
}
