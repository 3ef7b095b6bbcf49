/*
 * Rebuilds the player collection from the player configuration. Its top-level keys are player
 * UUIDs, and each holds a name and three power values that are read into a new player object.
 */
package com.pritero.fractions.Persistance.Players;

import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Persistance.Config.IConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;

public class LoadPlayers implements ILoadPlayers {
    public boolean load(IPlayers players, IConfig playersConfig) {
        // Players are cleared first so that entries no longer in the file are dropped.
        players.getPlayers().clear();

        Map<UUID,PlayerObject> allPlayers = new HashMap<>();

        FileConfiguration localPlayersConfig = playersConfig.getConfig();

        Set<String> playerUUIDs = localPlayersConfig.getKeys(false);
        for(String playerUUID : playerUUIDs){
            //Get name and power values and together with UUID create new PlayerObject
            UUID uuid = UUID.fromString(playerUUID);
            String name = localPlayersConfig.getConfigurationSection(playerUUID).getString(".name");
            // Missing power values read as 0.
            int power = localPlayersConfig.getConfigurationSection(playerUUID).getInt(".power");
            int minPower = localPlayersConfig.getConfigurationSection(playerUUID).getInt(".minPower");
            int maxPower = localPlayersConfig.getConfigurationSection(playerUUID).getInt(".maxPower");

            PlayerObject playerObject = new PlayerObject(uuid, name, power, minPower, maxPower);
            players.addPlayer(uuid, playerObject);
        }

        return false;
    }
}
