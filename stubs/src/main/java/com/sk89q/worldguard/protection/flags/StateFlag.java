// Stand-in for com.sk89q.worldguard.protection.flags.StateFlag (WorldGuard 7): a flag that allows or denies.
package com.sk89q.worldguard.protection.flags;

public class StateFlag extends Flag<StateFlag.State> {

    public enum State {
        ALLOW,
        DENY
    }

    public StateFlag(String name, boolean def) {
        super(name);
    }
}
