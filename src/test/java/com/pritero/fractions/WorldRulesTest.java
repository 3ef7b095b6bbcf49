/*
 * Checks the four allow settings: with each off, gliding, pearl and chorus teleports and ender
 * chest clicks are cancelled with a message until an admin toggles admin mode; with each on, all
 * four work.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * Elytras, ender pearls, chorus fruit and ender chests switched off, for everyone but an admin.
 */
class WorldRulesTest extends ServerTest {
    @Test
    void switchedOffItemsAreRefusedToPlayersButNotToAdmins() throws Exception {
        start("allowElytras: false", "allowEnderPearls: false", "allowChorusFruit: false", "allowEnderChests: false");
        // Making Alice an operator does not exempt her; the refusals below still apply.
        act("join Alice", "op Alice", "set 40 64 40 ENDER_CHEST", "set 41 64 40 CHEST");
        told(act("glide Alice"), "Elytras have been disabled", "EntityToggleGlideEvent cancelled");
        told(act("pearl Alice 30 64 30"), "Ender Pearls have been disabled", "PlayerTeleportEvent cancelled");
        told(act("chorus Alice 30 64 30"), "Chorus fruit have been disabled", "PlayerTeleportEvent cancelled");
        told(act("click Alice 40 64 40"), "Ender chests have been disabled", "PlayerInteractEvent cancelled");
        // A plain chest and a plain teleport pass, so only the listed items are stopped.
        told(act("click Alice 41 64 40", "tp Alice 30 64 30"), "Alice right-clicked CHEST", "Alice is at 30.0 64.0 30.0 in world\n");

        act("cmd Alice /fr admin toggle");
        told(act("glide Alice", "pearl Alice 31 64 31", "chorus Alice 32 64 32", "click Alice 40 64 40"),
                "Alice is gliding", "by ENDER_PEARL", "by CHORUS_FRUIT", "Alice right-clicked ENDER_CHEST");
    }

    @Test
    void allowedItemsWork() throws Exception {
        // With all four allowed, a player who is neither an operator nor in admin mode gets
        // through.
        start("allowElytras: true", "allowEnderPearls: true", "allowChorusFruit: true", "allowEnderChests: true");
        act("join Alice", "set 40 64 40 ENDER_CHEST");
        told(act("glide Alice", "pearl Alice 31 64 31", "chorus Alice 32 64 32", "click Alice 40 64 40"),
                "Alice is gliding", "by ENDER_PEARL", "by CHORUS_FRUIT", "Alice right-clicked ENDER_CHEST");
    }
}
