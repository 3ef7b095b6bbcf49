// Stand-in for com.sk89q.worldedit.world.World (WorldEdit 7): a world as WorldEdit sees it.
package com.sk89q.worldedit.world;

public interface World {
    String getName();
}
