/*
 * Drives rank changes, per-rank permission settings and power queries, matching the replies as
 * players step through Recruit, Member, Trusted and Owner.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * promote, demote, rank, permission and power.
 */
class RankTest extends ServerTest {
    @Test
    void promoteAndDemoteStepThroughTheRanksWithinTheirLimits() throws Exception {
        start();
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red");
        act("cmd Alice /fr invite Bob", "cmd Bob /fr accept Red", "cmd Alice /fr invite Carol", "cmd Carol /fr accept Red");

        // Bob is a Recruit, and a Recruit may neither promote nor demote.
        told(act("cmd Bob /fr demote Carol"), "You do not have a faction or do not have the required permission");
        // New members enter at Recruit, the lowest rank.
        told(act("cmd Alice /fr demote Carol"), "Player is already at lowest rank");
        told(act("cmd Bob /fr promote Carol"), "You do not have a faction or do not have the required permission");
        told(act("cmd Alice /fr promote Carol"), "[Alice] [Fractions]: Carol promoted to Member", "[Carol] [Fractions]: You have been promoted to Member");
        told(act("cmd Alice /fr promote Carol"), "Carol promoted to Trusted");
        // Two promotions reach Trusted, and a third is refused as max rank.
        told(act("cmd Alice /fr promote Carol"), "Player is already max rank");
        told(act("cmd Carol /fr rank"), "Your rank is: Trusted");
        // Trusted may promote and demote, but never the owner.
        told(act("cmd Carol /fr promote Bob"), "Bob promoted to Member");
        told(act("cmd Carol /fr demote Alice"), "Player is owner");
        told(act("cmd Carol /fr promote Alice"), "Player is owner");
        told(act("cmd Carol /fr demote Bob"), "[Bob] [Fractions]: You have been demoted to Recruit");
        // Dave has not joined, so he is unknown; once he joins but belongs to no faction, the
        // reply changes to not in your faction.
        told(act("cmd Alice /fr promote Dave"), "Player does not exist");
        told(act("cmd Alice /fr demote Dave"), "Player does not exist");
        notTold(act("join Dave", "cmd Dave /fr rank"), "Your rank");
        told(act("cmd Alice /fr promote Dave"), "Player is not in your faction");
        told(act("cmd Alice /fr demote Dave"), "Player is not in your faction");
    }

    @Test
    void theOwnerSetsARanksPermissions() throws Exception {
        start();
        act("join Alice", "join Bob", "cmd Alice /fr create Red", "cmd Alice /fr claim", "cmd Alice /fr invite Bob", "cmd Bob /fr accept Red");
        // Bob is a Recruit, which lacks Build by default.
        told(act("place Bob 5 64 5"), "You Do Not Have Permission To Build", "BlockPlaceEvent cancelled");
        told(act("cmd Bob /fr permission set Build Recruit true"), "You are either not in a faction or not the owner of this faction");
        // Each bad argument, whether permission, rank or boolean, gets its own reply.
        told(act("cmd Alice /fr permission set Fly Recruit true"), "Could not find the specified permission");
        told(act("cmd Alice /fr permission set Build Guest true"), "Could not find the specified rank");
        told(act("cmd Alice /fr permission set Build Recruit yes"), "Could not parse boolean");
        // Rank and boolean are matched regardless of case, so recruit and TRUE are accepted.
        told(act("cmd Alice /fr permission set Build recruit TRUE"), "Successfully changed permission");
        told(act("place Bob 5 64 5"), "Bob placed STONE at 5 64 5");
    }

    @Test
    void powerOfSelfAndOfAnother() throws Exception {
        // Both players join with startPower 4, shown against maxPower 9.
        start("startPower: 4", "maxPower: 9");
        act("join Alice", "join Bob");
        told(act("cmd Alice /fr power"), "You have 4/9 power");
        told(act("cmd Alice /fr power Bob"), "Bob has 4/9 power");
        // Dave never joined, so his power cannot be found.
        told(act("cmd Alice /fr power Dave"), "Could not find Dave");
    }
}
