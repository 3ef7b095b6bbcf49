/*
 * Exercises claiming, unclaiming and the chunk map by moving players to block positions and
 * issuing commands, then matching what they are told. Claims are limited by faction power, so the
 * tests claim in a fixed order and count chunks against the power each member brings.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * claim, unclaim and map. Chunk (x, z) is claimed standing at block (16x + 8, 16z + 8).
 */
class ClaimTest extends ServerTest {
    /**
     * Alice's Red claims a plus of five chunks around (1, 0), all her power of 5.
     */
    private void claimPlus() {
        act("join Alice", "cmd Alice /fr create Red", "cmd Alice /fr claim");
        // Blocks 24 and 40 across, then 24 and -8 down, fall in chunks (1, 0), (2, 0), (1, 1) and
        // (1, -1), each touching an earlier claim.
        for (String at : new String[] {"24 64 8", "40 64 8", "24 64 24", "24 64 -8"}) {
            told(act("move Alice " + at, "cmd Alice /fr claim"), "Claimed chunk");
        }
    }

    @Test
    void claimNeedsAFactionPermissionPowerAndAttachedOverworldLand() throws Exception {
        start();
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red");
        told(act("cmd Carol /fr claim"), "You do not belong to a faction");
        told(act("cmd Alice /fr claim"), "Claimed chunk");
        told(act("cmd Alice /fr claim"), "Your faction already owns this land");
        // Block 200 lies in chunk (12, 12), far from Red's only chunk (0, 0); the first claim just
        // above needed no neighbour.
        told(act("move Alice 200 64 200", "cmd Alice /fr claim"), "This chunk is not connected to your factions previous claims");
        told(act("tp Alice 8 64 8 world_nether", "cmd Alice /fr claim"), "You cannot claim land in the nether or end");
        for (String at : new String[] {"24 64 8", "40 64 8", "24 64 24", "24 64 -8"}) {
            told(act("tp Alice " + at + " world", "cmd Alice /fr claim"), "Claimed chunk");
        }
        // Chunk (3, 0) would be a sixth claim, one more than Red's power of 5 allows.
        told(act("move Alice 56 64 8", "cmd Alice /fr claim"), "Faction does not have enough power to claim more land");
        told(act("cmd Alice /fr info"), "Claimed Chunks: 5");

        act("cmd Bob /fr create Blue", "move Bob 24 64 8");
        told(act("cmd Bob /fr claim"), "Cannot claim another factions claim. Use /vf unclaim");
        act("cmd Alice /fr invite Carol", "cmd Carol /fr accept Red");
        told(act("cmd Carol /fr claim"), "You do not have permission to claim or unclaim land");
    }

    @Test
    void unclaimOwnLandOrTakeAnOverstretchedEnemysBorder() throws Exception {
        start();
        claimPlus();
        act("join Bob", "cmd Bob /fr create Blue", "move Bob 24 64 8");
        // Red's power of 5 still covers its 5 chunks, so nothing can be taken from it yet.
        told(act("cmd Bob /fr unclaim"), "Faction has enough power to keep this land");
        act("die Alice", "die Alice");
        // Red holds 5 chunks with power 1 now, but (1, 0) has Red on all four sides.
        told(act("cmd Bob /fr unclaim"), "You can only unclaim chunks that are on the border");
        // Chunk (0, 0) has wilderness to its west, so it is a border chunk; taking it leaves Blue
        // with no land and Red with 4.
        told(act("move Bob 8 64 8", "cmd Bob /fr unclaim"), "Unclaimed land from Red");
        told(act("cmd Bob /fr info"), "Claimed Chunks: 0");
        told(act("cmd Alice /fr info"), "Claimed Chunks: 4");
        // The chunk is wilderness now, and Blue may claim it with its own power.
        told(act("cmd Bob /fr claim"), "Claimed chunk");

        told(act("move Alice 200 64 200", "cmd Alice /fr unclaim"), "Cannot unclaim wilderness");
        told(act("move Alice 40 64 8", "cmd Alice /fr unclaim"), "Unclaimed chunk");
        told(act("cmd Alice /fr info"), "Claimed Chunks: 3");
        // Unclaim all drops the remaining 3 chunks at once, and the claim after it, with no land
        // left, again needs no neighbour.
        told(act("cmd Alice /fr unclaim all"), "All chunks unclaimed");
        told(act("cmd Alice /fr info"), "Claimed Chunks: 0");
        told(act("move Alice 24 64 8", "cmd Alice /fr claim"), "Claimed chunk");
    }

    @Test
    void withoutTheBorderAndAttachmentRulesAnyChunkGoes() throws Exception {
        // With both rules off Bob may take the interior chunk (1, 0) and then claim chunk (18, 18)
        // with nothing next to it.
        start("canOnlyClaimEnemyFactionBorderChunks: false", "claimedChunksNeedToBeAttached: false");
        claimPlus();
        act("die Alice", "die Alice", "join Bob", "cmd Bob /fr create Blue", "move Bob 24 64 8");
        told(act("cmd Bob /fr unclaim"), "Unclaimed land from Red");
        told(act("move Bob 300 64 300", "cmd Bob /fr claim"), "Claimed chunk");
    }

    @Test
    void mapShowsOwnOtherAndWildChunksAroundTheSender() throws Exception {
        start();
        act("join Alice", "cmd Alice /fr create Red", "cmd Alice /fr claim");
        act("move Alice 24 64 8", "cmd Alice /fr claim", "move Alice 40 64 8", "cmd Alice /fr claim", "move Alice 24 64 -8", "cmd Alice /fr claim");
        act("join Bob", "cmd Bob /fr create Blue", "move Bob -24 64 8", "cmd Bob /fr claim");
        act("join Carol", "cmd Carol /fr create Green", "move Carol 8 64 40", "cmd Carol /fr claim");
        // Alice stands in chunk (0, 0); the expected rows are z -2 to 2 across x -7 to 7. Red's
        // (1, -1) shows above, (1, 0) and (2, 0) beside the centre, Blue's (-2, 0) from block -24
        // and Green's (0, 2) from block 40. Reading row by row from the north, Blue is met first
        // and takes A, Green takes B.
        String map = act("move Alice 8 64 8", "cmd Alice /fr map");
        told(map, "---------------\n--------#------\n-----A-+##-----\n---------------\n-------B-------\n",
                "+ You  # Red  A Blue  B Green  - Wilderness");
    }
}
