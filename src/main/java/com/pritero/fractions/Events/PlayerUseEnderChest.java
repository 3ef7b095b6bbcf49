/*
 * Cancels right clicks on an ender chest and sends a red notice when allowEnderChests is false,
 * unless the player is in admin mode.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Players.IPlayers;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Handles whether players can use enderChests or not, the boolean value is in the config "allowEnderChests"
 * and can be enabled or disabled.
 */
public class PlayerUseEnderChest implements Listener {
    private IChatToPlayer chatToPlayer;
    private IPlayers players;

    public PlayerUseEnderChest(IChatToPlayer chatToPlayer, IPlayers players){
        this.chatToPlayer = chatToPlayer;
        this.players = players;
    }

    @EventHandler
    public void onPlayerOpenEnderChest(PlayerInteractEvent e){
        // The admin check runs for every interaction, of any action, so it expects a record in
        // players for each interacting player.
        if(players.getPlayers().get(e.getPlayer().getUniqueId()).isAdminMode()){
            return;
        }
        else {
            // The action is tested first because getClickedBlock returns null for clicks in the
            // air, and RIGHT_CLICK_BLOCK ensures there is a block before getType is called; left
            // clicks on an ender chest are not blocked.
            if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.ENDER_CHEST && !Fractions.getInstance().getConfig().getBoolean("allowEnderChests")) {
                e.setCancelled(true);
                chatToPlayer.sendMessageToPlayer(e.getPlayer(), ChatColor.RED + "Ender chests have been disabled", IChatToPlayer.MessageType.NORMAL);
            }
        }
    }

}
