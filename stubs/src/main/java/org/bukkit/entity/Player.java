// Stand-in for org.bukkit.entity.Player (Bukkit API 1.18).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    String getDisplayName();

    String getPlayerListName();

    /**
     * Times are in ticks, 20 to a second.
     */
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
