/*
 * Walks players through invitations, leaving, disbanding, ownership handover and kicks, checking
 * the messages sent to each side and the ranks and member lists that follow. Every test builds
 * faction Red with Alice as owner, and later steps rely on the ranks and memberships set by
 * earlier ones.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * invite, accept, reject, leave, disband, owner and kick.
 */
class MembershipTest extends ServerTest {
    @Test
    void anInviteIsAcceptedAtRecruitOrRejected() throws Exception {
        start();
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red");
        told(act("cmd Bob /fr accept Red"), "You do not have a pending invite");
        told(act("cmd Alice /fr invite Bob"), "[Bob] [Fractions]: You have been invited to Red", "[Alice] [Fractions]: Player Bob invited!");
        told(act("cmd Bob /fr accept Red"), "[Bob] [Fractions]: You have joined Red", "[Alice] [Fractions]: Bob has joined the faction");
        told(act("cmd Bob /fr rank"), "Your rank is: Recruit");
        // The invite is used up.
        told(act("cmd Bob /fr accept Red"), "You do not have a pending invite");
        // Two members, each bringing 5 of 10 power, give 10/20.
        told(act("cmd Alice /fr info"), "Members: ", "Power: 10/20");
        told(act("cmd Alice /fr invite Bob"), "Bob is already in the faction!");
        // A Recruit may not invite.
        told(act("cmd Bob /fr invite Carol"), "You do not belong to a faction or do not have the required permissions");
        act("cmd Alice /fr invite Carol");
        // A rejected invite is used up just as an accepted one is.
        told(act("cmd Carol /fr reject Red"), "You have rejected an invite from Red");
        told(act("cmd Carol /fr accept Red"), "You do not have a pending invite");
        told(act("cmd Carol /fr accept Blue"), "Faction does not exist");
        // A player may belong to only one faction.
        act("join Dave", "cmd Dave /fr create Blue", "cmd Alice /fr invite Dave");
        // Dave owns Blue, so Red's invite is refused and his info still shows Blue.
        told(act("cmd Dave /fr accept Red"), "You are already in a faction");
        told(act("cmd Dave /fr info"), "Faction: Blue");
    }

    @Test
    void leavingHandsTheFactionOnAndTheLastMemberDisbandsIt() throws Exception {
        start();
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red");
        act("cmd Alice /fr invite Bob", "cmd Bob /fr accept Red", "cmd Alice /fr invite Carol", "cmd Carol /fr accept Red");
        act("cmd Alice /fr promote Carol");

        // The owner hands the faction to Carol, the highest-ranked member left, over Bob.
        told(act("cmd Alice /fr leave"), "[Carol] [Fractions]: Alice has left the faction");
        // The heir also takes the Owner rank, not only the owner line of info.
        told(act("cmd Carol /fr info"), "Owner: Carol\n");
        told(act("cmd Carol /fr rank"), "Your rank is: Owner");
        told(act("cmd Bob /fr leave"), "[Carol] [Fractions]: Bob has left the faction");
        told(act("cmd Bob /fr info"), "You do not belong to a faction");
        told(act("cmd Carol /fr info"), "Members: Carol \n");
        // Carol is the last member, so leaving disbands Red: the name no longer resolves and
        // factions.yml no longer mentions it.
        act("cmd Carol /fr leave");
        told(act("cmd Carol /fr info Red"), "Faction does not exist");
        notTold(file("factions.yml"), "Red");
    }

    @Test
    void onlyTheOwnerDisbandsOrHandsOverAndTheOwnerIsNeverKicked() throws Exception {
        start();
        // Red claims the spawn chunk here so the end of the test can show that disbanding frees
        // its land.
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red", "cmd Alice /fr claim");
        act("cmd Alice /fr invite Bob", "cmd Bob /fr accept Red", "cmd Alice /fr invite Carol", "cmd Carol /fr accept Red");

        told(act("cmd Bob /fr disband"), "Sorry, you do not own a faction");
        told(act("cmd Bob /fr owner Bob"), "Sorry, you do not own this faction");
        // Dave never joined, so the name matches no online member.
        told(act("cmd Alice /fr owner Dave"), "The chosen player is either not online or not in your faction");
        // Handing over ownership drops Alice to Recruit and raises Bob to Owner.
        act("cmd Alice /fr owner Bob");
        told(act("cmd Alice /fr info"), "Owner: Bob");
        told(act("cmd Alice /fr rank"), "Your rank is: Recruit");
        told(act("cmd Bob /fr rank"), "Your rank is: Owner");

        // Bob, now owner, may kick the former owner, who then belongs to no faction.
        told(act("cmd Bob /fr kick Alice"), "[Bob] [Fractions]: Alice kicked from faction", "[Alice] [Fractions]: You have been kicked from Red");
        told(act("cmd Alice /fr info"), "You do not belong to a faction");
        // Two promotions take Carol from Recruit to Trusted, who may kick members but not the
        // owner.
        act("cmd Bob /fr promote Carol", "cmd Bob /fr promote Carol");
        told(act("cmd Carol /fr kick Bob"), "You cannot kick the owner");

        // Disbanding removes every member, Carol included.
        told(act("cmd Bob /fr disband"), "Your faction was disbanded!");
        told(act("cmd Carol /fr info"), "You do not belong to a faction");
        // Its land is wilderness again.
        told(act("cmd Alice /fr create Blue", "cmd Alice /fr claim"), "Claimed chunk");
    }
}
