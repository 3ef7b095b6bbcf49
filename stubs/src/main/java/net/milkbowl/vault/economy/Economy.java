// Stand-in for net.milkbowl.vault.economy.Economy (Vault API): the members Fractions calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    double getBalance(OfflinePlayer player);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);

    /**
     * Fails, taking nothing, when the player has less than the amount.
     */
    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
