/*
 * Routes the plugin's command to a subcommand handler. The first argument names the subcommand,
 * and the matching handler from a map keyed by name runs with the sender and the full argument
 * array. Handlers are built once in the constructor, all sharing the same service objects, and are
 * reused for every later call. Only players are served, and the boolean result tells Bukkit
 * whether the input was understood.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.FactionUtils.Maps.IChunkToFactionMap;
import com.pritero.fractions.FactionUtils.Maps.IPlayerToFactionMap;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.IPlayers;
import com.pritero.fractions.Models.TaxTimer.ITaxCalculator;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as a Bukkit CommandExecutor; onCommand's boolean result follows that contract, where
 * false makes Bukkit show the command's configured usage text.
 */
public class CommandInvoker implements CommandExecutor {

    /**
     * These hold the same service objects that are handed to each handler; onCommand itself reads
     * none of them.
     */
    private IPlayers players;
    private IPlayerToFactionMap playerToFactionMap;
    private IFactions factions;
    private IChatToPlayer chatToPlayer;
    private IChunkToFactionMap chunkToFactionMap;
    private ITaxCalculator taxCalculator;

    /**
     * Maps a lowercase subcommand name to its single shared handler; it is filled only in the
     * constructor, so its contents never change afterwards.
     */
    private Map<String, ICommand> commands = new HashMap<>();

    /**
     * Parameter order here differs from the handler constructors (factions before players, then
     * chatToPlayer), so each put call below reorders the arguments to match Command's signature.
     */
    public CommandInvoker(IFactions factions, IPlayers players, IChatToPlayer chatToPlayer, IPlayerToFactionMap playerToFactionMap, IChunkToFactionMap chunkToFactionMap, ITaxCalculator taxCalculator) {
        this.factions = factions;
        this.players = players;
        this.chatToPlayer = chatToPlayer;
        this.playerToFactionMap = playerToFactionMap;
        this.chunkToFactionMap = chunkToFactionMap;
        this.taxCalculator = taxCalculator;

        // Keys must be lowercase and match the switch labels in onCommand. A label with no entry
        // here would make get return null.
        commands.put("admin", new AdminCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("create", new CreateCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("list", new ListCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("info", new InfoCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("disband", new DisbandCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("leave", new LeaveCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("owner", new OwnerCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("invite", new InviteCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("tax", new TaxCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("accept", new AcceptCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("reject", new RejectCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("power", new PowerCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("permission", new PermissionCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("rank", new RankCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("kick", new KickCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("claim", new ClaimCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("unclaim", new UnclaimCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("promote", new PromoteCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("demote", new DemoteCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("deposit", new DepositCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        commands.put("withdraw", new WithdrawCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
        // All 22 names registered here have a matching switch label in onCommand. The switch
        // repeats each name, so adding a subcommand needs both a put here and a case there.
        commands.put("map", new MapCommand(chatToPlayer, players, factions, playerToFactionMap, chunkToFactionMap, taxCalculator));
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {

        // Console senders and command blocks are not Player instances, while the handlers need a
        // Player for UUID, location and world, so those senders get false and the usage text.
        if (!(sender instanceof Player)) {
            return false;
        }

        final Player player = (Player) sender;
        
        // A bare command with no arguments falls through to return false.
        if (args.length > 0) {
            // Lowercasing only the selector makes "/fr CLAIM" and "/fr claim" reach the same
            // handler, while later arguments keep their case, so faction and player names arrive
            // as typed.
            switch (args[0].toLowerCase()) {
                case "admin":
                    // The whole args array is passed, subcommand word included, which is why
                    // handlers read their own parameters from index 1 onward.
                    commands.get("admin").execute(player, args);
                    break;
                case "create":
                    commands.get("create").execute(player, args);
                    break;
                case "list":
                    commands.get("list").execute(player, args);
                    break;
                case "info":
                    commands.get("info").execute(player, args);
                    break;
                case "disband":
                    commands.get("disband").execute(player, args);
                    break;
                case "leave":
                    commands.get("leave").execute(player, args);
                    break;
                case "owner":
                    commands.get("owner").execute(player, args);
                    break;
                case "invite":
                    commands.get("invite").execute(player, args);
                    break;
                case "tax":
                    commands.get("tax").execute(player, args);
                    break;
                case "accept":
                    commands.get("accept").execute(player, args);
                    break;
                case "reject":
                    commands.get("reject").execute(player, args);
                    break;
                case "power":
                    commands.get("power").execute(player, args);
                    break;
                case "permission":
                    commands.get("permission").execute(player, args);
                    break;
                case "rank":
                    commands.get("rank").execute(player, args);
                    break;
                case "kick":
                    commands.get("kick").execute(player, args);
                    break;
                case "promote":
                    commands.get("promote").execute(player, args);
                    break;
                case "demote":
                    commands.get("demote").execute(player, args);
                    break;
                case "claim":
                    commands.get("claim").execute(player, args);
                    break;
                case "unclaim":
                    commands.get("unclaim").execute(player, args);
                    break;
                case "deposit":
                    commands.get("deposit").execute(player, args);
                    break;
                case "withdraw":
                    commands.get("withdraw").execute(player, args);
                    break;
                case "map":
                    commands.get("map").execute(player, args);
                    break;
                // Unknown subcommands return false so Bukkit shows the usage text. Every matched
                // case returns true even when the handler reported an error in chat, which avoids
                // a second usage message.
                default:
                    return false;
            }
            return true;
        }

        return false;
    }

    private void depositWithdrawFactionMoney(boolean shouldDeposit, FactionObject faction, Player player, String[] args) {
    }
}
