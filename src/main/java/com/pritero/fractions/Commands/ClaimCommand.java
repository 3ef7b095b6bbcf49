/*
 * Claims the chunk the sender stands in for the sender's faction after a chain of checks: faction
 * membership, the faction's Claim permission, WorldGuard protection, world name, existing
 * ownership, faction power and, when the config asks for it, adjacency to existing claims. Each
 * failed check sends one error message and stops. Only when all pass does claimLand add the chunk
 * to the faction. Ownership is read from the chunk-to-faction map, while membership comes from the
 * player-to-faction map.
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

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;

public class ClaimCommand extends Command implements ICommand {
    public ClaimCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        FactionObject factionSenderBelongsTo = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());

        if (factionSenderBelongsTo != null) {
            // The chunk is taken from the sender's location once and reused by every later check
            // and by claimLand.
            Chunk chunkAttemptingToClaim = sender.getWorld().getChunkAt(sender.getLocation());

            if (PermissionChecker.isPermissionTrue(factionSenderBelongsTo, sender.getUniqueId(), PermissionsEnum.permission.Claim)) {
                if (Fractions.getInstance().isChunkPartOfWorldGuardRegion(chunkAttemptingToClaim)) {
                    chatToPlayer.sendMessageToPlayer(sender, "You cannot claim this land as it is protected by WorldGuard", IChatToPlayer.MessageType.ERROR);
                    return;
                }

                // Worlds are recognised only by these two names, compared ignoring case; a nether
                // or end world with any other name passes this check.
                if (sender.getWorld().getName().equalsIgnoreCase("world_nether") || sender.getWorld().getName().equalsIgnoreCase("world_the_end")) {
                    chatToPlayer.sendMessageToPlayer(sender, "You cannot claim land in the nether or end", IChatToPlayer.MessageType.ERROR);
                    return;
                }

                // The next check treats a null owner as unowned land, and null never equals the
                // sender's non-null faction, so this fires only on the faction's own land.
                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) == playerToFactionMap.getAllPlayers().get(sender.getUniqueId())) {
                    chatToPlayer.sendMessageToPlayer(sender, "Your faction already owns this land", IChatToPlayer.MessageType.ERROR);
                    return;
                }

                // By this point the owner is either null or a different faction; only a different
                // faction is refused, so unclaimed land falls through to the power check.
                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) != null && (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) != factionSenderBelongsTo)) {
                    chatToPlayer.sendMessageToPlayer(sender, "Cannot claim another factions claim. Use " + ChatColor.GOLD + "/vf unclaim" + ChatColor.WHITE + " to try and unclaim it", IChatToPlayer.MessageType.ERROR);
                    return;
                }

                boolean canClaimChunk = false;

                // Power caps the number of claimed chunks. With power 5 and 5 chunks, 5 > 5 is
                // false and the claim is refused; with 4 chunks it proceeds to the fifth.
                if (factionSenderBelongsTo.getPower() > factionSenderBelongsTo.getClaimedChunks().size()) {
                    // With claimedChunksNeedToBeAttached on, a new chunk must share an edge with a
                    // chunk the faction owns. The four tests cover the chunks one step away in X
                    // or Z, so diagonal neighbours do not count.
                    if (Fractions.getInstance().getConfig().getBoolean("claimedChunksNeedToBeAttached")) {
                        // A faction with no claims yet has nothing to attach to, so its first
                        // chunk may be anywhere.
                        if (factionSenderBelongsTo.getClaimedChunks().size() > 0) {
                            // Example: claiming chunk (3, 7) checks (4, 7), (2, 7), (3, 8) and (3,
                            // 6) in turn. The first one owned by the faction sets canClaimChunk,
                            // and the error is sent only when none of them is.
                            if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX() + 1, chunkAttemptingToClaim.getZ())) != factionSenderBelongsTo) {
                                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX() - 1, chunkAttemptingToClaim.getZ())) != factionSenderBelongsTo) {
                                    if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX(), chunkAttemptingToClaim.getZ() + 1)) != factionSenderBelongsTo) {
                                        if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX(), chunkAttemptingToClaim.getZ() - 1)) != factionSenderBelongsTo) {
                                            chatToPlayer.sendMessageToPlayer(sender, "This chunk is not connected to your factions previous claims", IChatToPlayer.MessageType.ERROR);
                                        } else {
                                            canClaimChunk = true;
                                        }
                                    } else {
                                        canClaimChunk = true;
                                    }
                                } else {
                                    canClaimChunk = true;
                                }
                            } else {
                                canClaimChunk = true;
                            }
                        } else {
                            canClaimChunk = true;
                        }
                    } else {
                        canClaimChunk = true;
                    }

                    // canClaimChunk stays false only on the not-connected path, which has already
                    // messaged the sender.
                    if (canClaimChunk) {
                        this.claimLand(factionSenderBelongsTo, sender, chunkAttemptingToClaim);
                    }
                } else {
                    chatToPlayer.sendMessageToPlayer(sender, "Faction does not have enough power to claim more land", IChatToPlayer.MessageType.ERROR);
                }
            } else {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have permission to claim or unclaim land", IChatToPlayer.MessageType.ERROR);
            }
        } else {
            chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction", IChatToPlayer.MessageType.ERROR);
        }
    }

    /**
     * Adds the chunk to the faction's claims and confirms it to the sender; every check is made in
     * execute beforehand, so this method makes none of its own.
     */
    private void claimLand(FactionObject factionObject, Player sender, Chunk chunkAttemptingToClaim) {
        factionObject.addClaimedChunk(chunkAttemptingToClaim);
        chatToPlayer.sendMessageToPlayer(sender, "Claimed chunk", IChatToPlayer.MessageType.NORMAL);
    }
}
