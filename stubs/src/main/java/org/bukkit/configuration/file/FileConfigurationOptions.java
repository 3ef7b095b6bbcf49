// Stand-in for org.bukkit.configuration.file.FileConfigurationOptions (Bukkit API 1.18).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults = false;

    /**
     * With true, saving writes the defaults too, under the values that are set.
     */
    public FileConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }
}
