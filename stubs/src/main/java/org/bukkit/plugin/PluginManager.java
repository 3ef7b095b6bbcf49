// Stand-in for org.bukkit.plugin.PluginManager (Bukkit API 1.18).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /**
     * Registers every method of the listener marked with EventHandler.
     */
    void registerEvents(Listener listener, Plugin plugin);

    Plugin getPlugin(String name);

    void enablePlugin(Plugin plugin);

    /**
     * Calls the plug-in's onDisable and stops its listeners; its commands are refused from then on.
     */
    void disablePlugin(Plugin plugin);

    void callEvent(Event event);
}
