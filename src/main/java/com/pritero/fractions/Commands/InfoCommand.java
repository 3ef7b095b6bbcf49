/*
 * Shows faction details in chat. With no argument after the subcommand word it shows the sender's
 * own faction. With a name it looks that faction up by key in the factions map. Output for found
 * factions goes through chatToPlayer.factionDetails, and a missing faction produces an error
 * message.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The Command for retrieving information on a faction
 */
public class InfoCommand extends Command implements ICommand{

    public InfoCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // args[0] is the subcommand word, so a length of 1 means no faction name was given.
        if(args.length == 1){
            FactionObject sendersFaction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
            if(sendersFaction != null){
                chatToPlayer.factionDetails(sender, sendersFaction);
            }
            else {
                // This hint tells a player with no faction how to ask about another faction by
                // name instead.
                chatToPlayer.sendMessageToPlayer(sender,"You do not belong to a faction. Use " + ChatColor.GOLD + "/vf info <faction name> " + ChatColor.WHITE + "to get information on another faction", IChatToPlayer.MessageType.ERROR);
            }
        }

        else {
            // Any extra arguments after args[1] are ignored, so only a one-word key can be looked
            // up.
            FactionObject factionToGetInfoOn = factions.getFactions().get(args[1]);
            if (factionToGetInfoOn != null){
                chatToPlayer.factionDetails(sender, factionToGetInfoOn);
            }
            else {
                chatToPlayer.sendMessageToPlayer(sender, "Faction does not exist", IChatToPlayer.MessageType.ERROR);
            }
        }
    }
}
