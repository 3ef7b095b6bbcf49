/*
 * Creates a faction for the sender, named by the second argument, after checking the name's length
 * against the factionNameSizeLimit config value; the factions model then decides whether creation
 * succeeds.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CreateCommand extends Command implements ICommand {
    public CreateCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        if (args.length < 2) {
            chatToPlayer.sendMessageToPlayer(sender, "Error, command usage: " + ChatColor.GOLD + "/fr create <faction name>", IChatToPlayer.MessageType.ERROR);
            return;
        }
        // The limit is read on each call rather than cached, so a reloaded config value applies at
        // once.
        int factionNameSizeLimit = Fractions.getInstance().getConfig().getInt("factionNameSizeLimit");

        // split("") yields one element per char, so this compares the name's length: "Rivers"
        // gives 6, which passes a limit of 6 but not 5. Only args[1] is used, so a name cannot
        // contain spaces.
        if (args[1].split("").length > factionNameSizeLimit) {
            chatToPlayer.sendMessageToPlayer(sender, "Faction name too large. Character limit is " + factionNameSizeLimit, IChatToPlayer.MessageType.ERROR);
            return;
        }

        if (factions.addFaction(args[1], sender)) {
            chatToPlayer.sendMessageToPlayer(sender, "Faction: [" + args[1] + "] created!", IChatToPlayer.MessageType.NORMAL);
        } else {
            chatToPlayer.sendMessageToPlayer(sender, "Something went wrong while creating your faction", IChatToPlayer.MessageType.ERROR);
        }
    }
}
