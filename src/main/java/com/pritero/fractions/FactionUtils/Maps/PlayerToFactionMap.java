/*
 * Keeps each player's faction in one HashMap keyed by UUID; setting a player again replaces the
 * previous faction, and unknown UUIDs look up as null.
 */
package com.pritero.fractions.FactionUtils.Maps;

import com.pritero.fractions.Models.Factions.FactionObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerToFactionMap implements IPlayerToFactionMap {
    private Map<UUID, FactionObject> playerToFactionMap = new HashMap<>();

    @Override
    public Map<UUID, FactionObject> getAllPlayers() {
        // Returns the live map, not a copy; callers elsewhere in these files read and change it
        // directly.
        return playerToFactionMap;
    }

    @Override
    public void setPlayer(UUID playerUUID, FactionObject faction) {
        playerToFactionMap.put(playerUUID, faction);
    }

    @Override
    public void removePlayer(UUID playerUUID) {
        playerToFactionMap.remove(playerUUID);
    }

    @Override
    public FactionObject retrievePlayersFaction(UUID playerUUID) {
        return playerToFactionMap.get(playerUUID);
    }
}
