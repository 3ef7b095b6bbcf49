/*
 * Computes a flat faction tax from member and chunk counts, with no wealth term, plus the power
 * loss for an unpaid tax.
 */
package com.pritero.fractions.Models.TaxTimer;

import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;

public class TaxCalculator implements ITaxCalculator {
    /**
     * Example: 4 members at taxPerPlayer 10 and 2 chunks at taxPerClaimedChunk 25 give 40 + 50 =
     * 90; a faction with no members and no chunks pays 0.
     */
    @Override
    public int calculate(FactionObject faction) {
        int total = 0;

        // Add tax for each member of the faction
        total += faction.getFactionMembers().size() * Fractions.getInstance().getConfig().getInt("taxPerPlayer");

        // Add tax for each claimed chunk
        total += faction.getClaimedChunks().size() * Fractions.getInstance().getConfig().getInt("taxPerClaimedChunk");

        return total;
    }

    @Override
    public int calculatePowerLoss(FactionObject factionObject) {
        int totalMembers = factionObject.getFactionMembers().values().size();
        int powerLoss = Fractions.getInstance().getConfig().getInt("powerLossOnTaxFailure") +
                (int) ((double) totalMembers / (double) Fractions.getInstance().getConfig().getInt("everyXMembersIncreasePowerLossByOne"));
        return powerLoss;
    }
}
