package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;

/**
 * The command for showing the claims around the sender as a grid of chunks, north at the top and the
 * sender's own chunk in the centre
 */
public class MapCommand extends Command implements ICommand {

    // Chunks shown on each side of the sender's chunk, across and down.
    private static final int HALF_WIDTH = 7;
    private static final int HALF_HEIGHT = 4;

    public MapCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // Null when the sender is in no faction, so every claim shown is another faction's.
        FactionObject sendersFaction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        Chunk centre = sender.getLocation().getChunk();
        // Each other faction gets the next letter, in the order the grid meets it.
        Map<FactionObject, Character> otherFactions = new LinkedHashMap<>();

        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        for (int z = centre.getZ() - HALF_HEIGHT; z <= centre.getZ() + HALF_HEIGHT; z++) {
            for (int x = centre.getX() - HALF_WIDTH; x <= centre.getX() + HALF_WIDTH; x++) {
                FactionObject owner = chunkToFactionMap.getFactionThatOwnsChunk(centre.getWorld().getChunkAt(x, z));
                if (x == centre.getX() && z == centre.getZ()) {
                    sb.append(ChatColor.AQUA + "+");
                } else if (owner == null) {
                    sb.append(ChatColor.GRAY + "-");
                } else if (owner == sendersFaction) {
                    sb.append(ChatColor.GREEN + "#");
                } else {
                    otherFactions.putIfAbsent(owner, (char) ('A' + otherFactions.size()));
                    sb.append(ChatColor.RED + String.valueOf(otherFactions.get(owner)));
                }
            }
            sb.append("\n");
        }

        // The key names only the factions that the grid shows.
        sb.append(ChatColor.AQUA + "+" + ChatColor.WHITE + " You  ");
        if (sendersFaction != null) {
            sb.append(ChatColor.GREEN + "#" + ChatColor.WHITE + " " + sendersFaction.getFactionName() + "  ");
        }
        for (Map.Entry<FactionObject, Character> otherFaction : otherFactions.entrySet()) {
            sb.append(ChatColor.RED + String.valueOf(otherFaction.getValue()) + ChatColor.WHITE + " " + otherFaction.getKey().getFactionName() + "  ");
        }
        sb.append(ChatColor.GRAY + "-" + ChatColor.WHITE + " Wilderness");
        chatToPlayer.sendMessageToPlayer(sender, sb.toString(), IChatToPlayer.MessageType.NORMAL);
    }
}
