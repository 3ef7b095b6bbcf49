/*
 * Covers faction creation, the paged faction list and the info view, plus commands sent without
 * their arguments, matching each reply the players receive.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * create, list and info, and commands given too little.
 */
class FactionCommandsTest extends ServerTest {
    @Test
    void createRefusesLongNamesTakenNamesAndPlayersInAFaction() throws Exception {
        start("factionNameSizeLimit: 5");
        act("join Alice", "join Bob");
        // Reddit has six characters, one over the limit of 5 set at start.
        told(act("cmd Alice /fr create Reddit"), "Faction name too large. Character limit is 5");
        told(act("cmd Alice /fr create Red"), "Faction: [Red] created!");
        // A taken name yields both lines, the specific reason and the general failure.
        told(act("cmd Bob /fr create Red"), "A faction with this name already exists", "Something went wrong while creating your faction");
        told(act("cmd Alice /fr create Blue"), "You are already in a faction");
        // Alice's refused second create must leave no Blue faction behind.
        notTold(act("cmd Bob /fr list"), "Blue");
    }

    @Test
    void aCommandMissingItsArgumentsOrFactionAnswersWithoutAnError() throws Exception {
        start();
        act("join Alice", "join Bob");
        told(act("cmd Bob /fr owner Alice"), "Sorry, you do not own this faction");
        told(act("cmd Alice /fr create"), "Error, command usage: /fr create <faction name>");
        act("cmd Alice /fr create Red");
        // Invite and demote with no name report a missing player rather than usage, while kick,
        // owner and a permission set short of its value show usage.
        String out = act("cmd Alice /fr invite", "cmd Alice /fr kick", "cmd Alice /fr demote", "cmd Alice /fr owner", "cmd Alice /fr permission set Build Recruit");
        told(out, "Player is either offline or does not exist", "Error, command usage: /fr kick <player name>", "Player does not exist",
                "Error, command usage: /fr owner <player name>", "Error, command usage: /fr permission set <permission> <rank> <true|false>");
        notTold(out, "internal error");
    }

    @Test
    void listShowsTheFactionsAPageAtATime() throws Exception {
        start("factionsPerListPage: 2");
        // Even with no factions the list names page 1 of 1.
        told(act("join Alice", "cmd Alice /fr list"), "No factions to display", "Page 1/1");
        for (String name : new String[] {"A", "B", "C", "D"}) {
            act("join " + name, "cmd " + name + " /fr create F" + name);
        }
        // Four factions at two per page make two pages, and between them all four names appear.
        String first = act("cmd Alice /fr list");
        told(first, "Page 1/2");
        String second = act("cmd Alice /fr list 2");
        told(second, "Page 2/2");
        for (String name : new String[] {"FA", "FB", "FC", "FD"}) {
            told(first + second, "Faction: " + name + "\n");
        }
        // Pages outside 1 to 2 are refused, zero and negatives included, and a word is not read as
        // a number.
        told(act("cmd Alice /fr list 3"), "Page 3 is not a valid page");
        told(act("cmd Alice /fr list 0"), "Page 0 is not a valid page");
        told(act("cmd Alice /fr list -1"), "Page -1 is not a valid page");
        told(act("cmd Alice /fr list two"), "ERROR - Could not parse page number");
        act("join E", "cmd E /fr create FE");
        // A fifth faction makes three pages, with FE alone on the last.
        told(act("cmd Alice /fr list 3"), "Faction: FE", "Page 3/3");
    }

    @Test
    void infoShowsOwnOrNamedFaction() throws Exception {
        start();
        act("join Alice", "join Bob", "cmd Alice /fr create Red");
        // One member gives power 5 of 10, a new bank holds $0, and a faction with no land owes $10
        // tax.
        told(act("cmd Alice /fr info"), "Faction: Red\nOwner: Alice\nMembers: Alice \nPower: 5/10", "Balance: $0", "Tax Amount: $10");
        told(act("cmd Bob /fr info Red"), "Faction: Red\nOwner: Alice");
        told(act("cmd Bob /fr info"), "You do not belong to a faction. Use /vf info <faction name>");
        told(act("cmd Bob /fr info Blue"), "Faction does not exist");
    }
}
