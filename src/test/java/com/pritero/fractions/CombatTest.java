/*
 * Checks the combat tag, its timeout, combat-logging penalties and region checks by scripting
 * hits, shots, quits and moves and matching the messages each player gets.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * The combat timer, and WorldGuard regions where PVP is denied or land may not be claimed.
 */
class CombatTest extends ServerTest {
    @Test
    void hitsAndBowShotsTagBothPlayersUntilTheTimerEnds() throws Exception {
        // With a one-second timer, Alice's release line is awaited first, and the further 1.2
        // seconds of wait covers the other players tagged just after her.
        start("combatTimerDuration: 1");
        act("join Alice", "join Bob", "join Carol", "join Dave");
        told(act("hit Alice Bob"), "[Bob] [Fractions]: You are now in combat", "[Alice] [Fractions]: You are now in combat");
        told(act("shoot Carol Dave"), "[Dave] [Fractions]: You are now in combat", "[Carol] [Fractions]: You are now in combat");
        told(act("glide Alice"), "[Alice] [Fractions]: You cannot use elytras while in combat", "EntityToggleGlideEvent cancelled");
        String out = await("[Alice] [Fractions]: You are now out of combat", null) + act("wait 1.2");
        told(out, "[Bob] [Fractions]: You are now out of combat", "[Dave] [Fractions]: You are now out of combat");
        told(act("glide Alice"), "Alice is gliding");
    }

    @Test
    void quittingWhileTaggedCostsPowerAndDropsTheInventory() throws Exception {
        start("powerLossOnCombatLogging: 3", "dropInventoryOnCombatLogging: true");
        act("join Alice", "join Bob", "give Bob DIAMOND 3", "give Bob ARROW 5", "hit Alice Bob");
        // The items drop at Bob's spawn point, 0.5 64.0 0.5, where he stood when he quit.
        told(act("quit Bob"), "dropped 3 DIAMOND at 0.5 64.0 0.5 in world", "dropped 5 ARROW at");
        // Bob started at 5 power and lost 3 for quitting while tagged, leaving 2.
        told(act("join Bob", "cmd Bob /fr power"), "You have 2/10 power");
        // Out of combat now, and with nothing left to drop.
        notTold(act("quit Bob", "join Bob", "cmd Bob /fr power"), "dropped", "You have 0/10");
        // The loss stops at minPower.
        told(act("hit Alice Bob", "quit Bob", "join Bob", "cmd Bob /fr power"), "You have 0/10 power");
    }

    @Test
    void withWorldGuardCheckingRegionsStopTagsAndClaims() throws Exception {
        start("enableWorldGuardChecking: true");
        // The arena spans blocks 96 to 127, chunks 6 and 7, and denies PVP; the town region,
        // chunks 10 and 11, carries no flag yet still stops claiming.
        act("region arena 96 0 96 127 255 127 deny", "region town 160 0 160 191 255 191");
        act("join Alice", "join Bob", "cmd Alice /fr create Red", "move Alice 100 64 100", "move Bob 101 64 101");
        notTold(act("hit Alice Bob", "shoot Alice Bob"), "in combat");
        // Alice stays inside the arena while Bob moves out, and this hit tags Bob.
        told(act("move Bob 300 64 300", "hit Alice Bob"), "[Bob] [Fractions]: You are now in combat");
        told(act("move Alice 170 64 170", "cmd Alice /fr claim"), "You cannot claim this land as it is protected by WorldGuard");
        told(act("move Alice 300 64 300", "cmd Alice /fr claim"), "Claimed chunk");
        // A region of world does not reach the same spot in the nether.
        act("join Carol", "join Dave", "tp Carol 100 64 100 world_nether", "tp Dave 101 64 101 world_nether");
        told(act("hit Carol Dave"), "[Dave] [Fractions]: You are now in combat");
    }
}
