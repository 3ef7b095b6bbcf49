/*
 * Bukkit plugin entry point that checks config flags, optionally hooks WorldGuard and a Vault
 * economy, then builds the players, tax timer, factions and power timer objects and wires them
 * into event listeners and the "fr" command executor. The shared maps and the chat helper are
 * created once here and passed to every consumer, so all listeners and commands see the same
 * state. Order matters: the tax timer is built without factions and only receives them through
 * setFactions after the faction map exists. onDisable cancels whichever timers were created.
 * Static getters expose the instance, the WorldGuard handles and the economy, and two instance
 * methods answer WorldGuard region and PvP queries.
 */
package com.pritero.fractions;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.pritero.fractions.Commands.CommandInvoker;
import com.pritero.fractions.Events.BlockChangeEvent;
import com.pritero.fractions.Events.CombatTimerEvent;
import com.pritero.fractions.Events.EndermanGriefEvent;
import com.pritero.fractions.Events.ExplosionEvent;
import com.pritero.fractions.Events.PlayerAddFactionPrefix;
import com.pritero.fractions.Events.PlayerDieEvent;
import com.pritero.fractions.Events.PlayerEnterNewLandClaim;
import com.pritero.fractions.Events.PlayerJoinLeaveEvent;
import com.pritero.fractions.Events.PlayerUseChorusFruit;
import com.pritero.fractions.Events.PlayerUseElytra;
import com.pritero.fractions.Events.PlayerUseEnderChest;
import com.pritero.fractions.Events.PlayerUseEnderPearl;
import com.pritero.fractions.FactionUtils.ChatToPlayer;
import com.pritero.fractions.FactionUtils.CombatTimerManager;
import com.pritero.fractions.FactionUtils.FreezeFactionPowerTimer;
import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.ICombatTimerManager;
import com.pritero.fractions.FactionUtils.IPowerTimer;
import com.pritero.fractions.FactionUtils.Maps.ChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.PlayerToFactionMap;
import com.pritero.fractions.FactionUtils.PowerTimer;
import com.pritero.fractions.Models.Factions.FactionHashMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayersHashMap;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;
import com.pritero.fractions.Models.TaxTimer.ITaxTimer;
import com.pritero.fractions.Models.TaxTimer.NoScalingTaxCalculator;
import com.pritero.fractions.Models.TaxTimer.TaxChunkTaxTimerObject;
import com.pritero.fractions.Persistance.Config.FactionsConfig;
import com.pritero.fractions.Persistance.Config.IConfig;
import com.pritero.fractions.Persistance.Config.PlayersConfig;
import com.pritero.fractions.Persistance.Config.TaxTimerConfig;
import com.pritero.fractions.Persistance.Factions.ILoadFactions;
import com.pritero.fractions.Persistance.Factions.ISaveFactions;
import com.pritero.fractions.Persistance.Factions.LoadFactions;
import com.pritero.fractions.Persistance.Factions.SaveFactions;
import com.pritero.fractions.Persistance.Players.ILoadPlayers;
import com.pritero.fractions.Persistance.Players.ISavePlayers;
import com.pritero.fractions.Persistance.Players.LoadPlayers;
import com.pritero.fractions.Persistance.Players.SavePlayers;
import com.pritero.fractions.Persistance.TaxTimer.ILoadTaxTimer;
import com.pritero.fractions.Persistance.TaxTimer.ISaveTaxTimer;
import com.pritero.fractions.Persistance.TaxTimer.LoadTaxTimer;
import com.pritero.fractions.Persistance.TaxTimer.SaveTaxTimer;

import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates this class and calls onEnable when the plugin loads and onDisable when it is shut
 * down.
 */
public final class Fractions extends JavaPlugin
{

    /**
     * Set as the first step of onEnable, so getInstance returns null before that point.
     */
    private static Fractions instance;
    /**
     * These stay null when onEnable returns early on a config or dependency error, which is why
     * onDisable null-checks the timers.
     */
    private IFactions factions;
    private IPlayers players;
    private ITaxTimer taxTimer;
    private IPowerTimer powerTimer;
    private ICombatTimerManager combatTimerManager;

    /**
     * Static WorldGuard handles, left null unless enableWorldGuardChecking is true and the
     * WorldGuard classes load.
     */
    private static RegionContainer regionContainer = null;
    private static RegionManager regionManager = null;
    /**
     * Assigned only by setupEconomy; null when enableEconomy is false.
     */
    private static Economy economy = null;

