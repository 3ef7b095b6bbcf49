// Stand-in for com.sk89q.worldguard.protection.regions.RegionContainer (WorldGuard 7): one region manager a world.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.HashMap;
import java.util.Map;

public abstract class RegionContainer {
    private final Map<String, RegionManager> managers = new HashMap<>();

    /**
     * Never null, unlike WorldGuard when regions are disabled.
     */
    public synchronized RegionManager get(World world) {
        return managers.computeIfAbsent(world.getName(), name -> new RegionManager());
    }
}
