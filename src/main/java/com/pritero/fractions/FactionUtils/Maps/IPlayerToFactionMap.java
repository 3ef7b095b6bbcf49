/*
 * Contract for mapping player UUIDs to the faction each belongs to, with lookup, assignment,
 * removal and a view of all entries.
 */
package com.pritero.fractions.FactionUtils.Maps;

import com.pritero.fractions.Models.Factions.FactionObject;

import java.util.Map;
import java.util.UUID;

public interface IPlayerToFactionMap
{
    Map<UUID, FactionObject> getAllPlayers();

    void setPlayer(UUID playerUUID, FactionObject faction);

    void removePlayer(UUID playerUUID);

    FactionObject retrievePlayersFaction(UUID playerUUID);
}
