/*
 * Puts players into combat through ICombatTimerManager when one player hurts another, by a direct
 * hit or by a bow projectile tracked from shot to impact, as long as the victim is in a PVP region
 * reported by Fractions. firedArrows is the only state carried between events: a bow shot adds the
 * projectile and its shooter, and that projectile's hit takes it out. Leaving while in combat
 * costs power and, if the config says so, drops the inventory, and gliding can be blocked while in
 * combat.
 */
package com.pritero.fractions.Events;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.ICombatTimerManager;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This Event inherits from {@link Listener} and handles adding players to the {@link ICombatTimerManager} to handle the
 * players combat timer.
 *
 * Events registered are {@link EntityDamageByEntityEvent}, {@link EntityShootBowEvent}, {@link ProjectileHitEvent},
 * {@link PlayerQuitEvent} and {@link EntityToggleGlideEvent}
 */
public class CombatTimerEvent implements Listener {
    private IChatToPlayer chatToPlayer;
    private IPlayerToFactionMap playerToFactionMap;
    private IPlayers players;
    private ICombatTimerManager combatTimerManager;
    /**
     * Maps each projectile a player fires from a bow to that player, so the hit handler can put
     * the shooter into combat as well.
     */
    private Map<Entity, Entity> firedArrows = new HashMap<>();

    public CombatTimerEvent(IPlayers players, ICombatTimerManager combatTimerManager, IChatToPlayer chatToPlayer){
        this.players = players;
        this.combatTimerManager = combatTimerManager;
        this.chatToPlayer = chatToPlayer;
    }

    @EventHandler
    public void onPlayerDamagePlayer(EntityDamageByEntityEvent e){
        // Only direct player-on-player damage counts here; for a projectile hit the damager is the
        // projectile entity, which is why bow hits go through firedArrows instead.
        if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
            // If either player is in admin mode, neither is put into combat.
            if(players.getPlayers().get(e.getEntity().getUniqueId()).isAdminMode() || players.getPlayers().get(e.getDamager().getUniqueId()).isAdminMode()){
                return;
            }
            else {
                // The PVP region is checked only for the player being hit, not for the attacker.
                if (Fractions.getInstance().isPlayerInRegionWithPVP((Player) e.getEntity())) {
                    combatTimerManager.addPlayerInCombat(e.getEntity().getUniqueId());
                    combatTimerManager.addPlayerInCombat(e.getDamager().getUniqueId());
                }
            }
        }
    }

    @EventHandler
    public void onPlayerShootBow(EntityShootBowEvent e){
        if(e.getEntity() instanceof Player){
            firedArrows.put(e.getProjectile(), e.getEntity());
        }
    }

    @EventHandler
    public void onProjectileLand(ProjectileHitEvent e){
        // Only projectiles recorded by onPlayerShootBow count, so hits from mob or other
        // projectiles put nobody into combat.
        if(firedArrows.containsKey(e.getEntity())) {
            if (e.getHitEntity() instanceof Player) {
                if(Fractions.getInstance().isPlayerInRegionWithPVP((Player)e.getHitEntity())) {
                    combatTimerManager.addPlayerInCombat(e.getHitEntity().getUniqueId());
                    combatTimerManager.addPlayerInCombat(firedArrows.get(e.getEntity()).getUniqueId());
                }
            }
        }
        // Removing the projectile on every hit, whether or not anyone was put into combat, keeps
        // landed projectiles out of the map; for an untracked projectile this does nothing.
        firedArrows.remove(e.getEntity());
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e){
        // Config flags are read on each event, so changes to the loaded config apply without
        // rebuilding the listener.
        if(Fractions.getInstance().getConfig().getBoolean("enableCombatTimer")){
            if(combatTimerManager.isPlayerInCombat(e.getPlayer().getUniqueId())){
                PlayerObject loggedOutPlayer = players.getPlayers().get(e.getPlayer().getUniqueId());
                // Power drops by "powerLossOnCombatLogging", down to minPower at most, before the
                // player is taken off the combat list.
                loggedOutPlayer.removePower(Fractions.getInstance().getConfig().getInt("powerLossOnCombatLogging"));
                combatTimerManager.removePlayerFromCombat(e.getPlayer().getUniqueId());
                if(Fractions.getInstance().getConfig().getBoolean("dropInventoryOnCombatLogging")) {
                    // Items are dropped where the player logged off, then the inventory is cleared
                    // so the player does not keep them as well.
                    World world = e.getPlayer().getWorld();
                    Location logOffLocation = e.getPlayer().getLocation();
                    for (ItemStack i : e.getPlayer().getInventory()) {
                        // Empty inventory slots come back as null and are skipped.
                        if(i != null){
                            world.dropItemNaturally(logOffLocation, i);
                        }
                    }
                    e.getPlayer().getInventory().clear();
                }
            }
        }
    }

    @EventHandler
    public void onPlayerGlideInCombat(EntityToggleGlideEvent e){
        if(Fractions.getInstance().getConfig().getBoolean("enableCombatTimer") && Fractions.getInstance().getConfig().getBoolean("disableGlidingWhileInCombat")){
            // Only the switch into gliding is cancelled; a toggle out of gliding still goes
            // through, so a player in combat can land.
            if(e.getEntityType() == EntityType.PLAYER && e.isGliding() && combatTimerManager.isPlayerInCombat(((Player) e.getEntity()).getUniqueId())){
                e.setCancelled(true);
                Player player = Bukkit.getPlayer(((Player) e.getEntity()).getUniqueId());
                if(player != null){
                    chatToPlayer.sendMessageToPlayer(player, ChatColor.RED + "You cannot use elytras while in combat" + ChatColor.WHITE, IChatToPlayer.MessageType.NORMAL);
                }
            }
        }
    }
}
