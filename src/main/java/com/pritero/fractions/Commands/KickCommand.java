/*
 * Removes a member from the sender's faction by player name. The sender must be in a faction and
 * hold the Kick permission, and a player name must be given. The name is resolved twice: as an
 * offline player to get the UUID and name used for the membership check and removal, and as an
 * online player only to notify them if they are connected. The owner and the sender themselves
 * cannot be kicked. Most failures, such as having no faction, lacking the permission or naming a
 * non-member, end without any message.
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
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * The command for kicking a member from a faction
 */
public class KickCommand extends Command implements ICommand{
    public KickCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        FactionObject factionSenderBelongsTo = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        if(factionSenderBelongsTo != null) {
            if(PermissionChecker.isPermissionTrue(factionSenderBelongsTo, sender.getUniqueId(), PermissionsEnum.permission.Kick)) {
                if (args.length < 2) {
                    chatToPlayer.sendMessageToPlayer(sender, "Error, command usage: " + ChatColor.GOLD + "/fr kick <player name>", IChatToPlayer.MessageType.ERROR);
                    return;
                }
                // The online lookup may be null for a disconnected player. The kick still goes
                // ahead, and only the final notice is skipped.
                Player playerToKickOnline = Bukkit.getPlayer(args[1]);
                OfflinePlayer playerToKickOffline = Bukkit.getOfflinePlayer(args[1]);

                if (playerToKickOffline != null) {
                    if (factionSenderBelongsTo.getFactionMembers().containsKey(playerToKickOffline.getUniqueId())) {
                        // The owner check comes first, so an owner trying to kick themselves sees
                        // "cannot kick the owner" rather than "cannot kick yourself".
                        if (playerToKickOffline.getUniqueId().equals(factionSenderBelongsTo.getFactionOwner().getUuid())) {
                            chatToPlayer.sendMessageToPlayer(sender, "You cannot kick the owner", IChatToPlayer.MessageType.ERROR);
                            return;
                        }

                        if (playerToKickOffline.getUniqueId().equals(sender.getUniqueId())) {
                            chatToPlayer.sendMessageToPlayer(sender, "You cannot kick yourself", IChatToPlayer.MessageType.ERROR);
                            return;
                        }

                        // Removal uses the UUID from the offline lookup, so members who are
                        // offline can be kicked too.
                        factionSenderBelongsTo.kickMember(playerToKickOffline.getUniqueId());
                        chatToPlayer.sendMessageToPlayer(sender, playerToKickOffline.getName() + " kicked from faction", IChatToPlayer.MessageType.NORMAL);
                        if(playerToKickOnline != null) {
                            chatToPlayer.sendMessageToPlayer(playerToKickOnline, "You have been kicked from " + factionSenderBelongsTo.getFactionName() , IChatToPlayer.MessageType.NORMAL);
                        }
                    }
                }
            }
        }
    }
}
