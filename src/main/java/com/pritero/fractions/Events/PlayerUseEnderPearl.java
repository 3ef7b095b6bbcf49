/*
 * Cancels teleports caused by ender pearls and sends the player a red notice when allowEnderPearls
 * is false, unless the player is in admin mode.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Players.IPlayers;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Handles whether players can teleport with ender pearls or not, the boolean value is in the config "allowEnderPearls"
 * and can be enabled or disabled.
 */
public class PlayerUseEnderPearl implements Listener {
    private IChatToPlayer chatToPlayer;
    private IPlayers players;

    public PlayerUseEnderPearl(IChatToPlayer chatToPlayer, IPlayers players){
        this.chatToPlayer = chatToPlayer;
        this.players = players;
    }

    @EventHandler
    public void onPlayerUseEnderPearl(PlayerTeleportEvent e){
        // The admin check runs for teleports of every cause, before the cause is tested, so it
        // expects a record in players for each teleporting player.
        if(players.getPlayers().get(e.getPlayer().getUniqueId()).isAdminMode()){
            return;
        }
        else {
            // When allowEnderPearls is true, or the cause is anything else, the teleport goes
            // ahead.
            if (!Fractions.getInstance().getConfig().getBoolean("allowEnderPearls") && e.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
                e.setCancelled(true);
                chatToPlayer.sendMessageToPlayer(e.getPlayer(), ChatColor.RED + "Ender Pearls have been disabled", IChatToPlayer.MessageType.NORMAL);
            }
        }
    }
}
