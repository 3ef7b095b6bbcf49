// Stand-in for org.bukkit.scheduler.BukkitTask (Bukkit API 1.18): a scheduled task, which can be cancelled.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