    /**
     * Each failed check below disables the plugin and returns before any map, timer, listener or
     * command is created.
     */
    @Override
    public void onEnable() 
    {
        // Instance
        instance = this;

        // Set default values in config, if not set before.
        getConfig().options().copyDefaults(true);
        // Save the default config if none exists
        saveDefaultConfig();

        // Load Config Values
        boolean enableEconomy = getConfig().getBoolean("enableEconomy");
        // Only combinations where taxes imply bank and bank or taxes imply economy pass. For
        // example, economy=true, bank=true, taxes=false passes, but economy=false, bank=true fails
        // the second check.
        boolean enableFactionBank = getConfig().getBoolean("enableFactionBank");
        boolean enableFactionTaxes = getConfig().getBoolean("enableFactionTaxes");

        // Make sure we are never enabling Faction Taxes and it does not have a bank!
        if(enableFactionTaxes && !enableFactionBank)
        {
            // The return after disablePlugin is needed, since disabling from inside onEnable does
            // not stop the rest of this method from running.
            System.out.println("[Fractions]: ERROR - Please set [enableFactionBank: true] in order to use [enableFactionTaxes: true]");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Make sure we are never enabling Faction Banks or Taxes without an economy in the config!
        if ((enableFactionTaxes || enableFactionBank) && !enableEconomy)
        {
            System.out.println("[Fractions]: ERROR - Please set [enableEconomy: true] in order to use [enableFactionBank: true] & [enableFactionTaxes: true]");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        else
        {
            // If WorldGuard Checking is enabled, check that it exists!
            if(getConfig().getBoolean("enableWorldGuardChecking")) {
                // When WorldGuard is not installed, touching its classes throws
                // NoClassDefFoundError, not an Exception, so that is what is caught here.
                try {
                    regionContainer = WorldGuard.getInstance().getPlatform().getRegionContainer();
                    // The manager of the world named "world". The region checks below look up the
                    // manager of the chunk's or player's own world.
                    regionManager = regionContainer.get(BukkitAdapter.adapt(Bukkit.getWorld("world")));
                }
                catch(NoClassDefFoundError ex)
                {
                    System.out.println("[Fractions]: ERROR - Please install WorldGuard or set enableWorldGuardChecking to false in the config");
                    getServer().getPluginManager().disablePlugin(this);
                    return;
                }
            }

            // A false result means Vault is missing, no Economy service is registered, or the
            // provider is null.
            if (enableEconomy) {
                if(!setupEconomy())
                {
                    System.out.println("[Fractions]: ERROR - Please install Vault or set enableEconomy to false in the config");
                    getServer().getPluginManager().disablePlugin(this);
                    return;
                }
            }

            // Setup Player Map with Persistence
            ISavePlayers savePlayers = new SavePlayers();
            ILoadPlayers loadPlayers = new LoadPlayers();
            IConfig playersConfig = new PlayersConfig();
            // setup is called on each config before the object that uses it is constructed, here
            // and for the tax timer and factions configs.
            playersConfig.setup();
            players = new PlayersHashMap(new HashMap<>(), savePlayers, loadPlayers, playersConfig);

            // Setup Tax Timer with Persistence
            ISaveTaxTimer saveTaxTimer = new SaveTaxTimer();
            ILoadTaxTimer loadTaxTimer = new LoadTaxTimer();
            IConfig taxTimerConfig = new TaxTimerConfig();
            ITaxCalculator taxCalculator = new NoScalingTaxCalculator();
            taxTimerConfig.setup();
            // Factions are passed as null because FactionHashMap itself needs this timer. The
            // cycle is closed by setFactions once the faction map exists.
            taxTimer = new TaxChunkTaxTimerObject(saveTaxTimer, loadTaxTimer, taxTimerConfig, null, taxCalculator);

            // Setup Faction Map with Persistence
            HashMap<String, FactionObject> emptyFactionMap = new HashMap<String, FactionObject>();
            ISaveFactions saveFactions = new SaveFactions();
            ILoadFactions loadFactions = new LoadFactions();
            IConfig factionsConfig = new FactionsConfig();
            factionsConfig.setup();

            IChunkToFactionMap chunkToFactionMap = new ChunkToFactionMap();

            // A single chat helper, built from the same tax calculator and timer, is shared by the
            // factions map, the listeners, the combat timer and the command executor.
            IChatToPlayer chatToPlayer = new ChatToPlayer(taxCalculator, taxTimer);

            // Shared with the factions map, the power timer, the join/leave and prefix listeners
            // and the command executor, so all of them read and update one player-to-faction
            // mapping.
            IPlayerToFactionMap playerToFactionMap = new PlayerToFactionMap();
            factions = new FactionHashMap(emptyFactionMap, chatToPlayer, saveFactions, loadFactions, factionsConfig, playerToFactionMap, players,  chunkToFactionMap, taxTimer);
            // Must run after FactionHashMap is built. Until then the tax timer holds no factions
            // reference.
            taxTimer.setFactions(factions);

            // Picks the power timer variant. The freezing one also needs the faction and
            // player-to-faction maps and the chat helper, while the plain one needs only players.
            if(getConfig().getBoolean("freezeFactionMembersPowerGainOnTaxFailure"))
            {
                powerTimer = new FreezeFactionPowerTimer(players, playerToFactionMap, factions,  chatToPlayer);
            }
            else
            {
                powerTimer = new PowerTimer(players);
            }

            // Event Pairs
            getServer().getPluginManager().registerEvents(new PlayerJoinLeaveEvent(playerToFactionMap, factions, players, (IObserver) players), this);
            getServer().getPluginManager().registerEvents(new PlayerAddFactionPrefix(playerToFactionMap), this);
            getServer().getPluginManager().registerEvents(new PlayerDieEvent(players), this);
            getServer().getPluginManager().registerEvents(new BlockChangeEvent(factions, chunkToFactionMap, chatToPlayer, players), this);
            getServer().getPluginManager().registerEvents(new PlayerEnterNewLandClaim(chunkToFactionMap, chatToPlayer), this);

            // Enderman grief event
            getServer().getPluginManager().registerEvents(new EndermanGriefEvent(), this);

            // Elytra, ender pearl and chorus fruit events
            getServer().getPluginManager().registerEvents(new PlayerUseElytra(chatToPlayer, players), this);
            getServer().getPluginManager().registerEvents(new PlayerUseEnderPearl(chatToPlayer, players), this);
            getServer().getPluginManager().registerEvents(new PlayerUseChorusFruit(chatToPlayer, players), this);

            // Combat Timer
            if(getConfig().getBoolean("enableCombatTimer")) {
                // combatTimerManager stays null when the combat timer is disabled. onDisable
                // checks for that, and init runs before its listener is registered.
                combatTimerManager = new CombatTimerManager(chatToPlayer);
                combatTimerManager.init();
                getServer().getPluginManager().registerEvents(new CombatTimerEvent(players, combatTimerManager, chatToPlayer), this);
            }

            // Destructable blocks
            if(!getConfig().getBoolean("tntBlockDamage"))
            {
                // The explosion listener is registered only when tntBlockDamage is false. With
                // true, this plugin adds no explosion handling.
                getServer().getPluginManager().registerEvents(new ExplosionEvent(), this);
            }

            // Ender Chests
            if(!getConfig().getBoolean("allowEnderChests"))
            {
                // The ender chest listener is registered only when allowEnderChests is false.
                getServer().getPluginManager().registerEvents(new PlayerUseEnderChest(chatToPlayer, players), this);
            }

            // Command Executor
            this.getCommand("fr").setExecutor(new CommandInvoker(factions, players, chatToPlayer, playerToFactionMap, chunkToFactionMap, taxCalculator));
        }
    }

    /**
     * Each timer is cancelled only if it was created, since an early return or a disabled feature
     * leaves it null.
     */
    @Override
    public void onDisable() 
    {
        if(powerTimer != null) {
            powerTimer.cancelTimer();
        }
        if(combatTimerManager != null) {
            combatTimerManager.cancelTimer();
        }
        if(taxTimer != null) {
            taxTimer.cancelTimer();
        }
    }
    
    public static Fractions getInstance()
    {
        return instance;
    }

    /**
     * Null unless WorldGuard checking was enabled and set up in onEnable.
     */
    public static RegionContainer getRegionContainer()
    {
        return regionContainer;
    }

    /**
     * Null unless WorldGuard checking was enabled in onEnable.
     */
    public static RegionManager getRegionManager()
    {
        return regionManager;
    }

    /**
     * Returns false at the first missing step: the Vault plugin, then a registered Economy
     * service, then a non-null provider.
     */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) 
        {
            return false;
        }

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) 
        {
            return false;
        }
        
