package com.pritero.fractions.Persistance.Config;

import com.pritero.fractions.Fractions;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayersConfig implements IConfig {

    private File playersConfigFile;
    private FileConfiguration playersConfig;

    @Override
    public void setup() {
        String playersConfigName = "players.yml";

        // The file goes in the plugin's data folder, which must exist for createNewFile to
        // succeed.
        playersConfigFile = new File(Fractions.getInstance().getDataFolder(), playersConfigName);

        // Check if config file exists
        if ( !playersConfigFile.exists() ){
            try {
                System.out.println("Creating " + playersConfigName + " config file...");
                // Errors are printed and setup continues, so the load below can then fail and stop
                // the start.
                playersConfigFile.createNewFile();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        playersConfig = new YamlConfiguration();

        // Load the config from the file
        try {
            // An empty file gives an empty configuration. When loading fails, the start stops, so
            // a file that could not be read is never saved over.
            playersConfig.load(playersConfigFile);
        } catch (IOException | InvalidConfigurationException e){
            throw new IllegalStateException("Could not load " + playersConfigName, e);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        // Null until setup has been called.
        return playersConfig;
    }

    @Override
    public void save() {
        try {
            playersConfig.save(playersConfigFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }
}
