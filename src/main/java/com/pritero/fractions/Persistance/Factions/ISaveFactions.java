/*
 * Declares writing factions to a configuration and deleting one faction's section from it.
 */
package com.pritero.fractions.Persistance.Factions;

import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Persistance.Config.IConfig;

public interface ISaveFactions {
    boolean save(IFactions factions, IConfig factionsConfig);
    void removeFactionFromConfig(String factionName, IConfig factionsConfig);
}
