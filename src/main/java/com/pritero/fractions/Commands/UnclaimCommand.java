/*
 * Removes land claims for a faction member who holds the Claim permission, in three ways. The
 * argument "all" drops every chunk of the sender's own faction. Otherwise the chunk the sender
 * stands in is looked up in the chunk-to-faction map. Wilderness is refused, and a chunk of the
 * sender's own faction is simply unclaimed. A chunk of another faction can be taken off that
 * faction only when its claim count exceeds its power, and the config can limit this to border
 * chunks. Ownership is compared by reference against the FactionObject from the player-to-faction
 * map.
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
import com.pritero.fractions.Permissions.PermissionsEnum;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;

public class UnclaimCommand extends Command implements ICommand {

    public UnclaimCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {

        FactionObject factionSenderBelongsTo = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
        if (factionSenderBelongsTo != null) {
            // Unclaiming is gated by the same Claim permission that claiming uses.
            if( PermissionChecker.isPermissionTrue(factionSenderBelongsTo, sender.getUniqueId(), PermissionsEnum.permission.Claim)) { //Permission to claim
                FactionObject factionThatOwnsThisChunk = null;
                Chunk chunkAttemptingToUnclaim = sender.getWorld().getChunkAt(sender.getLocation());
                // "all" is matched case-insensitively and returns before any chunk or ownership
                // check, so it works wherever the sender stands and only touches their own
                // faction.
                if(args.length > 1&& args[1].equalsIgnoreCase("all")) {
                    factionSenderBelongsTo.removeAllChunks();
                    chatToPlayer.sendMessageToPlayer(sender, "All chunks unclaimed", IChatToPlayer.MessageType.NORMAL); return;
                }
                // A null owner means the chunk is wilderness, which nobody can unclaim.
                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim) == null){
                    chatToPlayer.sendMessageToPlayer(sender, "Cannot unclaim wilderness", IChatToPlayer.MessageType.ERROR);
                    return;
                }
                // Reached only when the chunk belongs to a faction other than the sender's,
                // compared by object identity.
                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim) != factionSenderBelongsTo) {

                    factionThatOwnsThisChunk = chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim);
                    // Land becomes takeable only when claims exceed power. With power 5 and 6
                    // chunks, 6 > 5 allows the unclaim; with exactly 5 chunks, 5 > 5 is false and
                    // the faction keeps its land.
                    if (factionThatOwnsThisChunk.getClaimedChunks().size() > factionThatOwnsThisChunk.getPower()) { //Unclaim other territory
                        boolean canUnclaim = false;
                        // With the flag on, the four side neighbours (X ± 1 and Z ± 1) are tested.
                        // If any one of them is wilderness or belongs to the sender's faction, the
                        // chunk counts as a border chunk and is allowed. For example, a chunk
                        // whose west neighbour the sender already owns can be taken.
                        if (Fractions.getInstance().getConfig().getBoolean("canOnlyClaimEnemyFactionBorderChunks")) {

                            // Not a border chunk when every neighbour is claimed by another faction
                            if ((chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX() + 1, chunkAttemptingToUnclaim.getZ())) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX() + 1, chunkAttemptingToUnclaim.getZ())) != factionSenderBelongsTo) &&
                                    (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX() - 1, chunkAttemptingToUnclaim.getZ())) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX() - 1, chunkAttemptingToUnclaim.getZ())) != factionSenderBelongsTo) &&
                                    (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX(), chunkAttemptingToUnclaim.getZ() + 1)) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX(), chunkAttemptingToUnclaim.getZ() + 1)) != factionSenderBelongsTo) &&
                                    (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX(), chunkAttemptingToUnclaim.getZ() - 1)) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim.getWorld().getChunkAt(chunkAttemptingToUnclaim.getX(), chunkAttemptingToUnclaim.getZ() - 1)) != factionSenderBelongsTo)
                                    ) {
                                chatToPlayer.sendMessageToPlayer(sender, "You can only unclaim chunks that are on the border", IChatToPlayer.MessageType.ERROR);
                                // canUnclaim is already false; it is set again only so the refusal
                                // path ends without calling unclaimLand.
                                canUnclaim = false;

                            }else {
                                canUnclaim = true;

                            }
                        }else{
                            // With the flag off, any chunk of an over-claimed faction can be
                            // taken.
                            canUnclaim = true;
                        }
                        if (canUnclaim) {
                            unclaimLand(factionThatOwnsThisChunk, sender, chunkAttemptingToUnclaim);
                        }
                    } else {
                        // Reached when the other faction's claim count is at or below its power.
                        chatToPlayer.sendMessageToPlayer(sender, "Faction has enough power to keep this land", IChatToPlayer.MessageType.ERROR);
                    }


                } else if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToUnclaim) == playerToFactionMap.getAllPlayers().get(sender.getUniqueId())) {

                    // Reached when the chunk's owner is the sender's own faction, found again
                    // through the player-to-faction map; power is not checked for one's own land.
                    factionSenderBelongsTo.removeClaimedChunk(chunkAttemptingToUnclaim);
                    chatToPlayer.sendMessageToPlayer(sender, "Unclaimed chunk", IChatToPlayer.MessageType.NORMAL);
                }
            }else {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have permission to claim or unclaim land", IChatToPlayer.MessageType.ERROR);
            }
        }else{
            chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction", IChatToPlayer.MessageType.ERROR);

        }

    }
    /**
     * The chunk is removed from the owning faction only; the sender's faction does not gain it, so
     * it returns to wilderness.
     */
    private void unclaimLand(FactionObject factionThatOwnsThisChunk, Player sender, Chunk chunkAttemptingToUnclaim) {
        factionThatOwnsThisChunk.removeClaimedChunk(chunkAttemptingToUnclaim);
        chatToPlayer.sendMessageToPlayer(sender, "Unclaimed land from " + factionThatOwnsThisChunk.getFactionName(), IChatToPlayer.MessageType.NORMAL);
    }
}
