/*
 * Tracks which players are in combat, keyed by UUID, with the millisecond time they last entered
 * or renewed combat. addPlayerInCombat records or refreshes that time, and isPlayerInCombat only
 * checks whether the map holds the player. A repeating scheduler task started by init drops
 * entries older than the combatTimerDuration config value in seconds and tells online players they
 * left combat. After cancelTimer stops that task, entries stay until removePlayerFromCombat is
 * called.
 */
package com.pritero.fractions.FactionUtils;

import com.pritero.fractions.Fractions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CombatTimerManager implements ICombatTimerManager{

	private BukkitRunnable timertask;
	private IChatToPlayer chatToPlayer;
	
	private Map<UUID, Long> inCombatPlayers = new HashMap<UUID, Long>();
	
	public CombatTimerManager(IChatToPlayer chatToPlayer) {
		this.chatToPlayer = chatToPlayer;
		
		timertask = new BukkitRunnable() {
			@Override
			public void run() {
				checkForOutOfCombat();
			}
		};
	}
	
	@Override
	public void init() {
		// Checks run every 20 ticks, a second, on the server thread. A BukkitRunnable can be
		// scheduled only once, so a second init throws IllegalStateException.
		timertask.runTaskTimer(Fractions.getInstance(), 0, 20);
	}
	
	@Override
	public void cancelTimer() {
		timertask.cancel();
	}

	@Override
	public void addPlayerInCombat(UUID playerUUID) {
		// The notice is sent only on first entry; a repeat call skips it but still refreshes the
		// timestamp below, which restarts the countdown.
		if(!inCombatPlayers.containsKey(playerUUID)) {
			Player findPlayer = Bukkit.getPlayer(playerUUID);
			if(findPlayer != null) {
				chatToPlayer.sendMessageToPlayer(findPlayer, ChatColor.RED + "You are now in combat" + ChatColor.WHITE, IChatToPlayer.MessageType.NORMAL);
			}
			
		}
			
		inCombatPlayers.put(playerUUID, System.currentTimeMillis());
	}
	
	@Override
	public void removePlayerFromCombat(UUID playerUUID) {
		inCombatPlayers.remove(playerUUID);
	}
	
	private void checkForOutOfCombat() {
		List<UUID> playersToRemove = new ArrayList<UUID>();
		for(Map.Entry<UUID, Long> inCombatEntry : inCombatPlayers.entrySet()) {
			// With combatTimerDuration 10, an entry stamped at time t expires on the first check
			// after t + 10000 ms.
			if(System.currentTimeMillis() > inCombatEntry.getValue() + (Fractions.getInstance().getConfig().getInt("combatTimerDuration") * 1000)) {
				Player findPlayer = Bukkit.getPlayer(inCombatEntry.getKey());
				if(findPlayer != null) {
					chatToPlayer.sendMessageToPlayer(findPlayer, ChatColor.GREEN + "You are now out of combat" + ChatColor.WHITE, IChatToPlayer.MessageType.NORMAL);
				}
				playersToRemove.add(inCombatEntry.getKey());
			}
		}
		// Removal happens after the loop because removing from a HashMap while iterating its entry
		// set would throw ConcurrentModificationException.
		for(UUID playerUUID : playersToRemove) {
			inCombatPlayers.remove(playerUUID);
		}
	}

	@Override
	public boolean isPlayerInCombat(UUID playerUUID) {
		if(inCombatPlayers.containsKey(playerUUID)) {
			return true;
		}
		return false;
	}
}
