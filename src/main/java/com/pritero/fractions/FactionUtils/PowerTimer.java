/*
 * Grants the configured powerGainAmount to every online known player on a repeating task that
 * starts in the constructor and runs every powerGainRate seconds; this class makes no faction or
 * maximum-power check of its own and sends no chat notice.
 */
package com.pritero.fractions.FactionUtils;

import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PowerTimer implements IPowerTimer{

	private IPlayers players;
	
	private BukkitRunnable timertask;
	public PowerTimer(IPlayers players) {
		this.players = players;
		
		timertask = new BukkitRunnable() {
			@Override
			public void run() {
				addPower();
			}
		};
		
		// Scheduled on construction, so an extra init call throws IllegalStateException.
		init();
	}
	
	@Override
	public void init() {
		timertask.runTaskTimer(Fractions.getInstance(), 0, Fractions.getInstance().getConfig().getInt("powerGainRate") * 20L);
	}
	
	@Override
	public void cancelTimer() {
		timertask.cancel();
	}
	
	public void addPower() {
		for(Map.Entry<UUID, PlayerObject> entry : players.getPlayers().entrySet()) {
			// Bukkit.getPlayer returns null for offline players, so only online players gain.
			Player player = Bukkit.getPlayer(entry.getValue().getUuid());
			if(player != null) {
				entry.getValue().addPower(Fractions.getInstance().getConfig().getInt("powerGainAmount"));
			}
				
		}
	}
}
