/*
 * Cancels any glide toggle by a player when allowElytras is false and sends a red notice, unless
 * the player is in admin mode; entities that are not players pass through.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Players.IPlayers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityToggleGlideEvent;

/**
 * Handles whether players can use elytras or not, the boolean value is in the config "allowElytras"
 * and can be enabled or disabled.
 */
public class PlayerUseElytra implements Listener {

    private IChatToPlayer chatToPlayer;
    private IPlayers players;

    public PlayerUseElytra(IChatToPlayer chatToPlayer, IPlayers players){
        this.chatToPlayer = chatToPlayer;
        this.players = players;
    }

    @EventHandler
    public void onPlayerUseElytra(EntityToggleGlideEvent e){
        // The instanceof test comes first, so the cast and the record lookup run only for players.
        if(e.getEntity() instanceof Player && players.getPlayers().get(((Player) e.getEntity()).getUniqueId()).isAdminMode()){
            return;
        }
        else {
            // CombatTimerEvent also handles EntityToggleGlideEvent, so either listener can cancel
            // the same toggle.
            if (e.getEntity() instanceof Player && !Fractions.getInstance().getConfig().getBoolean("allowElytras")) {
                e.setCancelled(true);
                Player player = (Player) e.getEntity();
                chatToPlayer.sendMessageToPlayer(player, ChatColor.RED + "Elytras have been disabled" + ChatColor.WHITE, IChatToPlayer.MessageType.NORMAL);
            }
        }
    }
}
