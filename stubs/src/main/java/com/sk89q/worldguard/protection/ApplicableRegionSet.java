// Stand-in for com.sk89q.worldguard.protection.ApplicableRegionSet (WorldGuard 7): the regions at one position.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.association.RegionAssociable;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Set;

public interface ApplicableRegionSet {
    Set<ProtectedRegion> getRegions();

    /**
     * The value the regions give the flag, or null when none sets it; for a state flag DENY wins over ALLOW.
     */
    <V> V queryValue(RegionAssociable subject, Flag<V> flag);
}
