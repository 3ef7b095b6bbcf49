// Stand-in for com.sk89q.worldguard.WorldGuard (WorldGuard 7): the entry point to the platform and its regions.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;
import com.sk89q.worldguard.protection.regions.RegionContainer;

public final class WorldGuard {
    private static final WorldGuard instance = new WorldGuard();
    private final RegionContainer regionContainer = new RegionContainer() {
    };
    private final WorldGuardPlatform platform = () -> regionContainer;

    private WorldGuard() {
    }

    public static WorldGuard getInstance() {
        return instance;
    }

    public WorldGuardPlatform getPlatform() {
        return platform;
    }
}
