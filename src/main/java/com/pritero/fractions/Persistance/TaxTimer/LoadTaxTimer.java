/*
 * Restores a tax timer's current time from the config.
 */
package com.pritero.fractions.Persistance.TaxTimer;

import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;

public class LoadTaxTimer implements ILoadTaxTimer {
    @Override
    public void load(ITaxTimer taxTimer, IConfig taxTimerConfig) {
        // Reads the integer key currentTime, the same key SaveTaxTimer writes.
        taxTimer.setCurrentTime(taxTimerConfig.getConfig().getInt("currentTime"));
    }
}
