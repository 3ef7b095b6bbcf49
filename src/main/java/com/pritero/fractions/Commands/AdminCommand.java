/*
 * Handles admin subcommands, gated first by the fractions.admin.* permission and then by a
 * permission for each subcommand. "taxChunk" stores the chunk coordinates the sender stands in
 * under the taxChunk config key and saves the config. "toggle" flips the admin-mode flag on the
 * sender's player record. The subcommand name is read from args[1].
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import org.bukkit.entity.Player;

public class AdminCommand extends Command implements ICommand {
    public AdminCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        if (!sender.hasPermission("fractions.admin.*")) {
            chatToPlayer.sendMessageToPlayer(sender, "You do not have the required permissions to perform this action", IChatToPlayer.MessageType.ERROR);
            return;
        }

        if (args.length < 2) {
            chatToPlayer.sendMessageToPlayer(sender, "Not enough arguments provided", IChatToPlayer.MessageType.ERROR);
            return;
        }

        // Unlike the top-level dispatch, these labels are not lowercased, so "taxchunk" matches
        // nothing; with no default case an unrecognised subcommand sends no reply.
        switch (args[1]) {
            case "taxChunk":
                if (sender.hasPermission("fractions.admin.taxChunk")) {
                    // The value is chunk X and Z joined by a comma and a space, so standing in
                    // chunk (12, -4) stores "12, -4"; anything reading the taxChunk key has to
                    // parse this form.
                    Fractions.getInstance().getConfig().set("taxChunk",  sender.getLocation().getChunk().getX() + ", " + sender.getLocation().getChunk().getZ());
                    // Saving at once writes the change to the config file so it lasts past a
                    // restart instead of living only in memory.
                    Fractions.getInstance().saveConfig();
                    chatToPlayer.sendMessageToPlayer(sender, "Tax chunk set in your current chunk", IChatToPlayer.MessageType.NORMAL);
                } else {
                    chatToPlayer.sendMessageToPlayer(sender, "You do not have the permission fractions.admin.taxChunk", IChatToPlayer.MessageType.ERROR);
                }
            break;
            case "toggle":
                if (sender.hasPermission("fractions.admin.toggle")) {
                    PlayerObject playerObject = players.getPlayers().get(sender.getUniqueId());
                    playerObject.setAdminMode(!playerObject.isAdminMode());
                    chatToPlayer.sendMessageToPlayer(sender, "Admin mode set to: " + playerObject.isAdminMode(), IChatToPlayer.MessageType.NORMAL);
                } else {
                    chatToPlayer.sendMessageToPlayer(sender, "You do not have the permission fractions.admin.adminModeToggle", IChatToPlayer.MessageType.ERROR);
                }
                break;
        }
    }
}
