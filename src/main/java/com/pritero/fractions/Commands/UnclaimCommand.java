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
            if( PermissionChecker.isPermissionTrue(factionSenderBelongsTo, sender.getUniqueId(), PermissionsEnum.permission.Claim)) { //Permission to claim
                FactionObject factionThatOwnsThisChunk = null;
                Chunk chunkAttemptingToClaim = sender.getWorld().getChunkAt(sender.getLocation());
                if(args.length > 1&& args[1].equalsIgnoreCase("all")) {
                    factionSenderBelongsTo.removeAllChunks();
                    chatToPlayer.sendMessageToPlayer(sender, "All chunks unclaimed", IChatToPlayer.MessageType.NORMAL); return;
                }
                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) == null){
                    chatToPlayer.sendMessageToPlayer(sender, "Cannot unclaim wilderness", IChatToPlayer.MessageType.ERROR);
                    return;
                }
                if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) != factionSenderBelongsTo) {

                    factionThatOwnsThisChunk = chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim);
                    if (factionThatOwnsThisChunk.getClaimedChunks().size() > factionThatOwnsThisChunk.getPower()) { //Unclaim other territory
                        boolean canClaim = false;
                        if (Fractions.getInstance().getConfig().getBoolean("canOnlyClaimEnemyFactionBorderChunks")) {

                            // Not a border chunk when every neighbour is claimed by another faction
                            if ((chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX() + 1, chunkAttemptingToClaim.getZ())) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX() + 1, chunkAttemptingToClaim.getZ())) != factionSenderBelongsTo) &&
                                    (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX() - 1, chunkAttemptingToClaim.getZ())) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX() - 1, chunkAttemptingToClaim.getZ())) != factionSenderBelongsTo) &&
                                    (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX(), chunkAttemptingToClaim.getZ() + 1)) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX(), chunkAttemptingToClaim.getZ() + 1)) != factionSenderBelongsTo) &&
                                    (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX(), chunkAttemptingToClaim.getZ() - 1)) != null && chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim.getWorld().getChunkAt(chunkAttemptingToClaim.getX(), chunkAttemptingToClaim.getZ() - 1)) != factionSenderBelongsTo)
                                    ) {
                                chatToPlayer.sendMessageToPlayer(sender, "You can only unclaim chunks that are on the border", IChatToPlayer.MessageType.ERROR);
                                canClaim = false;

                            }else {
                                canClaim = true;

                            }
                        }else{
                            canClaim = true;
                        }
                        if (canClaim) {
                            claimLand(factionThatOwnsThisChunk, sender, chunkAttemptingToClaim);
                        }
                    } else {
                        chatToPlayer.sendMessageToPlayer(sender, "Faction has enough power to keep this land", IChatToPlayer.MessageType.ERROR);
                    }


                } else if (chunkToFactionMap.getFactionThatOwnsChunk(chunkAttemptingToClaim) == playerToFactionMap.getAllPlayers().get(sender.getUniqueId())) {

                    factionSenderBelongsTo.removeClaimedChunk(chunkAttemptingToClaim);
                    chatToPlayer.sendMessageToPlayer(sender, "Unclaimed chunk", IChatToPlayer.MessageType.NORMAL);
                }
            }else {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have permission to claim or unclaim land", IChatToPlayer.MessageType.ERROR);
            }
        }else{
            chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction", IChatToPlayer.MessageType.ERROR);

        }

    }
    private void claimLand(FactionObject factionThatOwnsThisChunk, Player sender, Chunk chunkAttemptingToClaim) {
        factionThatOwnsThisChunk.removeClaimedChunk(chunkAttemptingToClaim);
        chatToPlayer.sendMessageToPlayer(sender, "Unclaimed land from " + factionThatOwnsThisChunk.getFactionName(), IChatToPlayer.MessageType.NORMAL);
    }
}
