package com.pritero.fractions.Persistance.Config;

import com.pritero.fractions.Fractions;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FactionsConfig implements IConfig {

    private File factionsConfigFile;
    private FileConfiguration factionsConfig;

    @Override
    public void setup() {

        String factionsConfigName = "factions.yml";

        // The file goes in the plugin's data folder. If that folder is missing, createNewFile
        // throws an IOException.
        factionsConfigFile = new File(Fractions.getInstance().getDataFolder(), factionsConfigName);

        // Check if config file exists
        if ( !factionsConfigFile.exists() ){
            try {
                System.out.println("Creating " + factionsConfigName + " config file...");
                // A failure is only printed. Setup goes on, and the load below then fails and
                // stops the start.
                factionsConfigFile.createNewFile();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        factionsConfig = new YamlConfiguration();

        // Load the config from the file
        try {
            // A new empty file loads as an empty configuration. A load failure stops the start,
            // so a file that could not be read is never saved over.
            factionsConfig.load(factionsConfigFile);
        } catch (IOException | InvalidConfigurationException e){
            throw new IllegalStateException("Could not load " + factionsConfigName, e);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        // Null until setup has run.
        return factionsConfig;
    }

    @Override
    public void save() {
        try {
            factionsConfig.save(factionsConfigFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }
}
