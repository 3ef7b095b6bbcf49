/*
 * Checks player registration, chat formatting and death penalties through scripted joins, chat
 * lines and deaths, reading players.yml for the stored values.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * Joining, chatting and dying.
 */
class PlayerEventsTest extends ServerTest {
    @Test
    void joiningRegistersAPlayerOnceWithTheStartPower() throws Exception {
        start("startPower: 4", "minPower: 1", "maxPower: 8", "powerLossOnDeath: 2");
        act("join Alice");
        told(file("players.yml"), "  name: Alice\n  power: 4\n  minPower: 1\n  maxPower: 8\n");
        act("die Alice", "quit Alice", "join Alice");
        // Power 4 less 2 for the death gives 2, and rejoining keeps it instead of resetting to the
        // start power.
        told(act("cmd Alice /fr power"), "You have 2/8 power");
        // Death takes power down to the minimum and no further.
        told(act("die Alice", "cmd Alice /fr power"), "Alice died", "You have 1/8 power");
        // The clamped value 1 is what gets saved.
        told(file("players.yml"), "power: 1\n");
    }

    @Test
    void chatLinesCarryTheFactionName() throws Exception {
        start();
        act("join Alice", "join Bob", "cmd Alice /fr create Red");
        told(act("chat Alice hello there"), "chat: [Red] <Alice> hello there");
        told(act("chat Bob hi"), "chat: <Bob> hi");
    }
}
