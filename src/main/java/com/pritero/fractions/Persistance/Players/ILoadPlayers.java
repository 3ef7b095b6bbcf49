/*
 * Declares filling the player collection from a player configuration.
 */
package com.pritero.fractions.Persistance.Players;

import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Persistance.Config.IConfig;

public interface ILoadPlayers {
    boolean load(IPlayers players, IConfig playersConfig);
}
