// Stand-in for org.bukkit.event.Listener (Bukkit API 1.18).
package org.bukkit.event;

public interface Listener {
}
