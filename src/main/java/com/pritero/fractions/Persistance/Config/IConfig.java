/*
 * Call setup first, since getConfig and save use the file and configuration that setup prepares.
 */
package com.pritero.fractions.Persistance.Config;

import org.bukkit.configuration.file.FileConfiguration;

public interface IConfig {

    public void setup();

    public FileConfiguration getConfig();

    public void save();

}
