package com.pritero.fractions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
    @Test
    void aStartedServerHostsThePlugin() throws Exception {
        start();
        String told = act("join Alice", "cmd Alice /fr create Red", "cmd Alice /fr list");
        assertTrue(told.contains("[Alice] [Fractions]: Faction: [Red] created!"), told);
        assertTrue(told.contains("Faction: Red\nPower: 5\nClaimed Chunks: 0"), told);
    }
}
