// Part of the stand-in Minecraft server (see StandInServer): a flat world, stone below y 64 and air from
// there up, whose blocks can be set.
package standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final StandInServer server;
    private final String name;
    private final Map<List<Integer>, StandInChunk> chunks = new HashMap<>();
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public synchronized Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(List.of(x, z), key -> new StandInChunk(this, x, z));
    }

    @Override
    public Chunk getChunkAt(Location location) {
        return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    synchronized Material getType(int x, int y, int z) {
        Material type = blocks.get(List.of(x, y, z));
        return type != null ? type : y < 64 ? Material.STONE : Material.AIR;
    }

    synchronized void setType(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // Unlike Bukkit, which spawns the item in the world at a random offset, this stub only
        // prints it and returns an item at the exact location.
        server.print("dropped " + item + " at " + location);
        return new StandInEntity(EntityType.DROPPED_ITEM, location);
    }
}
