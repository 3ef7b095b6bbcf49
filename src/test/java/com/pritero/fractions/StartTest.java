package com.pritero.fractions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
    @Test
    void aStartedServerHostsThePlugin() throws Exception {
        start();
        String out = act("join Alice", "cmd Alice /fr create Red", "cmd Alice /fr list");
        told(out, "[Alice] [Fractions]: Faction: [Red] created!", "Faction: Red\nPower: 5\nClaimed Chunks: 0");
        // A reply is not followed by the command's usage, which a bare /fr still gets.
        notTold(out, "/fr <create");
        told(act("cmd Alice /fr"), "[Alice] /fr <create|");
        told(act("cmd Alice /vf info"), "Faction: Red\nOwner: Alice");
    }

    @Test
    void taxesWithoutABankDisableThePlugin() throws Exception {
        start("enableFactionTaxes: true", "enableFactionBank: false");
        // Start itself does not fail; the disabled plug-in shows only when a command reaches it.
        told(act("join Alice", "cmd Alice /fr list"), "An internal error occurred", "in plugin Fractions - plugin is disabled");
    }

    @Test
    void aBankWithoutTheEconomyDisablesThePlugin() throws Exception {
        start("enableFactionTaxes: false", "enableFactionBank: true", "enableEconomy: false");
        told(act("join Alice", "cmd Alice /fr list"), "An internal error occurred", "in plugin Fractions - plugin is disabled");
    }

    @Test
    void aStoppedServerKeepsNoThreadOfThePlugin() throws Exception {
        // Threads alive before any server starts are not blamed on the plug-in.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Each power timer in turn, with the combat and tax timers.
        for (String freeze : new String[] {"true", "false"}) {
            start("freezeFactionMembersPowerGainOnTaxFailure: " + freeze);
            act("join Alice", "cmd Alice /fr create Red");
            // Stopped here because stopServer reaches only the last server kept in server.
            server.stop();
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A daemon cannot keep the JVM running, and a thread that has ended holds nothing.
            assertTrue(before.contains(thread) || thread.isDaemon() || !thread.isAlive(), thread + " is still running");
        }
    }
}
