/*
 * Lists all factions to the sender, one page at a time. With no page argument page 1 is shown.
 * Otherwise args[1] is parsed as the page number, and a non-numeric value gets an error. The
 * factions map's values are copied into a new list in the map's iteration order. Paging and any
 * range handling are left to listFactionsToPlayer.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import java.util.ArrayList;

import org.bukkit.entity.Player;

/**
 * The command for listing factions
 */
public class ListCommand extends Command implements ICommand{

    public ListCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        if(args.length < 2){
            // A new list is built on each call, so the paging code gets a snapshot rather than the
            // live map view.
            chatToPlayer.listFactionsToPlayer(sender, new ArrayList<>(factions.getFactions().values()), 1);
        }
        else {
            try{
                // No range check is made here, so 0 or negative numbers are passed through as they
                // are.
                int pageNumber = Integer.parseInt(args[1]);
                chatToPlayer.listFactionsToPlayer(sender, new ArrayList<>(factions.getFactions().values()), pageNumber);
            }
            catch(NumberFormatException e){
                chatToPlayer.sendMessageToPlayer(sender, "Could not parse page number", IChatToPlayer.MessageType.ERROR);
            }
        }
    }
}
