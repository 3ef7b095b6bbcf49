/*
 * Lets a faction owner turn one permission on or off for a named rank. The expected arguments are:
 * the subcommand word, "set", a permission constant name, a rank name and "true" or "false". Fewer
 * than five arguments gets a usage message. Any second word other than "set" does nothing. The
 * owner check, the permission name, the boolean and the rank name are each validated in turn
 * before the rank's permission node is updated in place. Because the node belongs to the rank, the
 * change applies to every member holding that rank.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;
import com.pritero.fractions.Permissions.IRank;
import com.pritero.fractions.Permissions.PermissionsEnum;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * The command for changing permissions
 */
public class PermissionCommand extends Command implements ICommand{

    public PermissionCommand(IChatToPlayer chatToPlayer, IPlayers players, IFactions factions, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        super(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator);
    }

    @Override
    public void execute(Player sender, String[] args) {
        // Example: "/fr permission set Invite member true" gives args ["permission", "set",
        // "Invite", "member", "true"], which is exactly five.
        if (args.length < 5) {
            chatToPlayer.sendMessageToPlayer(sender, "Error, command usage: " + ChatColor.GOLD + "/fr permission set <permission> <rank> <true|false>", IChatToPlayer.MessageType.ERROR);
            return;
        }
        if(args[1].equalsIgnoreCase("set")){
            FactionObject factionSenderBelongsTo = playerToFactionMap.getAllPlayers().get(sender.getUniqueId());
            if(factionSenderBelongsTo != null && factionSenderBelongsTo.getFactionOwner().getUuid().equals(sender.getUniqueId())){
                PermissionsEnum.permission permission = null;
                try {
                    // valueOf needs the exact, case-sensitive enum constant name. Any other
                    // spelling throws IllegalArgumentException and is reported as not found.
                    permission = PermissionsEnum.permission.valueOf(args[2]);
                }
                catch(IllegalArgumentException e){
                    chatToPlayer.sendMessageToPlayer(sender, "Could not find the specified permission", IChatToPlayer.MessageType.ERROR);
                    return;
                }

                String rankName = args[3];

                // This explicit check is needed because parseBoolean turns any text other than
                // "true" into false. Without it, a typo would silently disable the permission.
                if(!args[4].equalsIgnoreCase("true") && !args[4].equalsIgnoreCase("false")){
                    chatToPlayer.sendMessageToPlayer(sender, "Could not parse boolean", IChatToPlayer.MessageType.ERROR);
                    return;
                }

                Boolean value = Boolean.parseBoolean(args[4]);

                boolean foundRank = false;
                // Rank names are matched ignoring case, and only the first matching rank in the
                // map's iteration order is changed.
                for(Map.Entry<Integer, IRank> rankEntry : factionSenderBelongsTo.getRankIDToRankMap().entrySet()){
                    if(rankEntry.getValue().getRankName().equalsIgnoreCase(rankName)){
                        rankEntry.getValue().getPermissionNode().setPermission(permission, value);
                        chatToPlayer.sendMessageToPlayer(sender, "Successfully changed permission", IChatToPlayer.MessageType.NORMAL);
                        foundRank = true;
                        break;
                    }
                }

                if(!foundRank){
                    chatToPlayer.sendMessageToPlayer(sender, "Could not find the specified rank", IChatToPlayer.MessageType.ERROR);
                }
            }

            else{
                chatToPlayer.sendMessageToPlayer(sender, "You are either not in a faction or not the owner of this faction", IChatToPlayer.MessageType.ERROR);
            }
        }
    }
}
