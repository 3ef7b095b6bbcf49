// Stand-in for org.bukkit.command.CommandSender (Bukkit API 1.18), with the Permissible member it inherits.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
