/*
 * Drives the bank and tax commands through scripted player actions and checks the lines players
 * are told and the config file written. Each test calls start, with any config overrides as
 * arguments, before acting, and later checks rely on the balances and ranks that earlier steps
 * set.
 */
package com.pritero.fractions;

import org.junit.jupiter.api.Test;

/**
 * deposit, withdraw, tax and admin.
 */
class BankTaxTest extends ServerTest {
    @Test
    void depositAndWithdrawMoveMoneyBetweenPlayerAndBank() throws Exception {
        start();
        act("join Alice", "join Bob", "money Alice 100", "money Bob 100");
        told(act("cmd Alice /fr deposit 10"), "You do not belong to a faction");
        act("cmd Alice /fr create Red", "cmd Alice /fr invite Bob", "cmd Bob /fr accept Red");
        told(act("cmd Alice /fr deposit"), "Please enter an amount");
        told(act("cmd Alice /fr deposit 2.5"), "Please enter a valid amount");
        told(act("cmd Alice /fr deposit -5"), "Please enter a positive number");
        told(act("cmd Alice /fr deposit 101"), "You do not have enough money for that transaction");
        // Alice began with 100 and deposits all of it, so her own balance reads $0.0 and the bank
        // holds exactly 100.
        told(act("cmd Alice /fr deposit 100", "balance Alice"), "Successfully deposited $100 to faction bank", "Alice has $0.0");
        told(act("cmd Alice /fr withdraw 101"), "Faction does not have enough money for that transaction");
        // Withdrawing 30 leaves 70 in the bank, which the info check that follows reads.
        told(act("cmd Alice /fr withdraw 30", "balance Alice"), "Successfully withdrew $30 from faction bank", "Alice has $30.0");
        told(act("cmd Alice /fr info"), "Balance: $70");

        // A Recruit may do neither; a Member may deposit but not withdraw.
        told(act("cmd Bob /fr deposit 10"), "You do not have permission to deposit money to the faction");
        act("cmd Alice /fr promote Bob");
        told(act("cmd Bob /fr deposit 10"), "Successfully deposited $10");
        // Bob started with 100 and deposited 10 as a Member, so the refused withdrawal leaves him
        // at 90.
        told(act("cmd Bob /fr withdraw 10", "balance Bob"), "You do not have permission to withdraw money from the faction", "Bob has $90.0");
    }

    @Test
    void theBankCanBeSwitchedOff() throws Exception {
        start("enableFactionTaxes: false", "enableFactionBank: false");
        act("join Alice", "money Alice 100", "cmd Alice /fr create Red");
        told(act("cmd Alice /fr deposit 10", "cmd Alice /fr withdraw 10", "balance Alice"), "Factions bank is disabled", "Alice has $100.0");
        notTold(act("cmd Alice /fr info"), "Balance");
    }

    @Test
    void taxIsPaidFromTheBankInTheTaxChunkThatAnAdminSets() throws Exception {
        start();
        act("join Alice", "money Alice 100", "cmd Alice /fr create Red", "cmd Alice /fr claim", "move Alice 40 64 40");
        // Alice stands in chunk (2, 2), which is not the tax chunk yet; the reply names block X:8
        // Z:8, the centre of chunk (0, 0).
        told(act("cmd Alice /fr tax"), "Please go to the chunk at coordinates: X:8 Z:8 to pay your taxes");
        told(act("cmd Alice /fr admin taxChunk"), "You do not have the required permissions to perform this action");
        act("op Alice");
        told(act("cmd Alice /fr admin taxChunk"), "Tax chunk set in your current chunk");
        // The config stores chunk coordinates, 2 and 2, while the messages give the block at that
        // chunk's centre, 16 * 2 + 8 = 40, as the last tax check shows.
        told(file("config.yml"), "taxChunk: 2, 2");
        // With one claimed chunk Red owes $15, where the info check in FactionCommandsTest shows
        // $10 for a faction with no land; the empty bank cannot cover it.
        told(act("cmd Alice /fr tax"), "There is not enough money in your faction bank to pay your taxes of $15");
        act("cmd Alice /fr deposit 20");
        told(act("cmd Alice /fr tax"), "Taxes of $15 paid");
        // 20 deposited less 15 paid leaves $5.
        told(act("cmd Alice /fr info"), "Balance: $5", "Taxes Paid : true");
        told(act("move Alice 8 64 8", "cmd Alice /fr tax"), "Please go to the chunk at coordinates: X:40 Z:40");

        told(act("join Bob", "move Bob 40 64 40", "cmd Bob /fr tax"), "You do not belong to a faction");
    }

    @Test
    void adminToggleLetsAnAdminBuildInAnotherFactionsLand() throws Exception {
        start();
        act("join Alice", "join Bob", "cmd Alice /fr create Red", "cmd Alice /fr claim");
        told(act("cmd Bob /fr admin toggle"), "You do not have the required permissions to perform this action");
        told(act("cmd Bob /fr admin"), "You do not have the required permissions");
        act("op Bob");
        told(act("cmd Bob /fr admin"), "Not enough arguments provided");
        told(act("cmd Bob /fr admin toggle"), "Admin mode set to: true");
        told(act("place Bob 5 64 5"), "Bob placed STONE at 5 64 5");
        told(act("cmd Bob /fr admin toggle"), "Admin mode set to: false");
        told(act("break Bob 5 64 5"), "BlockBreakEvent cancelled");
    }
}
