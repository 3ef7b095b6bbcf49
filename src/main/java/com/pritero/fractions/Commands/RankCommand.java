/*
 * Tells the sender the name of their rank, read from their faction's member-to-rank map; a sender
 * with no faction gets no message.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;
import com.pritero.fractions.Permissions.IRank;

import org.bukkit.entity.Player;

public class RankCommand extends Command implements ICommand {

    public RankCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {

        FactionObject factionSenderBelongsTo = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        if(factionSenderBelongsTo!=null){

            // The sender is looked up by UUID in the faction's rank map. This relies on every
            // entry in the player-to-faction map also having a rank entry, because a missing one
            // yields null and getRankName is then called on it.
            IRank rank = factionSenderBelongsTo.getMemberToRankMap().get(sender.getUniqueId());
            chatToPlayer.sendMessageToPlayer(sender, "Your rank is: " + rank.getRankName(), IChatToPlayer.MessageType.NORMAL);

        }

    }
}
