// Stand-in for org.bukkit.event.player.PlayerTeleportEvent (Bukkit API 1.18). Its listeners are its own: a
// PlayerMoveEvent listener does not get it, as on a server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
        super(player, from, to);
        this.cause = cause;
    }

    public TeleportCause getCause() {
        return cause;
    }

    public enum TeleportCause {
        ENDER_PEARL,
        COMMAND,
        PLUGIN,
        CHORUS_FRUIT,
        UNKNOWN
    }
}
