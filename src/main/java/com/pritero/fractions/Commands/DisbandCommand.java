/*
 * Disbands the faction of the player who sends the command. A player with no faction gets no
 * reply. Otherwise the faction's name and the sender are passed to tryRemoveFaction, which does
 * the removal and any check on who may do it.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import org.bukkit.entity.Player;

/**
 * The command for disbanding a faction
 */
public class DisbandCommand extends Command implements ICommand{

    public DisbandCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // This returns without a message, so a player with no faction sees no feedback.
        if(playerToFactionMap.getAllPlayers().get(sender.getUniqueId()) == null){
            return;
        }
        FactionObject sendersFaction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        factions.tryRemoveFaction(sendersFaction.getFactionName(), sender);
    }
}
