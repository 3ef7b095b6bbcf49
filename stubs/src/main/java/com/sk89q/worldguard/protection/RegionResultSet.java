// Stand-in for com.sk89q.worldguard.protection.RegionResultSet (WorldGuard 7).
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.association.RegionAssociable;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.Set;

public class RegionResultSet implements ApplicableRegionSet {
    private final Set<ProtectedRegion> applicable;

    public RegionResultSet(Set<ProtectedRegion> applicable) {
        this.applicable = applicable;
    }

    @Override
    public Set<ProtectedRegion> getRegions() {
        return applicable;
    }

    /**
     * Ignores subject and priority, unlike WorldGuard: DENY wins, else the last region that sets
     * the flag.
     */
    @Override
    public <V> V queryValue(RegionAssociable subject, Flag<V> flag) {
        V result = null;
        for (ProtectedRegion region : applicable) {
            V value = region.getFlag(flag);
            if (value == StateFlag.State.DENY) {
                return value;
            }
            if (value != null) {
                result = value;
            }
        }
        return result;
    }
}
