/*
 * Runs the power gain and tax timers with periods of a few seconds and checks what members are
 * told, what /fr power and /fr info report and what players.yml keeps; in the tax tests a gain
 * rate of 3600 keeps gains out of the counts.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * The power gain timer and the tax timer, on real seconds.
 */
class TimersTest extends ServerTest {
    // Told to online members once the power is taken.
    private static final String LOST_POWER = "[Alice] [Fractions]: Your faction has lost power due to not paying taxes";

    @Test
    void onlinePlayersGainPowerUpToTheMaximum() throws Exception {
        // Start 5, cap 7 and one point a second: online Alice reaches the cap after two gains,
        // while Bob, gone before the first, keeps 5.
        start("freezeFactionMembersPowerGainOnTaxFailure: false", "powerGainRate: 1", "powerGainAmount: 1", "startPower: 5", "maxPower: 7");
        act("join Alice", "join Bob", "quit Bob");
        told(await("You have 7/7 power", "cmd Alice /fr power"), "You have 7/7 power");
        // At least one more gain falls in this wait, so 7/7 shows the cap holds.
        told(act("wait 1.5", "cmd Alice /fr power"), "You have 7/7 power");
        told(file("players.yml"), "  name: Bob\n  power: 5\n");
    }

    @Test
    void aFrozenFactionGainsNoPower() throws Exception {
        // No base loss, and an extra point only per 100 members, so power stays put and only the
        // freeze shows.
        start("freezeFactionMembersPowerGainOnTaxFailure: true", "powerGainRate: 1", "timeBetweenTaxChecks: 1", "timeBetweenTaxPayments: 1",
                "powerLossOnTaxFailure: 0", "everyXMembersIncreasePowerLossByOne: 100");
        act("join Alice", "join Bob", "cmd Alice /fr create Red");
        String frozen = "[Alice] [Fractions]: Your power gain has been frozen until you can pay taxes";
        await(frozen, null);
        // Bob, in no faction, gains during these two seconds while Alice stays frozen.
        String afterFreeze = act("wait 2.2");
        told(afterFreeze, "[Bob] [Fractions]: You gained power", frozen);
        notTold(afterFreeze, "[Alice] [Fractions]: You gained power");
    }

    @Test
    void unpaidTaxFreezesAndTakesPowerAndPaidTaxUnfreezes() throws Exception {
        start("timeBetweenTaxChecks: 1", "timeBetweenTaxPayments: 3", "powerLossOnTaxFailure: 1", "everyXMembersIncreasePowerLossByOne: 1",
                "removePowerFromEveryMemberOnTaxFailure: false", "powerGainRate: 3600");
        act("join Alice", "money Alice 100", "cmd Alice /fr create Red", "cmd Alice /fr deposit 50");
        await(LOST_POWER, null);
        // One base point and one for each full member.
        told(act("cmd Alice /fr info", "cmd Alice /fr power"), "Power Gain Frozen : true", "You have 3/10 power");
        told(act("cmd Alice /fr tax"), "Taxes of $10 paid", "Your power will be unfrozen when the tax timer expires");
        told(await("Power Gain Frozen : false", "cmd Alice /fr info"), "Taxes Paid : false");
        // Paying gives back none of the power already taken.
        told(act("cmd Alice /fr power"), "You have 3/10 power");
    }

    @Test
    void unpaidTaxTakesPowerFromTheStrongestOfflineMember() throws Exception {
        start("timeBetweenTaxChecks: 1", "timeBetweenTaxPayments: 2", "powerLossOnTaxFailure: 2", "everyXMembersIncreasePowerLossByOne: 100",
                "removePowerFromEveryMemberOnTaxFailure: false", "powerGainRate: 3600");
        act("join Alice", "join Bob", "join Carol", "cmd Alice /fr create Red");
        act("cmd Alice /fr invite Bob", "cmd Bob /fr accept Red", "cmd Alice /fr invite Carol", "cmd Carol /fr accept Red");
        // Bob, at 5, is the strongest offline member and drops by 2 to 3; the loss falls on one
        // member, so Carol's 3 comes from her death, and online Alice keeps 5.
        act("die Carol", "quit Bob", "quit Carol");
        await(LOST_POWER, null);
        told(file("players.yml"), "  name: Alice\n  power: 5\n", "  name: Bob\n  power: 3\n", "  name: Carol\n  power: 3\n");
    }

    @Test
    void unpaidTaxCanTakeTheBasePowerFromEveryMember() throws Exception {
        start("timeBetweenTaxChecks: 1", "timeBetweenTaxPayments: 2", "powerLossOnTaxFailure: 2", "everyXMembersIncreasePowerLossByOne: 1",
                "removePowerFromEveryMemberOnTaxFailure: true", "powerGainRate: 3600", "freezeFactionMembersPowerGainOnTaxFailure: false");
        act("join Alice", "join Bob", "cmd Alice /fr create Red", "cmd Alice /fr invite Bob", "cmd Bob /fr accept Red");
        await(LOST_POWER, null);
        // Each of the two loses the base 2, from 5 to 3.
        told(act("cmd Alice /fr power", "cmd Alice /fr power Bob"), "You have 3/10 power", "Bob has 3/10 power");
        // Power gain is frozen only where the setting asks for it.
        told(act("cmd Alice /fr info"), "Power Gain Frozen : false");
    }
}
