/*
 * Abstract base extended by every command here so they share six injected services: chat output,
 * player records, factions, the player-to-faction and chunk-to-faction maps, and the tax
 * calculator.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

public abstract class Command {
    protected IChatToPlayer chatToPlayer;
    protected IPlayers players;
    protected IFactions factions;
    protected IPlayerToFactionMap playerToFactionMap;
    protected IChunkToFactionMap chunkToFactionMap;
    protected ITaxCalculator taxCalculator;
    /**
     * The fields are protected so subclasses use them directly; each subclass constructor only
     * forwards its arguments here in the same order.
     */
    public Command(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        this.chatToPlayer = chatToPlayer;
        this.players = players;
        this.factions = factions;
        this.playerToFactionMap = playerToFactionMap;
        this.chunkToFactionMap = chunkToFactionMap;
        this.taxCalculator = taxCalculator;
    }
}
