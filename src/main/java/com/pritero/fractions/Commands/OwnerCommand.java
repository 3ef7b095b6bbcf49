/*
 * Lets a faction owner hand ownership to another member who is online. The sender must be the
 * current owner and must name a player. That player is found with Bukkit.getPlayer, which only
 * finds online players, and then matched by UUID against the faction's members. On a match the
 * faction owner is replaced, the old owner's rank ID is set to 1 and the new owner's to 10. If
 * there is no match, an error is sent instead.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The command for changing the owner of a faction
 */
public class OwnerCommand extends Command implements ICommand{

    public OwnerCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        FactionObject sendersFaction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        // Ownership is compared by UUID, so only the current owner passes. Anyone else, including
        // a player with no faction, gets the "do not own" reply.
        if(sendersFaction != null && sendersFaction.getFactionOwner().getUuid().equals(sender.getUniqueId())){
            if (args.length < 2) {
                chatToPlayer.sendMessageToPlayer(sender, "Error, command usage: " + ChatColor.GOLD + "/fr owner <player name>", IChatToPlayer.MessageType.ERROR);
                return;
            }
            String newOwnerName = args[1];
            Player newOwner = Bukkit.getPlayer(newOwnerName);
            Boolean foundNewOwner = false;
            if(newOwner != null){
                // The loop scans member values by UUID rather than calling containsKey, and it
                // stops at the first match.
                for(Map.Entry<UUID, PlayerObject> member : sendersFaction.getFactionMembers().entrySet()){
                    if(member.getValue().getUuid().equals(newOwner.getUniqueId())){
                        sendersFaction.setFactionOwner(member.getValue());
                        // The old owner's rank is changed before the new owner's, and both calls
                        // take effect only once a match is confirmed.
                        sendersFaction.setFactionMemberRank(sender.getUniqueId(), 1);
                        sendersFaction.setFactionMemberRank(newOwner.getUniqueId(), 10);
                        foundNewOwner = true;
                        break;
                    }
                }
            }
            // Both an offline target and a target outside the faction end here with the same
            // message.
            if(!foundNewOwner){
                chatToPlayer.sendMessageToPlayer(sender, "The chosen player is either not online or not in your faction", IChatToPlayer.MessageType.ERROR);
            }

        }
        else{
            chatToPlayer.sendMessageToPlayer(sender, "Sorry, you do not own this faction", IChatToPlayer.MessageType.ERROR);
        }
    }
}
