/*
 * Writes a tax timer's current time into the config, then saves that config.
 */
package com.pritero.fractions.Persistance.TaxTimer;

import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;

public class SaveTaxTimer implements ISaveTaxTimer {
    @Override
    public void save(ITaxTimer taxTimer, IConfig taxTimerConfig) {
        // Same key that LoadTaxTimer reads back as an int.
        taxTimerConfig.getConfig().set("currentTime", taxTimer.getCurrentTime());
        taxTimerConfig.save();
    }
}
