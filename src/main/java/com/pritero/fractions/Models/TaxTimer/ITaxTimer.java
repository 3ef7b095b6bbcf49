/*
 * Contract for a periodic tax checker with a persisted elapsed-time counter, a start and a cancel.
 */
package com.pritero.fractions.Models.TaxTimer;

import com.pritero.fractions.Models.Factions.IFactions;

public interface ITaxTimer {
    int getCurrentTime();
    void setCurrentTime(int time);
    void checkForFactionsTax();
    void cancelTimer();
    void init();
    void loadCurrentTime();
    void saveCurrentTime();

    void setFactions(IFactions factions);
}
