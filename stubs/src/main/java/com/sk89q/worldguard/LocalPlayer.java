// Stand-in for com.sk89q.worldguard.LocalPlayer (WorldGuard 7): a player as WorldGuard sees it.
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.association.RegionAssociable;

public abstract class LocalPlayer implements RegionAssociable {
}
