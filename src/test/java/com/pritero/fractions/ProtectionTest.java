/*
 * Checks that claimed land stops strangers and members without Build, that pistons, endermen and
 * TNT cannot change blocks as configured, and that players see the owner's name when they enter
 * land.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * Claimed land against strangers, members without Build, pistons, endermen and TNT, and the titles on entering land.
 * Alice's Red claims chunk (0, 0), blocks 0 to 15 across x and z.
 */
class ProtectionTest extends ServerTest {
    @Test
    void onlyMembersWithBuildChangeClaimedLand() throws Exception {
        start();
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red", "cmd Alice /fr claim", "set 5 64 6 STONE_PRESSURE_PLATE");
        // Breaking the stone below, placing above it, clicking and stepping on the pressure plate
        // are each refused to a player in no faction.
        for (String action : new String[] {"break Bob 5 63 5", "place Bob 5 64 5", "click Bob 5 64 6", "step Bob 5 64 6"}) {
            told(act(action), "[Bob] [Fractions]: Your faction does not own this land", "Event cancelled");
        }
        act("cmd Alice /fr invite Carol", "cmd Carol /fr accept Red");
        told(act("place Carol 5 64 5"), "[Carol] [Fractions]: You Do Not Have Permission To Build", "BlockPlaceEvent cancelled");
        act("cmd Alice /fr promote Carol");
        // As a Member Carol may build, so Member carries Build by default while Recruit does not.
        told(act("place Carol 5 64 5", "break Alice 5 63 5"), "Carol placed STONE at 5 64 5", "Alice broke STONE at 5 63 5");
        // Block 40 lies in chunk (2, 2), wilderness, so all three actions go ahead.
        told(act("place Bob 40 64 40", "break Bob 40 63 40", "step Bob 40 63 41"), "Bob placed STONE", "Bob broke STONE", "Bob stepped on STONE");
    }

    @Test
    void pistonsMoveNoBlockAcrossAClaimBorder() throws Exception {
        start();
        act("join Alice", "cmd Alice /fr create Red", "cmd Alice /fr claim");
        // Pushing west from x 17 would move the block at 16 into the claim.
        act("set 16 64 5 SAND");
        told(act("piston 17 64 5 push west"), "BlockPistonExtendEvent cancelled");
        // Pulling from the claim out to the wilderness.
        act("set 15 64 6 SAND");
        // The sticky pull would move the sand at x 15, inside the claim, to x 16 outside it.
        told(act("piston 17 64 6 pull west"), "BlockPistonRetractEvent cancelled");
        // No move here crosses the border: the pushes at x 17 and 21 stay outside the claim, and a
        // piston inside it may push or pull within it.
        told(act("piston 17 64 5 push east", "set 20 64 5 SAND", "piston 21 64 5 push west", "piston 5 64 5 push up"),
                "piston at 21 64 5 pushed 1 block(s)", "piston at 5 64 5 pushed 0 block(s)");
        act("set 5 66 5 SAND");
        told(act("piston 5 64 5 pull up"), "piston at 5 64 5 pulled 1 block(s)");
    }

    @Test
    void enteringLandShowsItsOwnerAndTheWorldKeepsItsBlocks() throws Exception {
        start();
        act("join Alice", "join Bob", "cmd Alice /fr create Red", "cmd Alice /fr claim");
        told(act("move Bob 40 64 40"), "[Bob] title:  | Wilderness");
        notTold(act("move Bob 41 64 41"), "title");
        told(act("move Bob 5 64 5"), "[Bob] title:  | Red");
        told(act("enderman 40 63 40"), "EntityChangeBlockEvent cancelled");
        // TNT breaks nothing because tntBlockDamage is false unless start sets it, while a
        // creeper's blast still breaks 9 blocks.
        told(act("tnt 40 64 40"), "PRIMED_TNT exploded at 40.0 64.0 40.0 in world and broke 0 block(s)");
        told(act("creeper 40 64 40"), "CREEPER exploded at 40.0 64.0 40.0 in world and broke 9 block(s)");
    }

    @Test
    void withTntBlockDamageOnTntBreaksBlocks() throws Exception {
        start("tntBlockDamage: true");
        told(act("tnt 40 64 40"), "broke 9 block(s)");
    }
}
