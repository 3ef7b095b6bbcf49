/*
 * Adds the chat sender's faction name in square brackets before the chat format when
 * playerToFactionMap finds a faction for them; players without a faction keep the format as it is.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Simply adds the players factionName to the beginning of all chat commands if a faction exists
 */
public class PlayerAddFactionPrefix implements Listener {
    private IPlayerToFactionMap playerToFactionMap;

    public PlayerAddFactionPrefix(IPlayerToFactionMap playerToFactionMap) {
        this.playerToFactionMap = playerToFactionMap;
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e)
    {
        FactionObject factionObject = playerToFactionMap.retrievePlayersFaction(e.getPlayer().getUniqueId());
        if(factionObject != null)
        {
            // With faction North and format "<%1$s> %2$s", the new format is "[North] <%1$s>
            // %2$s".
            e.setFormat("[" + factionObject.getFactionName() + "] " + e.getFormat());
        }
    }
}
