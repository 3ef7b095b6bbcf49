package com.pritero.fractions.Models.TaxTimer;

import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;

/**
 * Used to calculate the tax without any scaling
 * For example, calculate this will always return the standard tax
 */
public class NoScalingTaxCalculator implements ITaxCalculator {
    @Override
    public int calculate(FactionObject factionObject) {
        int total = 0;

        // A null faction is charged 0.
        if (factionObject != null) {
        // Add tax for each claimed chunk
        total += factionObject.getClaimedChunks().size() * Fractions.getInstance().getConfig().getInt("taxPerClaimedChunk");

        // Add tax for each member of the faction
        total += factionObject.getFactionMembers().size() * Fractions.getInstance().getConfig().getInt("taxPerPlayer");
        }

        return total;
    }

    @Override
    public int calculatePowerLoss(FactionObject factionObject) {
        // Unlike calculate, a null faction throws here. Truncation counts only full groups: 9
        // members with a step of 5 add 1.
        int totalMembers = factionObject.getFactionMembers().values().size();
        int powerLoss = Fractions.getInstance().getConfig().getInt("powerLossOnTaxFailure") +
                (int) ((double) totalMembers / (double) Fractions.getInstance().getConfig().getInt("everyXMembersIncreasePowerLossByOne"));
        return powerLoss;
    }
}
