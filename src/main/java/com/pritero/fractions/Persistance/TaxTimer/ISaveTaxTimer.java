/*
 * Contract for writing a tax timer's state into a config source.
 */
package com.pritero.fractions.Persistance.TaxTimer;

import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;

public interface ISaveTaxTimer {
    void save(ITaxTimer taxTimer, IConfig taxTimerConfig);
}
