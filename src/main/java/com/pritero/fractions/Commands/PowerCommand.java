/*
 * Reports a player's current and maximum power in chat, read from the per-UUID records in the
 * shared players store. With a name argument it looks up that online player and tells the sender
 * their values. Without one it reports the sender's own values. The name is read from args[1], the
 * slot after the subcommand word.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PowerCommand extends Command implements ICommand {

    public PowerCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {

        if (args.length > 1) {
            // Bukkit.getPlayer resolves online players only, so an offline or unknown name reaches
            // the "Could not find" branch.
            Player findPlayer = Bukkit.getPlayer(args[1]);

            if (findPlayer != null) {
                // The target's record is fetched twice by UUID, once for each value; both reads
                // rely on the store holding an entry for every online player.
                int power = players.getPlayers().get(findPlayer.getUniqueId()).getPower();
                int maxPower = players.getPlayers().get(findPlayer.getUniqueId()).getMaxPower();


                chatToPlayer.sendMessageToPlayer(sender, findPlayer.getPlayerListName() + " has " + power + "/" + maxPower + " power", IChatToPlayer.MessageType.NORMAL);

            } else {
                chatToPlayer.sendMessageToPlayer(sender, "Could not find " +args[1], IChatToPlayer.MessageType.ERROR);
            }


        } else {
            // With no name given, the same two lookups run against the sender's own UUID.
            int power = players.getPlayers().get(sender.getUniqueId()).getPower();
            int maxPower = players.getPlayers().get(sender.getUniqueId()).getMaxPower();


            chatToPlayer.sendMessageToPlayer(sender, "You have " + power + "/" + maxPower + " power", IChatToPlayer.MessageType.NORMAL);

        }


    }
}
