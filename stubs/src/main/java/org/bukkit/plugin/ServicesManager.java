// Stand-in for org.bukkit.plugin.ServicesManager (Bukkit API 1.18).
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    /**
     * The provider of the service with the highest priority, or null when none is registered.
     */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
