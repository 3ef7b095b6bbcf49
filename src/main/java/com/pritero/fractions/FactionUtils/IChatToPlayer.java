package com.pritero.fractions.FactionUtils;

import com.pritero.fractions.Models.Factions.FactionObject;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Chat output for players. List pages are 1-based, and page 0 is rejected with a message.
 */
public interface IChatToPlayer {
	/**
	 * ERROR adds a red "ERROR - " after the prefix; NORMAL adds nothing.
	 */
	public enum MessageType {
		NORMAL,
		ERROR
		
	}
	/**
	 * Sends a message to a player, the message is prefixed with Fractions
	 * The message itself will default to WHITE
	 * For ERROR the prefix adds red and 'ERROR - '
	 * @param player
	 * @param message
	 * @param messageType
	 */
	public abstract void sendMessageToPlayer(Player player, String message, MessageType messageType);
	
	/**
	 * Lists factions to the player in a chat page
	 * @param player
	 * @param factions
	 * @param page
	 */
	public void listFactionsToPlayer(Player player, List<FactionObject> factions, int page);
	
	/**
	 * Sends a breakdown of a faction to a player
	 * @param player
	 * @param factionObject
	 */
	public abstract void factionDetails(Player player, FactionObject factionObject);
}
