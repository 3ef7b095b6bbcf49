/*
 * Contract for the collection of factions keyed by name: creating them, removing them with or
 * without an ownership check, and saving or loading them all.
 */
package com.pritero.fractions.Models.Factions;

import java.util.Map;

import org.bukkit.entity.Player;

public interface IFactions
{
    Map<String, FactionObject> getFactions();

    void setFactions(Map<String, FactionObject> factions);

    boolean addFaction(String name, Player owner);

    boolean tryRemoveFaction(String name, Player sender);

    void forceRemoveFaction(String factionName);

    boolean saveFactions();

    boolean loadFactions();
}
