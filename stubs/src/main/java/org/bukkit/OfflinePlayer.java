// Stand-in for org.bukkit.OfflinePlayer (Bukkit API 1.18).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();
}
