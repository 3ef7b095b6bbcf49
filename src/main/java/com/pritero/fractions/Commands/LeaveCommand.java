/*
 * Removes the sender from their faction. If the sender owns the faction and other members remain,
 * ownership first passes to a randomly chosen member who holds the highest remaining rank ID.
 * After removal, the faction is force-removed if shouldDisband reports it should be. A sender with
 * no faction gets no reply.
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
import com.pritero.fractions.Permissions.IRank;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * The command a player sends to leave a faction
 */
public class LeaveCommand extends Command implements ICommand{

    public LeaveCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        FactionObject sendersFaction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        if(sendersFaction != null){
            // An owner leaving hands the faction to a random member of the highest remaining rank
            if(sendersFaction.getFactionOwner().getUuid().equals(sender.getUniqueId()) && sendersFaction.getFactionMembers().size() > 1){
                // Starting from 0 means members whose rank ID is 0 still count as candidates when
                // no higher rank exists.
                int highestRank = 0;
                List<UUID> playersOfHighestRank = new ArrayList<>();
                // This is a single pass that tracks the running maximum. A higher rank ID clears
                // the list, and an equal one adds to it. Example: ranks A=5, B=5, C=2 with the
                // leaving owner skipped gives highestRank 5 and candidates [A, B].
                for(Map.Entry<UUID, IRank> memberEntry : sendersFaction.getMemberToRankMap().entrySet()){
                    if(memberEntry.getKey().equals(sender.getUniqueId())){
                        continue;
                    }

                    if(memberEntry.getValue().getRankID() > highestRank){
                        highestRank = memberEntry.getValue().getRankID();
                        playersOfHighestRank.clear();
                    }

                    // This runs after the update above, so the member that raised the maximum is
                    // also added to the freshly cleared list.
                    if(memberEntry.getValue().getRankID() == highestRank){
                        playersOfHighestRank.add(memberEntry.getKey());
                    }
                }

                Random rand = new Random();
                // Among tied candidates, one is picked uniformly at random, so two runs with the
                // same ranks can choose different owners.
                UUID newOwner = playersOfHighestRank.get(rand.nextInt(playersOfHighestRank.size()));
                // The new owner is resolved through the global players map, because the faction
                // stores its owner as a player object rather than a UUID.
                sendersFaction.setFactionOwner(players.getPlayers().get(newOwner));

            }
            // The owner must be reassigned before this removal, or the faction would be left with
            // an owner who is no longer a member.
            sendersFaction.removeMember(sender.getUniqueId());
            if(sendersFaction.shouldDisband()){
                factions.forceRemoveFaction(sendersFaction.getFactionName());
            }
        }
    }
}
