package com.pritero.fractions.FactionUtils;

import java.util.UUID;

/**
 * In CombatTimerManager a player stays in combat until the first one-second check after expiry, up
 * to about a second past the duration.
 */
public interface ICombatTimerManager {
	
	/**
	 * Starts the timer task for checking whether a player is out of combat
	 */
	void init();
	
	/**
	 * Cancels the timer task for checking whether a player is out of combat
	 */
	void cancelTimer();
	
	
	/**
	 * Should be called when a player has put another player in combat
	 * Will save the time at which they were put into combat, and will
	 * take them back out of combat after the combat timer duration
	 * @param playerUUID
	 */
	public abstract void addPlayerInCombat(UUID playerUUID);
	
	/**
	 * Takes a player out of combat immediately
	 * @param playerUUID
	 */
	public abstract void removePlayerFromCombat(UUID playerUUID);
	
	/**
	 * Checks whether a player is in combat or not
	 * @param playerUUID
	 * @return true if the player is in combat
	 */
	public abstract boolean isPlayerInCombat(UUID playerUUID);
}
