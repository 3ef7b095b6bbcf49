package com.pritero.fractions.Persistance.Config;

import com.pritero.fractions.Fractions;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TaxTimerConfig implements IConfig {

    private File taxTimerConfigFile;
    private FileConfiguration taxTimerConfig;

    @Override
    public void setup() {

        String taxTimerConfigName = "taxTimer.yml";

        // Located in the plugin's data folder. createNewFile throws an IOException when that
        // folder does not exist.
        taxTimerConfigFile = new File(Fractions.getInstance().getDataFolder(), taxTimerConfigName);

        // Check if config file exists
        if ( !taxTimerConfigFile.exists() ){
            try {
                System.out.println("Creating " + taxTimerConfigName + " config file...");
                // Only printed on failure. Setup does not stop, and the load below then fails and
                // stops the start.
                taxTimerConfigFile.createNewFile();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        taxTimerConfig = new YamlConfiguration();

        // Load the config from the file
        try {
            // A freshly created empty file yields an empty configuration. On failure the start
            // stops, so a file that could not be read is never saved over.
            taxTimerConfig.load(taxTimerConfigFile);
        } catch (IOException | InvalidConfigurationException e){
            throw new IllegalStateException("Could not load " + taxTimerConfigName, e);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        // Null before setup; save would throw then as well.
        return taxTimerConfig;
    }

    @Override
    public void save() {
        try {
            taxTimerConfig.save(taxTimerConfigFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }
}
