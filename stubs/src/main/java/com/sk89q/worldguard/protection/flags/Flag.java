// Stand-in for com.sk89q.worldguard.protection.flags.Flag (WorldGuard 7).
package com.sk89q.worldguard.protection.flags;

public abstract class Flag<T> {
    private final String name;

    /**
     * Accepts any name here, while WorldGuard throws IllegalArgumentException for an invalid flag
     * name.
     */
    protected Flag(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
