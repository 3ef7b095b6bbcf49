// Stand-in for com.sk89q.worldguard.protection.association.RegionAssociable (WorldGuard 7): who a flag is asked for.
package com.sk89q.worldguard.protection.association;

public interface RegionAssociable {
}
