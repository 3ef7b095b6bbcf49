/*
 * Sends an invite from the sender's faction to an online player. The sender must belong to a
 * faction whose rank for them grants Invite. The target must be online, must not be the sender and
 * must not already be a member. When all checks pass, the target is told how to accept or reject,
 * the invite is recorded on the faction with invitePlayer, and the sender gets a confirmation.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;
import com.pritero.fractions.Permissions.PermissionsEnum;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The command sent to a player to invite a player to a faction
 */
public class InviteCommand extends Command implements ICommand{

    public InviteCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        FactionObject sendersFaction =  playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        // The && short-circuit keeps the permission lookup from running on a null faction. A
        // missing faction and a missing permission share the same error message.
        if(sendersFaction != null && PermissionChecker.isPermissionTrue(sendersFaction, sender.getUniqueId(), PermissionsEnum.permission.Invite)) {
            // Bukkit.getPlayer only finds online players, and a missing name argument also yields
            // null, so both cases get the "offline or does not exist" reply.
            Player invitedPlayer = args.length > 1 ? Bukkit.getPlayer(args[1]) : null;
            if (invitedPlayer == null){
                chatToPlayer.sendMessageToPlayer(sender, "Player is either offline or does not exist", IChatToPlayer.MessageType.ERROR);
                return;
            }

            if(invitedPlayer.getUniqueId().equals(sender.getUniqueId())){
                chatToPlayer.sendMessageToPlayer(sender, "You cannot invite yourself", IChatToPlayer.MessageType.ERROR);
                return;

            }

            // Membership is tested by UUID against the faction's member map, so a player who
            // renamed is still recognised.
            if(sendersFaction.getFactionMembers().containsKey(invitedPlayer.getUniqueId())){
                chatToPlayer.sendMessageToPlayer(sender, invitedPlayer.getPlayerListName() + " is already in the faction!", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // The invited player is told to answer with the faction name, which the accept and
            // reject commands use to find the invite.
            chatToPlayer.sendMessageToPlayer(invitedPlayer, "You have been invited to " + sendersFaction.getFactionName() + " use " + ChatColor.GOLD + "/vf" + ChatColor.GREEN + " accept" + ChatColor.WHITE + "/" + ChatColor.RED + "reject " + ChatColor.GOLD + "[faction name]" + ChatColor.WHITE + " to accept or reject the invite", IChatToPlayer.MessageType.NORMAL);
            sendersFaction.invitePlayer(invitedPlayer.getUniqueId());
            chatToPlayer.sendMessageToPlayer(sender, "Player " + invitedPlayer.getPlayerListName() +" invited!", IChatToPlayer.MessageType.NORMAL);
        }
        else{
            chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction or do not have the required permissions", IChatToPlayer.MessageType.ERROR);
        }
    }
}
