// Stand-in for com.sk89q.worldguard.bukkit.WorldGuardPlugin (WorldGuard 7): wraps Bukkit players for WorldGuard.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;

import org.bukkit.entity.Player;

public class WorldGuardPlugin {
    private static final WorldGuardPlugin inst = new WorldGuardPlugin();

    public static WorldGuardPlugin inst() {
        return inst;
    }

    /**
     * No flag that Fractions asks about depends on who asks, so the wrapper carries nothing.
     */
    public LocalPlayer wrapPlayer(Player player) {
        return new LocalPlayer() {
        };
    }
}
