/*
 * Single entry point for every command: the player and raw arguments.
 */
package com.pritero.fractions.Commands;

import org.bukkit.entity.Player;

public interface ICommand {
    void execute(Player sender, String[] args);
}
