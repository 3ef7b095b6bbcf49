// Stand-in for org.bukkit.scheduler.BukkitScheduler (Bukkit API 1.18): the member that BukkitRunnable calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /**
     * Runs the task on the server thread after delay ticks, then every period ticks (20 a second), until it is
     * cancelled or its plug-in is disabled.
     */
    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