        economy = rsp.getProvider();
        
        return economy != null;
    }

    public static Economy getEconomy()
    {
        return economy;
    }

    /**
     * Tests a single sample point, local block (8, 64, 8) of the chunk, so a region that covers
     * only other parts of the chunk gives false. For example, chunk (2, 3) is sampled at world
     * block (40, 64, 56). The region manager is taken from the chunk's own world. Returns false
     * when checking is disabled.
     */
    public boolean isChunkPartOfWorldGuardRegion(Chunk chunk)
    {
        if(Fractions.getInstance().getConfig().getBoolean("enableWorldGuardChecking")) {
            ApplicableRegionSet set = getRegionContainer().get(BukkitAdapter.adapt(chunk.getWorld())).getApplicableRegions(BukkitAdapter.asBlockVector(chunk.getBlock(8, 64, 8).getLocation()));

            // Any applicable region at the sample point counts, whatever its flags.
            int size = set.getRegions().size();

            if (size != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false only when the PVP flag for this player at their location resolves to DENY.
     * ALLOW, an unset flag, or disabled checking all give true.
     */
    public boolean isPlayerInRegionWithPVP(Player player)
    {
        if(Fractions.getInstance().getConfig().getBoolean("enableWorldGuardChecking")) {
            ApplicableRegionSet set = getRegionContainer().get(BukkitAdapter.adapt(player.getWorld())).getApplicableRegions(BukkitAdapter.asBlockVector(player.getLocation()));
            // The player is wrapped so the flag query is evaluated for this specific player.
            LocalPlayer lpp = WorldGuardPlugin.inst().wrapPlayer(player);
            if (set.queryValue(lpp, Flags.PVP) == StateFlag.State.DENY) {
                return false;
            }

            return true;
        }
        return true;
    }
}
