package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;

import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Shows the player a title with the owning faction's name, or "Wilderness", when they move into a chunk with a
 * different owner
 */
public class PlayerEnterNewLandClaim implements Listener {
    private IChunkToFactionMap chunkToFactionMap;
    private IChatToPlayer chatToPlayer;

    public PlayerEnterNewLandClaim(IChunkToFactionMap chunkToFactionMap, IChatToPlayer chatToPlayer) {
        this.chunkToFactionMap = chunkToFactionMap;
        this.chatToPlayer = chatToPlayer;
    }

    @EventHandler
    public void onPlayerEnterNewLandClaim(PlayerMoveEvent e)
    {
        // Moving inside one chunk never shows a title.
        if(e.getFrom().getChunk() != e.getTo().getChunk())
        {
            Chunk fromChunk = e.getFrom().getChunk();
            Chunk toChunk = e.getTo().getChunk();
            FactionObject factionFromChunk = chunkToFactionMap.getFactionThatOwnsChunk(fromChunk);
            FactionObject factionToChunk = chunkToFactionMap.getFactionThatOwnsChunk(toChunk);
            // Owners are compared by identity. Walking between two unclaimed chunks shows nothing,
            // because both owners are null.
            if(factionFromChunk != factionToChunk) //they are moving into a chunk with a different owner or no owner
            {
                String factionName;
                if(factionToChunk == null)
                {
                    factionName = "Wilderness";
                }
                else
                {
                    factionName = factionToChunk.getFactionName();
                }

                // The main title is empty and the name goes in the subtitle. Timings are in ticks:
                // 10 to fade in, 50 on screen, 10 to fade out, about 0.5 s, 2.5 s and 0.5 s.
                e.getPlayer().sendTitle("", factionName, 10, 50, 10);
            }
        }
    }
}
