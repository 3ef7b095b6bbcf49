/*
 * Contract for a player store keyed by UUID, with adding, whole-map replacement and explicit save
 * and load.
 */
package com.pritero.fractions.Models.Players;

import java.util.Map;
import java.util.UUID;

public interface IPlayers {
    Map<UUID, PlayerObject> getPlayers();
    void setPlayers(Map<UUID, PlayerObject> players);
    void addPlayer(UUID playerUUID, PlayerObject playerObject);
    void savePlayers();
    void loadPlayers();
}
