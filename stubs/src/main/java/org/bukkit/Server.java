// Stand-in for org.bukkit.Server (Bukkit API 1.18): the members that Fractions and the stand-in server call.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    World getWorld(String name);

    /**
     * An online player whose name is the given one, or starts with it, ignoring case.
     */
    Player getPlayer(String name);

    Player getPlayer(UUID id);

    /**
     * Never null: an unknown name gives a player that has not played, with the UUID it would have.
     */
    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer getOfflinePlayer(UUID id);

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    PluginCommand getPluginCommand(String name);

    BukkitScheduler getScheduler();
}
