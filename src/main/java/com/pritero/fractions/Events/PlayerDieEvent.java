/*
 * On each player death, looks up the dead player's record in players and calls removePower on it
 * with the configured loss.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * This event handles the players power decreasing when they die, by the amount set in the config "powerLossOnDeath"
 */
public class PlayerDieEvent implements Listener {
    private IPlayers players;

    public PlayerDieEvent(IPlayers players) {
        this.players = players;
    }

    @EventHandler
    public void onPlayerDie(final PlayerDeathEvent e)
    {
        Player player = e.getEntity();
        UUID playerUUID = player.getUniqueId();
        PlayerObject playerObject = players.getPlayers().get(playerUUID);
        // Read again on every death, so with a value of 2 each death calls removePower(2); how low
        // power can fall is left to PlayerObject.
        int powerLossOnDeath = Fractions.getInstance().getConfig().getInt("powerLossOnDeath");
        playerObject.removePower(powerLossOnDeath);
    }

}
