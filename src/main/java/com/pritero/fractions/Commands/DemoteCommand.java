/*
 * Lowers the rank of an online member of the sender's faction. The target is found by name, must
 * be in the same faction and must not be its owner. The sender then needs the faction's Demote
 * permission, and the faction object performs the demotion and reports whether a lower rank
 * existed. Both the sender and the demoted player are told the new rank.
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
import org.bukkit.entity.Player;

public class DemoteCommand extends Command implements ICommand {
    public DemoteCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // A sender in no faction gets no message; the whole command is skipped.
        FactionObject factionObject = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());

        if (factionObject != null) {
            // Bukkit.getPlayer matches online players by name, so offline members cannot be
            // demoted here; a missing name argument is treated the same as an unknown player.
            Player playerToDemote = args.length > 1 ? Bukkit.getPlayer(args[1]) : null;

            if (playerToDemote == null) {
                chatToPlayer.sendMessageToPlayer(sender, "Player does not exist", IChatToPlayer.MessageType.ERROR);
                return;
            }
            if (!factionObject.getFactionMembers().containsKey(playerToDemote.getUniqueId())) {
                chatToPlayer.sendMessageToPlayer(sender, "Player is not in your faction", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // The owner is turned away before any permission check, so no rank holder can demote
            // the owner.
            if (playerToDemote.getUniqueId().equals(factionObject.getFactionOwner().getUuid())) {
                chatToPlayer.sendMessageToPlayer(sender, "Player is owner", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // Target checks come first, so a sender without permission still learns whether the
            // named player exists or is in the faction.
            if (PermissionChecker.isPermissionTrue(factionObject, sender.getUniqueId(), PermissionsEnum.permission.Demote)) {
                if (!factionObject.demoteMember(playerToDemote.getUniqueId())) {
                    chatToPlayer.sendMessageToPlayer(sender, "Player is already at lowest rank", IChatToPlayer.MessageType.ERROR);
                } else {
                    // The rank is read after demoteMember has succeeded, so both messages name the
                    // new, lower rank.
                    chatToPlayer.sendMessageToPlayer(sender, playerToDemote.getDisplayName() + " demoted to " + factionObject.getMemberToRankMap().get(playerToDemote.getUniqueId()).getRankName(), IChatToPlayer.MessageType.NORMAL);
                    chatToPlayer.sendMessageToPlayer(playerToDemote, "You have been demoted to " + factionObject.getMemberToRankMap().get(playerToDemote.getUniqueId()).getRankName(), IChatToPlayer.MessageType.NORMAL);
                }
            } else {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have a faction or do not have the required permission", IChatToPlayer.MessageType.ERROR);
            }
        }
    }
}
