// Stand-in for a Minecraft server (the Bukkit host). It is no game: it does the host's part for one plug-in and no
// more. It loads the plug-in jar as a server does (plugin.yml, main class, data folder plugins/<name>, commands and
// aliases, onEnable), keeps three worlds, the players, a Vault economy and WorldGuard regions, and turns one action a
// line into players' commands and the server's events, printing what every player is told. Actions and the plug-in's
// scheduled tasks run on one server thread, as on a server.
package standin;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandException;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    static final String HELP = String.join("\n",
            "actions (block coordinates, in the player's world or else in world unless [world] is given):",
            "  join|quit|op <player>                      cmd <player> /fr <arguments>",
            "  move|tp <player> <x> <y> <z> [world]       pearl|chorus <player> <x> <y> <z>",
            "  break|click|step <player> <x> <y> <z>      place <player> <x> <y> <z> [material]",
            "  set <x> <y> <z> <material> [world]         piston <x> <y> <z> push|pull <face> [world]",
            "  tnt|creeper|enderman <x> <y> <z> [world]   chat <player> <message>",
            "  hit|shoot <attacker> <victim>              die|glide <player>",
            "  give <player> <material> [amount]          money <player> <amount>     balance <player>",
            "  region <name> <x1> <y1> <z1> <x2> <y2> <z2> [allow|deny]   (PVP in a WorldGuard region of world)",
            "  wait <seconds>                             stop");

    private final File folder;
    private final PrintStream out;
    private final List<String> log = new ArrayList<>();
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final Map<String, StandInPlayer> players = new ConcurrentHashMap<>();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<RegisteredListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final StandInEconomy economy = new StandInEconomy();
    private final List<ScheduledTask> tasks = new CopyOnWriteArrayList<>();
    private volatile Thread thread;
    private final ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor(work -> {
        thread = new Thread(work, "Server thread");
        thread.setDaemon(true);
        return thread;
    });
    private boolean stopped;

    private record RegisteredListener(Plugin plugin, Listener listener, Method method) {
    }

    private record ScheduledTask(Plugin plugin, ScheduledFuture<?> future) implements BukkitTask {
        @Override
        public void cancel() {
            future.cancel(false);
        }
    }

    /**
     * A server on the given folder; it prints to out. Vault and its economy are there from the start.
     */
    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            worlds.put(name, new StandInWorld(this, name));
        }
        Bukkit.setServer(this);
        JavaPlugin vault = new JavaPlugin() {
        };
        vault.init(this, "Vault", new File(folder, "plugins/Vault"));
        plugins.put(vault.getName(), vault);
        enablePlugin(vault);
        register(Economy.class, economy, vault, ServicePriority.Normal);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java -jar stand-in-server.jar <plug-in jar> [server folder, default run]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args.length > 1 ? args[1] : "run"), System.out);
        server.load(new File(args[0]));
        server.print("ready: one action a line, help lists them");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null;
        String line;
        while (!server.stopped && (line = in.readLine()) != null) {
            if (echo) {
                server.print("> " + line);
            }
            server.act(line);
        }
        server.stop();
    }

    /**
     * Loads the plug-in from its jar, as a server does, and enables it.
     */
    public Plugin load(File jar) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        URL description = loader.findResource("plugin.yml");
        if (description == null) {
            throw new IOException(jar + " holds no plugin.yml");
        }
        return load(loader, description);
    }

    /**
     * Loads the plug-in whose plugin.yml is on the class path, as the tests do, and enables it.
     */
    public Plugin loadFromClassPath() throws IOException, ReflectiveOperationException {
        ClassLoader loader = getClass().getClassLoader();
        return load(loader, loader.getResource("plugin.yml"));
    }

    @SuppressWarnings("unchecked")
    private Plugin load(ClassLoader loader, URL description) throws IOException, ReflectiveOperationException {
        Map<String, Object> yml;
        try (InputStream in = description.openStream()) {
            yml = new Yaml().load(in);
        }
        String name = String.valueOf(yml.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main")), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        // Of each command only usage and aliases are read; a server also applies its description,
        // permission and permission message, and registers every label again with the plug-in's
        // name as prefix, which this map lacks.
        Map<String, Map<String, Object>> described = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
        for (Map.Entry<String, Map<String, Object>> entry : described.entrySet()) {
            Map<String, Object> values = entry.getValue() == null ? Map.of() : entry.getValue();
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            command.setUsage((String) values.get("usage"));
            Object aliases = values.getOrDefault("aliases", List.of());
            command.setAliases(aliases instanceof List ? (List<String>) aliases : List.of(aliases.toString()));
            commands.put(entry.getKey().toLowerCase(), command);
            for (String alias : command.getAliases()) {
                commands.putIfAbsent(alias.toLowerCase(), command);
            }
        }
        plugins.put(name, plugin);
        print("Enabling " + name + " v" + yml.get("version"));
        onServerThread(() -> enablePlugin(plugin));
        return plugin;
    }

    /**
     * Prints a line of output; the tests read the same lines back from act.
     */
    synchronized void print(String line) {
        out.println(line);
        log.add(line);
    }

    /**
     * Does one action (HELP lists them) and returns the lines printed meanwhile, which may include what the
     * plug-in's timers print at the same time.
     */
    public List<String> act(String line) {
        int start;
        synchronized (this) {
            start = log.size();
        }
        String[] words = line.trim().split("\\s+");
        try {
            // Waiting keeps the server thread free for the plug-in's tasks.
            if (words[0].equalsIgnoreCase("wait")) {
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
            } else {
                onServerThread(() -> perform(words, line.trim()));
            }
        } catch (RuntimeException ex) {
            print("cannot do '" + line.trim() + "': " + ex + " (help lists the actions)");
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        synchronized (this) {
            return new ArrayList<>(log.subList(start, log.size()));
        }
    }

    /**
     * Does the work on the server thread and waits for it; a runtime exception comes back to the caller.
     */
    private void onServerThread(Runnable work) {
        if (Thread.currentThread() == thread) {
            work.run();
            return;
        }
        try {
            serverThread.submit(work).get();
        } catch (ExecutionException ex) {
            if (ex.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            throw new IllegalStateException(ex.getCause());
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    private void perform(String[] a, String line) {
        switch (a[0].toLowerCase()) {
            case "", "#" -> {
            }
            case "help" -> print(HELP);
            case "join" -> join(a[1]);
            case "quit" -> quit(online(a[1]));
            case "op" -> {
                known(a[1]).op = true;
                print(a[1] + " is now an operator");
            }
            case "cmd" -> command(online(a[1]), line.split("\\s+", 3)[2]);
            case "move", "tp" -> move(online(a[1]), location(a, 2, a.length > 5 ? a[5] : online(a[1]).getWorld().getName()), null);
            case "pearl" -> move(online(a[1]), playerPosition(a), TeleportCause.ENDER_PEARL);
            case "chorus" -> move(online(a[1]), playerPosition(a), TeleportCause.CHORUS_FRUIT);
            case "break" -> breakBlock(online(a[1]), playerPosition(a).getBlock());
            case "place" -> place(online(a[1]), playerPosition(a).getBlock(), a.length > 5 ? material(a[5]) : Material.STONE);
            case "click" -> interact(online(a[1]), Action.RIGHT_CLICK_BLOCK, playerPosition(a).getBlock());
            case "step" -> interact(online(a[1]), Action.PHYSICAL, playerPosition(a).getBlock());
            case "set" -> {
                Block block = location(a, 1, a.length > 5 ? a[5] : "world").getBlock();
                block.setType(material(a[4]));
                print("set " + block);
            }
            case "piston" -> piston(location(a, 1, a.length > 6 ? a[6] : "world").getBlock(), a[4].equalsIgnoreCase("push"), BlockFace.valueOf(a[5].toUpperCase()));
            case "tnt" -> explode(EntityType.PRIMED_TNT, location(a, 1, a.length > 4 ? a[4] : "world"));
            case "creeper" -> explode(EntityType.CREEPER, location(a, 1, a.length > 4 ? a[4] : "world"));
            case "enderman" -> enderman(location(a, 1, a.length > 4 ? a[4] : "world"));
            case "chat" -> chat(online(a[1]), line.split("\\s+", 3)[2]);
            case "hit" -> hit(online(a[1]), online(a[2]));
            case "shoot" -> shoot(online(a[1]), online(a[2]));
            case "die" -> die(online(a[1]));
            case "glide" -> glide(online(a[1]));
            case "give" -> give(online(a[1]), material(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1);
            case "money" -> {
                economy.depositPlayer(known(a[1]), Double.parseDouble(a[2]));
                print(a[1] + " has $" + economy.getBalance(known(a[1])));
            }
            case "balance" -> print(a[1] + " has $" + economy.getBalance(known(a[1])));
            case "region" -> region(a);
            case "stop" -> stop();
            default -> print("unknown action '" + a[0] + "' (help lists the actions)");
        }
    }

    /**
     * Disables the plug-ins, the last loaded first, as a server does when it stops, and ends the server thread.
     */
    public void stop() {
        if (!stopped) {
            stopped = true;
            List<Plugin> loaded = new ArrayList<>(plugins.values());
            onServerThread(() -> {
                for (int i = loaded.size() - 1; i >= 0; i--) {
                    disablePlugin(loaded.get(i));
                }
            });
            serverThread.shutdown();
            print("server stopped");
        }
    }

    public StandInPlayer join(String name) {
        StandInPlayer player = players.computeIfAbsent(name.toLowerCase(), key -> new StandInPlayer(this, name));
        if (player.online) {
            throw new IllegalArgumentException(name + " is online already");
        }
        if (player.location == null) {
            // A first join lands at 0.5 64 0.5 of world, a fixed point, where a server uses the
            // world's spawn.
            player.location = new Location(worlds.get("world"), 0.5, 64, 0.5);
        }
        player.online = true;
        PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
        callEvent(event);
        // A message a listener set to null prints as null here; a server then shows no message.
        print(event.getJoinMessage());
        return player;
    }

    private void quit(StandInPlayer player) {
        // The player is still online while the listeners hear of the quit, as on a server.
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        callEvent(event);
        player.online = false;
        print(event.getQuitMessage());
    }

    /**
     * A command a player types: an unknown one is refused, and a failing one is reported while the server goes on.
     */
    private void command(StandInPlayer player, String typed) {
        String[] words = (typed.startsWith("/") ? typed.substring(1) : typed).trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException ex) {
            player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            print(ex.getMessage() + (ex.getCause() == null ? "" : ": " + ex.getCause()));
            if (ex.getCause() != null) {
                ex.getCause().printStackTrace();
            }
        }
    }

    private void move(StandInPlayer player, Location to, TeleportCause cause) {
        // Only the target given here is used after the event; a listener's setTo, which a server
        // honours, has no effect.
        PlayerMoveEvent event = cause == null ? new PlayerMoveEvent(player, player.getLocation(), to) : new PlayerTeleportEvent(player, player.getLocation(), to, cause);
        if (fire(event)) {
            player.location = to;
            print(player.getName() + " is at " + to + (cause == null ? "" : " by " + cause));
        }
    }

    private void breakBlock(StandInPlayer player, Block block) {
        Material type = block.getType();
        if (fire(new BlockBreakEvent(block, player))) {
            block.setType(Material.AIR);
            print(player.getName() + " broke " + type + " at " + block.getX() + " " + block.getY() + " " + block.getZ());
        }
    }

    private void place(StandInPlayer player, Block block, Material type) {
        // The event fires before the block changes, so listeners see the old type; on a server the
        // block is already placed when it fires and is put back on cancel.
        if (fire(new BlockPlaceEvent(block, player))) {
            block.setType(type);
            print(player.getName() + " placed " + block);
        }
    }

    private void interact(StandInPlayer player, Action action, Block block) {
        if (fire(new PlayerInteractEvent(player, action, null, block, BlockFace.UP))) {
            print(player.getName() + (action == Action.PHYSICAL ? " stepped on " : " right-clicked ") + block);
        }
    }

    /**
     * A push moves the row of blocks in front of the piston (up to 12) one block on; a pull, as of a sticky piston,
     * brings the block two in front of it back next to it.
     */
    private void piston(Block piston, boolean push, BlockFace face) {
        List<Block> moving = new ArrayList<>();
        if (push) {
            // Every non-air block counts as movable and the row is cut at 12; a server refuses to
            // push immovable blocks and leaves the piston retracted when the row is longer.
            for (Block block = piston.getRelative(face); block.getType() != Material.AIR && moving.size() < 12; block = block.getRelative(face)) {
                moving.add(block);
            }
        } else if (piston.getRelative(face).getRelative(face).getType() != Material.AIR) {
            moving.add(piston.getRelative(face).getRelative(face));
        }
        Event event = push ? new BlockPistonExtendEvent(piston, moving, face) : new BlockPistonRetractEvent(piston, moving, face);
        if (fire(event)) {
            // The farthest block moves first, so none lands on a block that has not moved yet.
            for (int i = moving.size() - 1; i >= 0; i--) {
                Block from = moving.get(i);
                Block to = push ? from.getRelative(face) : piston.getRelative(face);
                to.setType(from.getType());
                from.setType(Material.AIR);
            }
            // The piston block itself is left as it is, with no head placed, unlike a server.
            print("piston at " + piston.getX() + " " + piston.getY() + " " + piston.getZ() + (push ? " pushed " : " pulled ") + moving.size() + " block(s)");
        }
    }

    /**
     * The explosion takes the blocks in the 3 x 3 x 3 cube around it, and breaks those left in the event's list.
     */
    private void explode(EntityType type, Location at) {
        List<Block> blocks = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    Block block = at.getWorld().getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
                    if (block.getType() != Material.AIR) {
                        blocks.add(block);
                    }
                }
            }
        }
        EntityExplodeEvent event = new EntityExplodeEvent(new StandInEntity(type, at), at, blocks);
        if (fire(event)) {
            for (Block block : event.blockList()) {
                block.setType(Material.AIR);
            }
            print(type + " exploded at " + at + " and broke " + event.blockList().size() + " block(s)");
        }
    }

    private void enderman(Location at) {
        Block block = at.getBlock();
        Material type = block.getType();
        EntityChangeBlockEvent event = new EntityChangeBlockEvent(new StandInEntity(EntityType.ENDERMAN, at), block, Material.AIR);
        if (fire(event)) {
            block.setType(event.getTo());
            print("an enderman took " + type + " at " + block.getX() + " " + block.getY() + " " + block.getZ());
        }
    }

    private void chat(StandInPlayer player, String message) {
        Set<Player> recipients = new HashSet<>();
        for (StandInPlayer other : players.values()) {
            if (other.online) {
                recipients.add(other);
            }
        }
        // The event is marked asynchronous yet fired on the server thread; a server fires chat off
        // the main thread and throws when an asynchronous event is called from it.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, message, recipients);
        if (fire(event)) {
            print("chat: " + ChatColor.stripColor(String.format(event.getFormat(), player.getDisplayName(), event.getMessage())));
        }
    }

    private void hit(StandInPlayer attacker, StandInPlayer victim) {
        if (fire(new EntityDamageByEntityEvent(attacker, victim))) {
            print(attacker.getName() + " hit " + victim.getName());
        }
    }

    private void shoot(StandInPlayer shooter, StandInPlayer victim) {
        StandInEntity arrow = new StandInEntity(EntityType.ARROW, shooter.getLocation());
        if (fire(new EntityShootBowEvent(shooter, arrow))) {
            callEvent(new ProjectileHitEvent(arrow, victim));
            print(shooter.getName() + " shot " + victim.getName() + " with an arrow");
        }
    }

    private void die(StandInPlayer player) {
        // The drops list is empty and the inventory untouched, whereas a server passes the
        // player's items as drops and, without keepInventory, clears them.
        PlayerDeathEvent event = new PlayerDeathEvent(player, new ArrayList<>(), 0, player.getName() + " died");
        callEvent(event);
        print(event.getDeathMessage());
    }

    private void glide(StandInPlayer player) {
        if (fire(new EntityToggleGlideEvent(player, true))) {
            print(player.getName() + " is gliding");
        }
    }

    private void give(StandInPlayer player, Material type, int amount) {
        ItemStack item = new ItemStack(type, amount);
        if (player.getInventory().addItem(item).isEmpty()) {
            print("gave " + player.getName() + " " + item);
        } else {
            player.getWorld().dropItemNaturally(player.getLocation(), item);
        }
    }

    private void region(String[] a) {
        ProtectedRegion region = new ProtectedCuboidRegion(a[1], BlockVector3.at(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])),
                BlockVector3.at(Integer.parseInt(a[5]), Integer.parseInt(a[6]), Integer.parseInt(a[7])));
        if (a.length > 8) {
            region.setFlag(Flags.PVP, StateFlag.State.valueOf(a[8].toUpperCase()));
        }
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(worlds.get("world"))).addRegion(region);
        print("region " + a[1] + " defined in world" + (a.length > 8 ? " with PVP " + a[8].toLowerCase() : ""));
    }

    /**
     * Calls the event and tells whether it went ahead; a cancelled one is printed.
     */
    private boolean fire(Event event) {
        callEvent(event);
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            print(event.getEventName() + " cancelled");
            return false;
        }
        return true;
    }

    private Location location(String[] a, int from, String world) {
        World inWorld = worlds.get(world);
        if (inWorld == null) {
            throw new IllegalArgumentException("no world " + world);
        }
        return new Location(inWorld, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    /**
     * The position given after the player's name, in the player's world.
     */
    private Location playerPosition(String[] a) {
        return location(a, 2, online(a[1]).getWorld().getName());
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase());
    }

    /**
     * A player that has joined at some time, online or not.
     */
    public StandInPlayer known(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " has never joined");
        }
        return player;
    }

    private StandInPlayer online(String name) {
        StandInPlayer player = known(name);
        if (!player.online) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    // Server

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public Player getPlayer(String name) {
        Player found = null;
        for (StandInPlayer player : players.values()) {
            if (player.online && player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (StandInPlayer player : players.values()) {
            if (player.online && player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        return player != null ? player : new StandInPlayer(this, name);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (StandInPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return new StandInPlayer(this, null, id);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    // PluginManager

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found; a server also registers
        // public handler methods inherited from superclasses.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                listeners.add(new RegisteredListener(plugin, listener, method));
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            print("Error occurred while enabling " + plugin.getName() + ": " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Disabling also cancels the plug-in's tasks, as a server does.
     */
    @Override
    public void disablePlugin(Plugin plugin) {
        // Services the plug-in registered stay in place, unlike a server, which unregisters them
        // when it disables the plug-in.
        if (plugin.isEnabled()) {
            print("Disabling " + plugin.getName());
            ((JavaPlugin) plugin).setEnabled(false);
            for (ScheduledTask task : tasks) {
                if (task.plugin() == plugin) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * Each event goes to the listeners of its own class, as each event's own handler list does on a server, and
     * only while their plug-in is enabled. A listener that throws is reported and the rest go on.
     */
    @Override
    public void callEvent(Event event) {
        // Listeners run in registration order; EventHandler's priority and ignoreCancelled, which
        // a server honours, are not read.
        for (RegisteredListener registered : listeners) {
            // The class must match exactly: a listener for EntityDamageEvent misses
            // EntityDamageByEntityEvent here, though on a server, where the latter has no handler
            // list of its own, it gets it.
            if (registered.method().getParameterTypes()[0] != event.getClass() || !registered.plugin().isEnabled()) {
                continue;
            }
            try {
                registered.method().invoke(registered.listener(), event);
            } catch (InvocationTargetException ex) {
                print("Could not pass event " + event.getEventName() + " to " + registered.plugin().getName() + ": " + ex.getCause());
                ex.getCause().printStackTrace();
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    // ServicesManager

    @Override
    public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        RegisteredServiceProvider<?> current = services.get(service);
        // At equal priority the later provider replaces the earlier one and lower ones are
        // dropped; a server keeps every provider and, at a tie, returns the first registered.
        if (current == null || current.getPriority().compareTo(priority) <= 0) {
            services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    // BukkitScheduler

    /**
     * Ticks are 50 ms; a period below one tick is taken as one. A task that throws is reported and runs again.
     */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Runnable reported = () -> {
            try {
                task.run();
            } catch (RuntimeException ex) {
                print("Task of " + plugin.getName() + " generated an exception: " + ex);
                ex.printStackTrace();
            }
        };
        // Runs follow the wall clock, not ticks: a run delayed by a busy server thread is followed
        // by catch-up runs back to back, where a server simply runs the task on the next ticks.
        ScheduledTask scheduled = new ScheduledTask(plugin, serverThread.scheduleAtFixedRate(reported, delay * 50, Math.max(period, 1) * 50, TimeUnit.MILLISECONDS));
        tasks.add(scheduled);
        return scheduled;
    }
}
