/*
 * Lets a player join a faction that has invited them. The faction named in the second argument is
 * looked up, its pending invites must hold the sender's UUID, and the sender must not already
 * appear in the player-to-faction map. On success the sender's player record is added as a member
 * and the invite is removed, so the same invite cannot be accepted twice.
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

public class AcceptCommand extends Command implements ICommand {
    public AcceptCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // args[0] is the subcommand word itself, so the faction name sits at index 1; "/fr accept"
        // alone gives length 1 and stops here.
        if (args.length < 2) {
            chatToPlayer.sendMessageToPlayer(sender, "Error, command usage: " + ChatColor.GOLD + "/fr accept <faction name>", IChatToPlayer.MessageType.ERROR);
            return;
        }
        String factionName = args[1];
        FactionObject invitingFaction = null;

        if (factionName != null) {
            invitingFaction = factions.getFactions().get(factionName);
        }

        if (invitingFaction == null) {
            chatToPlayer.sendMessageToPlayer(sender, "Faction does not exist", IChatToPlayer.MessageType.ERROR);
            return;
        }

        if (invitingFaction.getPendingInvites().contains(sender.getUniqueId())) {
            // This is checked only after the invite is found, so a player already in a faction is
            // refused but keeps the invite pending for later.
            if (playerToFactionMap.getAllPlayers().get(sender.getUniqueId()) != null) {
                chatToPlayer.sendMessageToPlayer(sender, "You are already in a faction", IChatToPlayer.MessageType.ERROR);
                return;
            }
            chatToPlayer.sendMessageToPlayer(sender, "You have joined " + invitingFaction.getFactionName(), IChatToPlayer.MessageType.NORMAL);
            invitingFaction.addMember(players.getPlayers().get(sender.getUniqueId()));
            invitingFaction.removePendingInvite(sender.getUniqueId());
        } else {
            chatToPlayer.sendMessageToPlayer(sender, "You do not have a pending invite", IChatToPlayer.MessageType.ERROR);
        }
    }
}
