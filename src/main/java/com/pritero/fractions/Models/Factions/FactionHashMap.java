/*
 * Holds every faction by name and keeps the saved data in step with it. It creates and removes
 * factions, registers itself as an observer of each one, and calls the save helper with itself and
 * the config whenever a faction reports a change. Loading runs once in the constructor, which
 * hands this object and the shared player map, chunk map, chat, players and tax timer to the load
 * helper.
 */
package com.pritero.fractions.Models.Factions;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.IObserver;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;
import com.pritero.fractions.Persistance.Factions.ILoadFactions;
import com.pritero.fractions.Persistance.Factions.ISaveFactions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class FactionHashMap implements IFactions, IObserver {

    private ITaxTimer taxTimer;
    private IChatToPlayer chatToPlayer;
    private Map<String, FactionObject> allFactions = new HashMap<>();
    private ISaveFactions saveFactions;
    private ILoadFactions loadFactions;
    private IConfig factionsConfig;
    private IPlayerToFactionMap playerToFactionMap;
    private IChunkToFactionMap chunkToFactionMap;
    private IPlayers players;

    public FactionHashMap(HashMap<String, FactionObject> allFactions, IChatToPlayer chatToPlayer, ISaveFactions saveFactions, ILoadFactions loadFactions, IConfig factionsConfig, IPlayerToFactionMap playerToFactionMap, IPlayers players, IChunkToFactionMap chunkToFactionMap, ITaxTimer taxTimer)
    {
        this.chatToPlayer = chatToPlayer;
        this.saveFactions = saveFactions;
        this.loadFactions = loadFactions;
        this.factionsConfig = factionsConfig;
        this.playerToFactionMap = playerToFactionMap;
        this.players = players;
        this.chunkToFactionMap = chunkToFactionMap;
        this.taxTimer = taxTimer;


        // Loading runs last, after every collaborator field is set, because load receives those
        // fields.
        loadFactions();
    }

    @Override
    public Map<String, FactionObject> getFactions() {
        return this.allFactions;
    }

    @Override
    public void setFactions(Map<String, FactionObject> factions) {
        for (Map.Entry<String, FactionObject> factionObjectEntry : factions.entrySet())
        {
            // Registering as observer on each loaded faction makes its later changes call update
            // and so trigger a save.
            factionObjectEntry.getValue().addObserver(this);
        }
        this.allFactions = factions;
    }

    @Override
    public boolean addFaction(String name, Player owner) {

        if (allFactions.containsKey(name))
        {
            chatToPlayer.sendMessageToPlayer(owner,"A faction with this name already exists", IChatToPlayer.MessageType.ERROR);
            return false;
        }

        // The checks run in order: a taken name is reported first, then an owner already mapped to
        // any faction.
        if (playerToFactionMap.getAllPlayers().get(owner.getUniqueId()) != null)
        {
            chatToPlayer.sendMessageToPlayer(owner,"You are already in a faction", IChatToPlayer.MessageType.ERROR);
            return false;
        }

        // The owner must already have a PlayerObject in players, since the faction constructor
        // reads its UUID; that constructor also maps the owner to the new faction and receives
        // this object as the rank observer.
        FactionObject factionObject = new FactionObject(name, players.getPlayers().get(owner.getUniqueId()), playerToFactionMap, this, chunkToFactionMap, chatToPlayer, taxTimer);
        // The observer is added only after construction, so changes made inside the constructor do
        // not trigger a save; the explicit save below covers the new faction.
        factionObject.addObserver(this);
        allFactions.put(name, factionObject);

        saveFactions();
        return true;
    }

    @Override
    public boolean tryRemoveFaction(String name, Player sender) {
        // Only the owner may disband; a missing name and a non-owner get the same error message.
        if (allFactions.containsKey(name) && allFactions.get(name).getFactionOwner().getUuid().equals(sender.getUniqueId()))
        {
            forceRemoveFaction(name);
            chatToPlayer.sendMessageToPlayer(sender,"Your faction was disbanded!", IChatToPlayer.MessageType.NORMAL);

            return true;
        }

        chatToPlayer.sendMessageToPlayer(sender,"Sorry, you do not own a faction", IChatToPlayer.MessageType.ERROR);
        return false;
    }

    @Override
    public void forceRemoveFaction(String factionName) {
        // The name must exist, since the lookup result is used directly. Disbanding notifies this
        // observer, which saves once while the faction is still listed; after removal from the map
        // and config it saves again.
        allFactions.get(factionName).disbandFaction();
        this.allFactions.remove(factionName);
        this.saveFactions.removeFactionFromConfig(factionName, factionsConfig);

        saveFactions();
    }



    @Override
    public boolean saveFactions() {
        return this.saveFactions.save(this, this.factionsConfig);
    }

    @Override
    public boolean loadFactions() {
        return this.loadFactions.load(this, this.factionsConfig, this.playerToFactionMap, this, this.players, this.chunkToFactionMap, this.chatToPlayer, this.taxTimer);
    }

    @Override
    public void update() {
        saveFactions();
    }
}
