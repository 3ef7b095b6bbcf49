/*
 * Writes the name, power, minimum power and maximum power of each player under that player's UUID,
 * then saves the configuration once.
 */
package com.pritero.fractions.Persistance.Players;

import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Persistance.Config.IConfig;

import java.util.Map;
import java.util.UUID;

public class SavePlayers implements ISavePlayers {
    @Override
    public boolean save(IPlayers players, IConfig playersConfig) {
        // Every player is written, not only changed ones, and no key is removed, so players no
        // longer in memory stay in the file.
        for(Map.Entry<UUID,PlayerObject> player : players.getPlayers().entrySet()){
                playersConfig.getConfig().set(player.getKey() + ".name", player.getValue().getName());
                playersConfig.getConfig().set(player.getKey() + ".power", player.getValue().getPower());
                playersConfig.getConfig().set(player.getKey() + ".minPower", player.getValue().getMinPower());
                playersConfig.getConfig().set(player.getKey() + ".maxPower", player.getValue().getMaxPower());
        }
        playersConfig.save();
        return false;
    }
}
