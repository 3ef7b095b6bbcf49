/*
 * Declares writing the player collection into a player configuration.
 */
package com.pritero.fractions.Persistance.Players;

import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Persistance.Config.IConfig;

public interface ISavePlayers {
    boolean save(IPlayers players, IConfig playersConfig);
}
