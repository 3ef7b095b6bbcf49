/*
 * Grants power to players on a repeating scheduler task that starts as soon as the object is
 * built. Each run walks all known players, looks up their faction, and skips any member whose
 * faction has power gain frozen, warning them if they are online. Players with no faction, or in a
 * faction that is not frozen, get the configured powerGainAmount and a chat notice if they are
 * online and below their maximum power. The rate is read from config once, at scheduling, and the
 * amount on every grant.
 */
package com.pritero.fractions.FactionUtils;

import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.Players.PlayerObject;


import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FreezeFactionPowerTimer implements IPowerTimer{

	private IPlayerToFactionMap  playerToFactionMap;
	private IPlayers players;
	private IChatToPlayer chatToPlayer;
	private IFactions factions;
	
	private BukkitRunnable timertask;
	public FreezeFactionPowerTimer(IPlayers players, IPlayerToFactionMap  playerToFactionMap, IFactions factions , IChatToPlayer chatToPlayer) {
		this.factions = factions;
		this.chatToPlayer = chatToPlayer;
		this.players = players;
		this.playerToFactionMap = playerToFactionMap;
		
		timertask = new BukkitRunnable() {
			@Override
			public void run() {
				addPower();
			}
		};
		// Scheduling happens here, so a later init call on this object throws
		// IllegalStateException.
		init();
	}
	
	@Override
	public void init() {
		// powerGainRate is in seconds and must be above zero; 30 gives a period of 600 ticks.
		timertask.runTaskTimer(Fractions.getInstance(), 0, Fractions.getInstance().getConfig().getInt("powerGainRate") * 20L);
	}
	
	@Override
	public void cancelTimer() {
		timertask.cancel();
	}
	
	public void addPower() {
		for(PlayerObject player : players.getPlayers().values()) {
			FactionObject factionObject = playerToFactionMap.getAllPlayers().get(player.getUuid());
			if(factionObject != null && factionObject.isPowerGainFrozen()) {
				Player onlinePlayer = Bukkit.getPlayer(player.getUuid());
				if(onlinePlayer != null) {
					chatToPlayer.sendMessageToPlayer(onlinePlayer,
							ChatColor.RED + "Your power gain has been frozen until you can pay taxes",
							IChatToPlayer.MessageType.NORMAL);
				}
				continue;
			}
			Player onlinePlayer = Bukkit.getPlayer(player.getUuid());
			// Players exactly at maximum power are skipped, and offline players never gain; the
			// notice goes out before the power is added.
			if(onlinePlayer != null && player.getPower() != player.getMaxPower()) {
				chatToPlayer.sendMessageToPlayer(onlinePlayer,
						"You gained power", IChatToPlayer.MessageType.NORMAL);
				player.addPower(Fractions.getInstance().getConfig().getInt("powerGainAmount"));
			}
			
		}
	}
}
