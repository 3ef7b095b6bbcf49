/*
 * Lets a faction member pay their faction's tax, but only while standing in one chunk set in the
 * config. The chunk's X and Z come from the "taxChunk" config string. The amount comes from the
 * shared ITaxCalculator, and the payment goes through FactionObject.payTaxes, whose boolean says
 * whether the bank covered it. A player standing anywhere else is told the block coordinates to go
 * to.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class TaxCommand extends Command implements ICommand{

    public TaxCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // "taxChunk" is split on a comma followed by optional whitespace, so "3, -7" gives ["3",
        // "-7"] and chunk X 3, Z -7. A non-integer part throws NumberFormatException, and a single
        // part throws on chunkStrs[1].
        String [] chunkStrs = Fractions.getInstance().getConfig().getString("taxChunk").split(",\\s*");
        int taxChunkX = Integer.parseInt(chunkStrs[0]);
        int taxChunkZ = Integer.parseInt(chunkStrs[1]);
        // The tax chunk is always taken from the world named "world", so a player in any other
        // world never matches and gets the directions message.
        if(sender.getLocation().getChunk().equals(Bukkit.getWorld("world").getChunkAt(taxChunkX, taxChunkZ))) {

            FactionObject currentFaction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());

            if(currentFaction == null) {
                chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction", IChatToPlayer.MessageType.ERROR);
            } else {

                // The amount is calculated once and that same figure is passed to payTaxes and
                // shown in both the success and the failure message.
                int taxDue = taxCalculator.calculate(currentFaction);
                if(currentFaction.payTaxes(taxDue)) {
                    chatToPlayer.sendMessageToPlayer(sender, ChatColor.GREEN + "Taxes of $"+ taxDue +" paid", IChatToPlayer.MessageType.NORMAL);
                    // Frozen power gain is only reported here; paying does not unfreeze it, the
                    // message says that happens when the tax timer expires.
                    if(currentFaction.isPowerGainFrozen()) {
                        chatToPlayer.sendMessageToPlayer(sender, ChatColor.GREEN + "Your power will be unfrozen when the tax timer expires", IChatToPlayer.MessageType.NORMAL);
                    }
                } else {
                    chatToPlayer.sendMessageToPlayer(sender, ChatColor.RED + "There is not enough money in your faction bank to pay your taxes of $"+taxDue, IChatToPlayer.MessageType.NORMAL);
                }

            }
        } else {
            // Block (8, 60, 8) is relative to the chunk, so its world X is chunk X × 16 + 8. For
            // chunk 3, -7 that gives X 56, Z -112 + 8 = -104.
            Block blockCenter = (Bukkit.getWorld("world").getChunkAt(taxChunkX, taxChunkZ).getBlock(8, 60, 8));

            chatToPlayer.sendMessageToPlayer(sender, "Please go to the chunk at coordinates: X:"+blockCenter.getX()+" Z:"+blockCenter.getZ()+" to pay your taxes", IChatToPlayer.MessageType.ERROR);
        }
    }
}
