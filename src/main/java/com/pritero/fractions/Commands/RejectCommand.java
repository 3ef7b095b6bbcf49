/*
 * Declines a pending faction invitation. The faction is found by the name given in the factions
 * map. If the sender's UUID is in that faction's pending invites, the invite is removed and the
 * sender is told. An unknown faction and a missing invite each get their own error. Only the
 * sender is messaged; the inviting faction is not told here.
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

public class RejectCommand extends Command implements ICommand {

    public RejectCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // args[0] holds the subcommand word, so at least two entries are needed before a faction
        // name is present.
        if (args.length < 2) {

            chatToPlayer.sendMessageToPlayer(sender, "Error, command usage: " + ChatColor.GOLD + "/fr reject <faction name>", IChatToPlayer.MessageType.ERROR);
            return;
        }
        String factionName = args[1];

        FactionObject invitingFaction = null;
        if (factionName != null) {
            // The lookup uses the typed string as the map key, so whether "Red" finds a faction
            // stored as "red" depends on how the factions map keys its names.
            invitingFaction = factions.getFactions().get(factionName);

        }
        if (invitingFaction == null) {
            chatToPlayer.sendMessageToPlayer(sender, "Faction does not exist", IChatToPlayer.MessageType.ERROR);

        } else {

            // Only the sender's own UUID is checked, so a player can reject only an invite made to
            // them.
            if (invitingFaction.getPendingInvites().contains(sender.getUniqueId())) {

                chatToPlayer.sendMessageToPlayer(sender, "You have rejected an invite from " + invitingFaction.getFactionName(), IChatToPlayer.MessageType.NORMAL);
                // The confirmation is sent before the invite is removed; both happen only when the
                // invite existed.
                invitingFaction.removePendingInvite(sender.getUniqueId());
            } else {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have a pending invite", IChatToPlayer.MessageType.ERROR);

            }
        }
    }


}
