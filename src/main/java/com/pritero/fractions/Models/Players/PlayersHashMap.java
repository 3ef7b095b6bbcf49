/*
 * Keeps players in a HashMap keyed by UUID and hands persistence to the injected save and load
 * strategies, which share one config. It also observes its players, so each change to an observed
 * player saves the whole collection. The constructor loads at once, and loading subscribes this
 * map to every entry present afterwards.
 */
package com.pritero.fractions.Models.Players;

import com.pritero.fractions.IObserver;
import com.pritero.fractions.Persistance.Config.IConfig;
import com.pritero.fractions.Persistance.Players.ILoadPlayers;
import com.pritero.fractions.Persistance.Players.ISavePlayers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayersHashMap implements IPlayers, IObserver {

    private ISavePlayers savePlayers;
    private ILoadPlayers loadPlayers;
    private IConfig playersConfig;
    private Map<UUID, PlayerObject> allPlayers = new HashMap<>();

    public PlayersHashMap(HashMap<UUID, PlayerObject> allPlayers, ISavePlayers savePlayers, ILoadPlayers loadPlayers, IConfig playersConfig) {
        this.savePlayers = savePlayers;
        this.loadPlayers = loadPlayers;
        this.playersConfig = playersConfig;
        loadPlayers();
    }

    @Override
    public Map<UUID, PlayerObject> getPlayers() {
        return allPlayers;
    }

    @Override
    public void setPlayers(Map<UUID, PlayerObject> players) {
        this.allPlayers = players;
    }

    /**
     * Stores the player, then saves at once. This method does not subscribe the new player to this
     * map.
     */
    @Override
    public void addPlayer(UUID playerUUID, PlayerObject playerObject) {
        allPlayers.put(playerUUID, playerObject);
        savePlayers();
    }

    @Override
    public void savePlayers() {
        savePlayers.save(this, playersConfig);
    }

    @Override
    public void loadPlayers() {
        // Subscribing runs after the load, so it covers whatever allPlayers holds once the loader
        // returns.
        loadPlayers.load(this, playersConfig);

        for (Map.Entry<UUID, PlayerObject> player : allPlayers.entrySet()) {
            player.getValue().addObserver(this);
        }
    }

    @Override
    public void update() {
        savePlayers();
    }

}
