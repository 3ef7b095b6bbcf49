// Stand-in for org.bukkit.event.entity.EntityExplodeEvent (Bukkit API 1.18): an entity explodes; the blocks left in blockList() break.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityExplodeEvent extends EntityEvent implements Cancellable {
    private final List<Block> blocks;
    private boolean cancel;

    public EntityExplodeEvent(Entity what, Location location, List<Block> blocks) {
        super(what);
        this.blocks = blocks;
    }

    /**
     * The blocks that this explosion breaks; a listener may take blocks out.
     */
    public List<Block> blockList() {
        return blocks;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
