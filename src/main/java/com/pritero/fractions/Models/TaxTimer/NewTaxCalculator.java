/*
 * Computes a faction's tax from its wealth, claimed chunks and member count, plus the power loss
 * for an unpaid tax. Every rate is read from the plugin config on each call.
 */
package com.pritero.fractions.Models.TaxTimer;

import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Players.PlayerObject;

import org.bukkit.Bukkit;

public class NewTaxCalculator implements ITaxCalculator {
    @Override
    public int calculate(FactionObject faction) {
        int total = 0;

        // Take the faction's wealth into consideration
        total = (int) (total + (faction.getBalance() * Fractions.getInstance().getConfig().getDouble("factionWealthPercentageToConsider")));

        // Member wealth comes from the economy through an offline-player lookup, and each addition
        // truncates to int. With share 0.5 and rate 0.1: a faction balance of 1000 gives 500, and
        // one member holding 200 adds 100. The rate then gives 60, three chunks at 5 add 15 and
        // one member at 10 adds 10, for a total of 85.
        for (PlayerObject member : faction.getFactionMembers().values()) {
            // Take each members wealth into consideration
            total = (int) (total + (Fractions.getEconomy().getBalance(Bukkit.getOfflinePlayer(member.getUuid())) * Fractions.getInstance().getConfig().getDouble("factionWealthPercentageToConsider")));
        }

        // Tax is based off of their wealth
        total = (int) (total * Fractions.getInstance().getConfig().getDouble("factionWealthTaxRate"));

        // Add tax for each claimed chunk
        total += faction.getClaimedChunks().size() * Fractions.getInstance().getConfig().getInt("taxPerClaimedChunk");

        // Add tax for each member of the faction
        total += faction.getFactionMembers().size() * Fractions.getInstance().getConfig().getInt("taxPerPlayer");

        return total;
    }

    /**
     * Base loss plus one for each full group of X members, truncated: base 2, 7 members and X 3
     * give 2 + 2 = 4.
     */
    @Override
    public int calculatePowerLoss(FactionObject factionObject) {
        int totalMembers = factionObject.getFactionMembers().values().size();
        int powerLoss = Fractions.getInstance().getConfig().getInt("powerLossOnTaxFailure") +
                (int) ((double) totalMembers / (double) Fractions.getInstance().getConfig().getInt("everyXMembersIncreasePowerLossByOne"));
        return powerLoss;
    }
}
