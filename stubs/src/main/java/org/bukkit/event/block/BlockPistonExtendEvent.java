// Stand-in for org.bukkit.event.block.BlockPistonExtendEvent (Bukkit API 1.18).
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Unlike Bukkit, this stub has no getLength().
 */
public class BlockPistonExtendEvent extends BlockPistonEvent {
    private final List<Block> blocks;

    public BlockPistonExtendEvent(Block block, List<Block> blocks, BlockFace direction) {
        super(block, direction);
        this.blocks = blocks;
    }

    /**
     * The blocks that are pushed.
     */
    public List<Block> getBlocks() {
        return blocks;
    }
}
