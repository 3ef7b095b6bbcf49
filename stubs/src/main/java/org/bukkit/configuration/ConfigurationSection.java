// Stand-in for org.bukkit.configuration.ConfigurationSection (Bukkit API 1.18): values under dotted paths.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    /**
     * The keys directly under this section, or with deep every path below it.
     */
    Set<String> getKeys(boolean deep);

    /**
     * The value at the path, or its default, or null.
     */
    Object get(String path);

    Object get(String path, Object def);

    /**
     * Sets the value at the path, creating sections on the way; null removes it.
     */
    void set(String path, Object value);

    String getString(String path);

    int getInt(String path);

    boolean getBoolean(String path);

    double getDouble(String path);

    ConfigurationSection getConfigurationSection(String path);
}
