/*
 * Rebuilds every faction from the faction configuration, where each top-level key is a faction
 * name. For each one it creates the faction from its owner and copies the balance and tax fields.
 * It then adds members, claimed chunks, member ranks and rank permissions in that order, and
 * finally swaps the whole set into factions. Owners and members are looked up in players by UUID,
 * so players must already be loaded. Claim keys are turned into chunks of a world loaded on the
 * server.
 */
package com.pritero.fractions.Persistance.Factions;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.IObserver;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Persistance.Config.IConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class LoadFactions implements ILoadFactions {
    public boolean load(IFactions factions, IConfig factionsConfig, IPlayerToFactionMap playerToFactionMap, IObserver rankObserver, IPlayers players, IChunkToFactionMap chunkToFactionMap, IChatToPlayer chatToPlayer, ITaxTimer taxTimer) {
        // Existing factions are cleared first, and the rebuilt map is handed over only after every
        // faction has loaded.
        factions.getFactions().clear();
        Map<String,FactionObject> allFactions = new HashMap<>();

        //Get file config and all the factions names
        FileConfiguration localFactionsConfig = factionsConfig.getConfig();
        Set<String> factionNames = localFactionsConfig.getKeys(false);

        //Create new FactionObject using name and owner
        for(String factionName : factionNames) {
            // The owner section holds a single key, the owner's UUID, with the name beneath it as
            // SaveFactions writes it, so the first key is parsed as that UUID.
            UUID ownerUUID = UUID.fromString(localFactionsConfig.getConfigurationSection(factionName + ".owner").getKeys(false).toArray()[0].toString());
            // Owners are resolved from players, so players must be loaded before this runs; a UUID
            // not in players gives null here.
            PlayerObject ownerObject = players.getPlayers().get(ownerUUID);
            FactionObject factionObject = new FactionObject(factionName, ownerObject, playerToFactionMap, rankObserver, chunkToFactionMap, chatToPlayer, taxTimer);
            // A missing numeric or boolean key reads as 0 or false.
            factionObject.setBalance(localFactionsConfig.getInt(factionName + ".balance"));
            factionObject.setNextTaxDueTime(localFactionsConfig.getInt(factionName + ".nextTaxDueTime"));
            factionObject.setPowerGainFrozen(localFactionsConfig.getBoolean(factionName + ".isPowerGainFrozen"));
            factionObject.setTaxesPaid(localFactionsConfig.getBoolean(factionName + ".taxesPaid"));

            //Get all the the faction members UUID
            Object[] memberUUIDS = localFactionsConfig.getConfigurationSection(factionName + ".members").getKeys(false).toArray();
            Map<UUID,PlayerObject> members = new HashMap<>();
            for(Object memberUUID : memberUUIDS) {
                String memberUUIDStr = memberUUID.toString();
                // Members missing from players are left out, as a member needs a player record.
                PlayerObject memberObject = players.getPlayers().get(UUID.fromString(memberUUIDStr));
                if (memberObject != null) {
                    members.put(UUID.fromString(memberUUIDStr), memberObject);
                }
            }
            factionObject.setFactionMembers(members);

            //Get faction claims
            if(factionsConfig.getConfig().getConfigurationSection(factionObject.getFactionName() + ".claims") != null) {
                Set<String> worldKeys = factionsConfig.getConfig().getConfigurationSection(factionObject.getFactionName() + ".claims").getKeys(false);
                for (String world : worldKeys) {
                    // Under claims the keys are world names, and under each world the keys are
                    // chunk coordinates.
                    Set<String> claimKeys = factionsConfig.getConfig().getConfigurationSection(factionObject.getFactionName() + ".claims." + world).getKeys(false);
                    //Fall back to the default world if the saved one isn't loaded
                    World claimWorld = Fractions.getInstance().getServer().getWorld(world);
                    if (claimWorld == null) {
                        claimWorld = Fractions.getInstance().getServer().getWorld("world");
                    }
                    for (String claimKey : claimKeys) {
                        //Need to convert claimKey(The chunk co-ordiantes) into the chunk and add to the factionObject
                        String[] claimKeySplit = claimKey.split(",");
                        // A key such as "12,-5" splits into chunk x 12 and chunk z -5; these are
                        // chunk positions, not block positions.
                        Chunk chunk = claimWorld.getChunkAt(Integer.parseInt(claimKeySplit[0]), Integer.parseInt(claimKeySplit[1]));
                        factionObject.addClaimedChunk(chunk);
                    }
                }
            }

            //Assign each member their saved rank
            for(Map.Entry<UUID, PlayerObject> memberEntry : factionObject.getFactionMembers().entrySet()) {
                // This runs after the members are set because it walks the loaded members; a
                // member with no saved rank reads as rank 0.
                factionObject.setFactionMemberRank(memberEntry.getKey(), factionsConfig.getConfig().getInt(factionObject.getFactionName() + ".members." + memberEntry.getValue().getUuid() + ".rank"));
            }

            //Get all ranks
            Set<String> rankKeys = factionsConfig.getConfig().getConfigurationSection(factionObject.getFactionName() + ".ranks").getKeys(false);
            for(String rankKey : rankKeys) {
                //Get all permissions and assign to rank
                Set<String> rankPermissions = factionsConfig.getConfig().getConfigurationSection(factionObject.getFactionName() + ".ranks." + rankKey).getKeys(false);
                for(String rankPermission : rankPermissions) {
                    factionObject.changePermission(Integer.parseInt(rankKey), rankPermission, factionsConfig.getConfig().getBoolean(factionObject.getFactionName() + ".ranks." + rankKey + "." + rankPermission));
                }
            }

            // Factions are keyed by their name in the configuration.
            allFactions.put(factionName,factionObject);
        }

        //Assign all factions to main faction object
        factions.setFactions(allFactions);

        // Reached only when every faction has loaded without an exception.
        return true;
    }
}
