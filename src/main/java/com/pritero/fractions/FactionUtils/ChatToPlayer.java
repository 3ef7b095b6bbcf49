/*
 * Formats plugin chat output: every message goes through sendMessageToPlayer, which adds a gold
 * plugin prefix, a red error marker for ERROR messages, and then resets the text to white. The
 * faction list shows one page of a caller-supplied list, sized by the factionsPerListPage config
 * value. The detail view builds one multi-line message from a faction's fields and adds bank and
 * tax lines only when their config flags are set. Tax amount and power loss come from the injected
 * calculator, and the time left is the faction's due time minus the injected timer's current time,
 * shown in hours and minutes.
 */
package com.pritero.fractions.FactionUtils;

import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;
import com.pritero.fractions.Models.TaxTimer.ITaxTimer;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatToPlayer implements IChatToPlayer {
	
	/**
	 * Prepended to every message, ahead of the optional error marker.
	 */
	private static final String prefix = ChatColor.GOLD + "[Fractions]: ";
	private static final String error = ChatColor.RED + "ERROR - ";
	
	private ITaxTimer taxTimer;
	private ITaxCalculator taxCalculator;
	public ChatToPlayer(ITaxCalculator taxCalculator, ITaxTimer taxTimer) {
		this.taxCalculator = taxCalculator;
		this.taxTimer = taxTimer;
	}

	@Override
	public void sendMessageToPlayer(Player player, String message, MessageType messageType) {
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		// Only ERROR adds the red marker; NORMAL falls through to no extra text.
		switch(messageType) {
			case ERROR:
				sb.append(error);
			break;
			default:
			break;
		}
		// Resets the colour so the message starts white after a gold or red prefix; colour codes
		// inside the message still apply after this.
		sb.append(ChatColor.WHITE);
		sb.append(message);
		player.sendMessage(sb.toString());
	}

	@Override
	public void listFactionsToPlayer(Player player, List<FactionObject> factions, int page) {
		int numberOfFactions = factions.size();
		// factionsPerListPage is a divisor and must be above zero. pagesRequired counts the pages
		// after the first: with 12 factions and 5 per page it is 2, so pages 1 to 3 are valid,
		// and with 10 it is 1. No factions still give page 1.
		int pagesRequired = (numberOfFactions - 1) / Fractions.getInstance().getConfig().getInt("factionsPerListPage");
		int factionsPerPage = Fractions.getInstance().getConfig().getInt("factionsPerListPage");
		
		// Pages are 1-based; a page below 1, or a page past the last one, gets a message instead
		// of a list.
		if(page - 1 > pagesRequired || page < 1) {
			sendMessageToPlayer(player, "Page " + page + " is not a valid page", MessageType.NORMAL);
			return;
		}
		// Switches to a 0-based page for index arithmetic; it is turned back to 1-based before the
		// footer.
		page--;
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append(ChatColor.GOLD + "---------------------\n" + ChatColor.WHITE);
		
		if(numberOfFactions == 0) {
			sb.append("No factions to display" + "\n");
		} else {
			// Walks one page of indices. For example, page 3 of 12 factions at 5 per page covers
			// indices 10 to 14 and stops at 12 through the bound check below.
			for(int i = page * factionsPerPage; i < (page * factionsPerPage) + factionsPerPage; i++) {
				if(i + 1 > numberOfFactions) {
					break;
				}
				FactionObject currentFaction = factions.get(i);
				sb.append("Faction: " + currentFaction.getFactionName() + "\n");
				sb.append("Power: " + currentFaction.getPower() + "\n");
				sb.append("Claimed Chunks: " + currentFaction.getClaimedChunks().size() + "\n");
				
				// Adds a separator only when another entry follows on the same page; the closing
				// separator after the loop ends the block.
				if(i + 1 < (page * factionsPerPage) + factionsPerPage && factions.size() > i + 1) {
					sb.append(ChatColor.GOLD + "---------------------\n" + ChatColor.WHITE);
				}
			}
			sb.append(ChatColor.GOLD + "---------------------\n" + ChatColor.WHITE);
		}
		page++;
		// Footer shows the 1-based page and the total page count, pagesRequired plus one.
		sb.append(ChatColor.GOLD + "Page " + page + "/" + (pagesRequired + 1) + ChatColor.WHITE);
		sendMessageToPlayer(player, sb.toString(), MessageType.NORMAL);
	}

	@Override
	public void factionDetails(Player player, FactionObject factionObject) {
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append(ChatColor.GOLD + "---------------------\n" + ChatColor.WHITE);
		sb.append("Faction: " + factionObject.getFactionName() + "\n");
		sb.append("Owner: " + factionObject.getFactionOwner().getName() + "\n");
		sb.append("Members: ");
		for(Map.Entry<UUID, PlayerObject> member : factionObject.getFactionMembers().entrySet()) {
			sb.append(member.getValue().getName() + " ");
		}
		sb.append("\nPower: " + factionObject.getPower() + "/" + factionObject.getMaxPower() + "\n");
		
		sb.append("\nClaimed Chunks: " + factionObject.getClaimedChunks().size() + "\n");
		
		// Both flags are read from config on every call, not cached in this object.
		if(Fractions.getInstance().getConfig().getBoolean("enableFactionBank")) {
			sb.append("\nBalance: $" + factionObject.getBalance() + "\n");
		}
		
		if(Fractions.getInstance().getConfig().getBoolean("enableFactionTaxes")) {
			sb.append("\nTax Amount: $" + taxCalculator.calculate(factionObject) + "\n");
			sb.append("\nTax Time: " + convertSecondsToTimeFormat(factionObject.getNextTaxDueTime() - taxTimer.getCurrentTime()) + "\n");
			sb.append("\nPower Loss On Tax Failure : " + taxCalculator.calculatePowerLoss(factionObject) + "\n");
			sb.append("\nPower Gain Frozen : " + factionObject.isPowerGainFrozen() + "\n");
			sb.append("\nTaxes Paid : " + factionObject.isTaxesPaid() + "\n");
			
			// The closing separator is only added together with the tax section.
			sb.append(ChatColor.GOLD + "---------------------" + ChatColor.WHITE);
		}
		sendMessageToPlayer(player, sb.toString(), MessageType.NORMAL);
	}
	
	/**
	 * Takes whole hours, then whole minutes of the remainder, and drops leftover seconds, so 3725
	 * gives "1 hour(s) 2 minute(s) " with a trailing space.
	 */
	private String convertSecondsToTimeFormat(int seconds) {
		StringBuilder sb = new StringBuilder();
		int hours = (int) TimeUnit.SECONDS.toHours(seconds);
		sb.append(hours + " hour(s) ");
		
		seconds = seconds - (hours * 3600);
		int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds);
		sb.append(minutes + " minute(s) ");
		
		return sb.toString();
	}
}
