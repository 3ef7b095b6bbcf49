/*
 * Declares the contract for rebuilding the in-memory faction set from a faction configuration,
 * wiring each loaded faction to the shared maps, observer, chat helper and tax timer.
 */
package com.pritero.fractions.Persistance.Factions;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.IObserver;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;

public interface ILoadFactions {
    /**
     * Players are passed in so that owners and members can be resolved by UUID.
     */
    boolean load(IFactions factions, IConfig factionsConfig, IPlayerToFactionMap playerToFactionMap, IObserver rankObserver, IPlayers players, IChunkToFactionMap chunkToFactionMap, IChatToPlayer chatToPlayer, ITaxTimer taxTimer);
}
