package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Permissions.IRank;
import com.pritero.fractions.Permissions.PermissionsEnum;

import org.bukkit.Chunk;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Checks the faction that owns the chunk and decides if the player has explicit permission to make the change to the chunk.
 * If the player does not, the event is cancelled and a message is sent to the player informing them that they dont hav
 * permission to make changes to the land
 */
public class BlockChangeEvent implements Listener {
    private IFactions factions;
    private IChunkToFactionMap chunkToFactionMap;
    private IChatToPlayer chatToPlayer;
    private IPlayers players;

    public BlockChangeEvent(IFactions factions, IChunkToFactionMap chunkToFactionMap, IChatToPlayer chatToPlayer, IPlayers players)
    {
        this.factions = factions;
        this.chunkToFactionMap = chunkToFactionMap;
        this.chatToPlayer = chatToPlayer;
        this.players = players;
    }

    @EventHandler
    public void onPlayerBreakBlock(BlockBreakEvent e)
    {
        // Breaking a block is checked against the owner of the chunk the block is in, not the
        // chunk the player stands in.
        if(buildPermissionCheckShouldCancel(e.getBlock().getChunk(), e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerPlaceBlock(BlockPlaceEvent e)
    {
        if(buildPermissionCheckShouldCancel(e.getBlock().getChunk(), e.getPlayer()))
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
        // PHYSICAL covers stepping on blocks such as pressure plates, so in claimed land both that
        // and right-clicking a block need Build permission.
        if(e.getAction() == Action.PHYSICAL || e.getAction() == Action.RIGHT_CLICK_BLOCK) //they've stepped on or right clicked a block
        {
            if(buildPermissionCheckShouldCancel(e.getClickedBlock().getChunk(), e.getPlayer()))
            {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Cancels the extension if any pushed block, or the position it would be pushed to, is not owned by the
     * same faction as the piston.
     * @param e
     */
    @EventHandler
    public void onPistonExtend(BlockPistonExtendEvent e)
    {
        // Owners are compared by identity, so a piston in unclaimed land may still move unclaimed
        // blocks, since both owners are null.
        Chunk pistonChunk = e.getBlock().getChunk();
        FactionObject factionPistonBelongsTo = chunkToFactionMap.getFactionThatOwnsChunk(pistonChunk);
        for(Block pushedBlock : e.getBlocks())
        {
            FactionObject factionPushedBlockBelongTo = chunkToFactionMap.getFactionThatOwnsChunk(pushedBlock.getChunk());
            // The destination is the block's location plus one step in the push direction. A block
            // at x=15 pushed east lands at x=16, in the next chunk, so it is checked against that
            // chunk's owner.
            FactionObject factionPushedBlocksNewPositionBelongTo = chunkToFactionMap.getFactionThatOwnsChunk(pushedBlock.getLocation().add(e.getDirection().getDirection()).getChunk());
            if(factionPistonBelongsTo != factionPushedBlockBelongTo || factionPistonBelongsTo != factionPushedBlocksNewPositionBelongTo)
            {
                // The loop keeps going after cancelling, but one mismatch is enough to stop the
                // whole extension.
                e.setCancelled(true);
            }
        }
    }

    /**
     * Cancels the retraction if any pulled block is not owned by the same faction as the piston.
     * @param e
     */
    @EventHandler
    public void onPistonRetract(BlockPistonRetractEvent e)
    {
        Chunk pistonChunk = e.getBlock().getChunk();
        FactionObject factionPistonBelongsTo = chunkToFactionMap.getFactionThatOwnsChunk(pistonChunk);
        for(Block pulledBlock : e.getBlocks())
        {
            // Only the chunk each pulled block is in now is compared with the piston's chunk.
            FactionObject factionPulledBlockBelongTo = chunkToFactionMap.getFactionThatOwnsChunk(pulledBlock.getChunk());
            if(factionPistonBelongsTo != factionPulledBlockBelongTo)
            {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Returns true when the change must be blocked, and tells the player why. Unclaimed chunks are
     * always allowed.
     */
    private boolean buildPermissionCheckShouldCancel(Chunk chunk, Player player)
    {
        FactionObject factionObject = chunkToFactionMap.getFactionThatOwnsChunk(chunk);
        if(factionObject == null) //chunk doesn't belong to any faction so no permission are required
        {
            return false;
        }
        else
        {
            PlayerObject playerObject = factionObject.getFactionMembers().get(player.getUniqueId());
            PlayerObject playerRecord = players.getPlayers().get(player.getUniqueId());
            // Admin mode is checked before membership, so admins can build even in land their
            // faction does not own.
            if(playerRecord.isAdminMode())
            {
                return false;
            }
            else if(playerObject != null) //they are in the faction
            {
                IRank rank = factionObject.getMemberToRankMap().get(playerObject.getUuid());
                // Members whose rank grants Build fall through to the final return false.
                if(!rank.getPermissionNode().getPermission(PermissionsEnum.permission.Build))
                {
                    chatToPlayer.sendMessageToPlayer(player, "You Do Not Have Permission To Build", IChatToPlayer.MessageType.NORMAL);
                    return true;
                }
            }
            else
            {
                chatToPlayer.sendMessageToPlayer(player, "Your faction does not own this land", IChatToPlayer.MessageType.NORMAL);
                return true;
            }
        }
        return false;
    }
}
