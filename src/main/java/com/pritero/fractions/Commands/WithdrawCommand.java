/*
 * Moves money from the sender's faction bank into the sender's personal economy account. The
 * "enableEconomy" and "enableFactionBank" config flags must both be true. The sender must then be
 * in a faction, hold the Withdraw permission, and give a positive integer that the faction balance
 * covers. Each failed check ends with one error message. The money is paid out through
 * Fractions.getEconomy().depositPlayer, and the faction bank is then reduced with removeMoney.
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

public class WithdrawCommand extends Command implements ICommand{

    public WithdrawCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // If either flag is false, every call gets the disabled message, whatever the arguments.
        if(Fractions.getInstance().getConfig().getBoolean("enableEconomy") && Fractions.getInstance().getConfig().getBoolean("enableFactionBank")) {

            FactionObject faction = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
            if(faction == null) {
                chatToPlayer.sendMessageToPlayer(sender, "You do not belong to a faction", IChatToPlayer.MessageType.ERROR);
                return;
            }
            if(!PermissionChecker.isPermissionTrue(faction, sender.getUniqueId(), PermissionsEnum.permission.Withdraw)) {
                chatToPlayer.sendMessageToPlayer(sender, "You do not have permission to withdraw money from the faction", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // args[0] is the subcommand word, so the amount must be at args[1].
            if(args.length < 2) {
                chatToPlayer.sendMessageToPlayer(sender, "Please enter an amount", IChatToPlayer.MessageType.ERROR);
                return;
            }

            int amount = 0;
            try {
                // Integer.parseInt rejects decimals, signs with other text, and values outside the
                // int range; "2.5" and "3000000000" both reach the catch.
                amount = Integer.parseInt(args[1]);
            }catch (NumberFormatException e) {
                chatToPlayer.sendMessageToPlayer(sender, "Please enter a valid amount", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // Zero and negative amounts are refused; without this check a negative amount would
            // pass the balance test below.
            if(amount <= 0) {
                chatToPlayer.sendMessageToPlayer(sender, "Please enter a positive number", IChatToPlayer.MessageType.ERROR);
                return;
            }

            // The balance must be at least the amount: a balance of 100 allows 100 but refuses
            // 101.
            if(faction.getBalance() < amount) {
                chatToPlayer.sendMessageToPlayer(sender, "Faction does not have enough money for that transaction", IChatToPlayer.MessageType.ERROR);
                return;
            }
            // The player is paid first, then the faction is debited by the same amount.
            Fractions.getEconomy().depositPlayer(sender, amount);
            faction.removeMoney(amount);
            chatToPlayer.sendMessageToPlayer(sender, "Successfully withdrew $"+amount+" from faction bank", IChatToPlayer.MessageType.NORMAL);


        }else{
            chatToPlayer.sendMessageToPlayer(sender, "Factions bank is disabled", IChatToPlayer.MessageType.ERROR);
        }
    }
}
