// Stand-in for com.sk89q.worldguard.protection.flags.Flags (WorldGuard 7): the flags Fractions reads.
package com.sk89q.worldguard.protection.flags;

public final class Flags {
    public static final StateFlag PVP = new StateFlag("pvp", false);

    private Flags() {
    }
}
