// Stand-in for com.sk89q.worldguard.protection.managers.RegionManager (WorldGuard 7): the regions of one world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.RegionResultSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    /**
     * Replaces a region of the same id.
     */
    public synchronized void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    /**
     * Matches ids exactly, case included; WorldGuard treats region ids as case-insensitive.
     */
    public synchronized ProtectedRegion getRegion(String id) {
        return regions.get(id);
    }

    public synchronized ApplicableRegionSet getApplicableRegions(BlockVector3 position) {
        Set<ProtectedRegion> applicable = new LinkedHashSet<>();
        for (ProtectedRegion region : regions.values()) {
            if (region.contains(position)) {
                applicable.add(region);
            }
        }
        return new RegionResultSet(applicable);
    }
}
