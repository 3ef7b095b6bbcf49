/*
 * Raises a fellow faction member's rank one step, for a sender who holds the Promote permission in
 * their faction. The guards run in a fixed order: a target was given and is online, the target is
 * a member, the target is not the owner, and the sender has permission. Each failure sends one
 * error and returns. FactionObject.promoteMember makes the change and decides whether the target
 * is already at the top, and its boolean picks between the error and the two confirmations. A
 * sender with no faction gets no reply at all.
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

public class PromoteCommand extends Command implements ICommand {

    public PromoteCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {

        FactionObject factionObject = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        if (factionObject != null) {

            // A missing argument and an offline or unknown name both become null, so they share
            // the "Player does not exist" message.
            Player playerToPromote = args.length > 1 ? Bukkit.getPlayer(args[1]) : null;
            if (playerToPromote == null) {
                chatToPlayer.sendMessageToPlayer(sender, "Player does not exist", IChatToPlayer.MessageType.ERROR);
                return;
            }
            if (!factionObject.getFactionMembers().containsKey(playerToPromote.getUniqueId())) {
                chatToPlayer.sendMessageToPlayer(sender, "Player is not in your faction", IChatToPlayer.MessageType.ERROR);
                return;
            }
            // The owner is excluded by comparing UUID values with equals, before promoteMember is
            // ever reached.
            if (playerToPromote.getUniqueId().equals(factionObject.getFactionOwner().getUuid())) {
                chatToPlayer.sendMessageToPlayer(sender, "Player is owner", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // The permission check comes after the target checks, so a sender without Promote
            // still learns whether the named player is a member or the owner.
            if (!PermissionChecker.isPermissionTrue(factionObject, sender.getUniqueId(), PermissionsEnum.permission.Promote)) {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have a faction or do not have the required permission", IChatToPlayer.MessageType.ERROR);
                return;
            }
            // A false result is reported as already being at max rank; on success nothing else is
            // changed here.
            if (!factionObject.promoteMember(playerToPromote.getUniqueId())) {
                chatToPlayer.sendMessageToPlayer(sender, "Player is already max rank", IChatToPlayer.MessageType.ERROR);

            } else {

                // The rank name is read from getMemberToRankMap after promoteMember has run, so it
                // shows the new rank.
                chatToPlayer.sendMessageToPlayer(sender, playerToPromote.getDisplayName()+" promoted to " +
                        factionObject.getMemberToRankMap().get(playerToPromote.getUniqueId()).getRankName(), IChatToPlayer.MessageType.NORMAL);

                // The promoted player gets their own message with the same rank name.
                chatToPlayer.sendMessageToPlayer(playerToPromote, "You have been promoted to " +
                        factionObject.getMemberToRankMap().get(playerToPromote.getUniqueId()).getRankName(), IChatToPlayer.MessageType.NORMAL);

            }
        }
    }
}
