// Part of the stand-in Minecraft server (see StandInServer): an entity that is not a player, such as an arrow,
// a dropped item, an enderman or primed TNT.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Projectile;

public class StandInEntity implements Projectile, Item {
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Location location;

    StandInEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Entities other than players read no chat.
     */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return type.name();
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }
}
