/*
 * Moves money from a player's own balance into their faction's bank. The command runs only when
 * both the "enableEconomy" and "enableFactionBank" config flags are true. It then checks, in
 * order, that the player is in a faction, that their rank holds the Deposit permission, that an
 * amount was given, that it is a positive whole number and that the player can afford it. Each
 * failed check sends an error message and stops. A passing request sends a success message,
 * withdraws the amount from the player's economy account and adds it to the faction.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;
import com.pritero.fractions.Permissions.PermissionsEnum;

import org.bukkit.entity.Player;

public class DepositCommand extends Command implements ICommand{

    public DepositCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // Both flags must be true; if either is false or absent, control falls through to the
        // "bank is disabled" message at the end.
        if(Fractions.getInstance().getConfig().getBoolean("enableEconomy") && Fractions.getInstance().getConfig().getBoolean("enableFactionBank")){
            FactionObject faction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
            if(faction == null){
                chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // This check must come after the null check, because PermissionChecker reads the
            // sender's rank from the faction.
            if(!PermissionChecker.isPermissionTrue(faction, sender.getUniqueId(), PermissionsEnum.permission.Deposit)){
                chatToPlayer.sendMessageToPlayer(sender, "You do not have permission to deposit money to the faction", IChatToPlayer.MessageType.ERROR);
                return;
            }

            if(args.length < 2){
                chatToPlayer.sendMessageToPlayer(sender, "Please enter an amount", IChatToPlayer.MessageType.ERROR);
                return;
            }

            int amount = 0;
            try {
                // args[0] is the subcommand word, so the amount is args[1]. parseInt rejects
                // decimals such as "2.5" and values outside the int range, and both lead to the
                // "valid amount" error.
                amount = Integer.parseInt(args[1]);
            }
            catch(NumberFormatException e){
                chatToPlayer.sendMessageToPlayer(sender, "Please enter a valid amount", IChatToPlayer.MessageType.ERROR);
                return;
            }

            if(amount <= 0){
                chatToPlayer.sendMessageToPlayer(sender, "Please enter a positive number", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // Example: with a balance of 50, a request for 80 is refused here and nothing is
            // withdrawn or added.
            if(Fractions.getEconomy().getBalance(sender) < amount){
                chatToPlayer.sendMessageToPlayer(sender, "You do not have enough money for that transaction", IChatToPlayer.MessageType.ERROR);
                return;
            }

            chatToPlayer.sendMessageToPlayer(sender, "Successfully deposited $" + amount + " to faction bank", IChatToPlayer.MessageType.NORMAL);
            Fractions.getEconomy().withdrawPlayer(sender, amount);
            faction.addMoney(amount);
            return;
        }

        chatToPlayer.sendMessageToPlayer(sender, "Factions bank is disabled", IChatToPlayer.MessageType.ERROR);
    }
}
