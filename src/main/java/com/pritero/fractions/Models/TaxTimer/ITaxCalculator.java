package com.pritero.fractions.Models.TaxTimer;

import com.pritero.fractions.Models.Factions.FactionObject;

/**
 * Used to calculate the tax of factions
 */
public interface ITaxCalculator {
    int calculate(FactionObject factionObject);
    /**
     * Power taken from a single member when a faction misses its tax.
     */
    int calculatePowerLoss(FactionObject factionObject);
}
