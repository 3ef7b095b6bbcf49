/*
 * Creates a PlayerObject for a joining player whose UUID is not yet in players, using the
 * configured start, minimum and maximum power, and attaches playerObserver to it. Joins by players
 * who already have a record change nothing.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.IObserver;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Persistance.Players.ISavePlayers;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * This class simply adds the player to the player map the first time they join and registers the player observer on them
 */
public class PlayerJoinLeaveEvent implements Listener {
    private ISavePlayers savePlayers;
    private IPlayers players;
    private IFactions factions;
    private IPlayerToFactionMap playerToFactionMap;
    private IObserver playerObserver;

    public PlayerJoinLeaveEvent(IPlayerToFactionMap playerToFactionMap, IFactions factions, IPlayers players, IObserver playerObserver) {
        this.playerToFactionMap = playerToFactionMap;
        this.factions = factions;
        this.players = players;
        this.playerObserver = playerObserver;
    }

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent e)
    {
        //Player first joins server to add them to the PlayerObject list
        if(!players.getPlayers().containsKey(e.getPlayer().getUniqueId())){
            int startPower = Fractions.getInstance().getConfig().getInt("startPower");
            int maxPower = Fractions.getInstance().getConfig().getInt("maxPower");
            int minPower = Fractions.getInstance().getConfig().getInt("minPower");
            PlayerObject playerObject = new PlayerObject(e.getPlayer().getUniqueId(), e.getPlayer().getDisplayName(), startPower, minPower, maxPower);
            players.addPlayer(e.getPlayer().getUniqueId(), playerObject);
            // The observer is attached only when the record is created here, so records already in
            // players get no observer from this handler.
            players.getPlayers().get(e.getPlayer().getUniqueId()).addObserver(playerObserver);
        }

    }
}
