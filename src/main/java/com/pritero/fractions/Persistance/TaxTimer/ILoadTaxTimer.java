/*
 * Contract for restoring a tax timer's state from a config source.
 */
package com.pritero.fractions.Persistance.TaxTimer;

import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;

public interface ILoadTaxTimer {
    void load(ITaxTimer taxTimer, IConfig taxTimerConfig);
}
