// Stand-in for org.bukkit.command.CommandExecutor (Bukkit API 1.18).
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * Returning false makes the server show the command's usage.
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
