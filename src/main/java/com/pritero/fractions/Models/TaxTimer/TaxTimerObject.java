package com.pritero.fractions.Models.TaxTimer;

import com.pritero.fractions.FactionUtils.IChatToPlayer;
import com.pritero.fractions.Fractions;
import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Models.Factions.IFactions;
import com.pritero.fractions.Models.Players.PlayerObject;
import com.pritero.fractions.Persistance.Config.IConfig;
import com.pritero.fractions.Persistance.TaxTimer.ILoadTaxTimer;
import com.pritero.fractions.Persistance.TaxTimer.ISaveTaxTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Charges the calculated tax from the faction balance each period; a shortfall empties the balance
 * and removes power from one member.
 */
public class TaxTimerObject implements ITaxTimer {
    private ITaxCalculator taxCalculator;
    private IFactions factions;
    private ILoadTaxTimer loadTaxTimer;
    private IConfig taxTimerConfig;
    private int currentTime;
    private ISaveTaxTimer saveTaxTimer;
    private BukkitRunnable timertask;

    public TaxTimerObject(ISaveTaxTimer saveTaxTimer, ILoadTaxTimer loadTaxTimer, IConfig taxTimerConfig, IFactions factions, ITaxCalculator taxCalculator) {
        this.saveTaxTimer = saveTaxTimer;
        this.loadTaxTimer = loadTaxTimer;
        this.taxTimerConfig = taxTimerConfig;
        this.factions = factions;
        this.taxCalculator = taxCalculator;

        // The task must exist before init, which the constructor calls and which schedules it.
        timertask = new BukkitRunnable() {
            @Override
            public void run() {
                checkForFactionsTax();
            }
        };

        init();
    }

    @Override
    public int getCurrentTime() {
        return currentTime;
    }

    @Override
    public void setCurrentTime(int time) {
        currentTime = time;
        // Saved at once so the new time survives a restart.
        saveCurrentTime();
    }

    /**
     * Runs on the server thread, as the scheduler runs it. currentTime counts seconds of checks and is
     * carried across restarts by load and save.
     */
    @Override
    public void checkForFactionsTax() {
        // Advanced before the null check, so time still counts with no factions, but that tick is
        // not saved.
        currentTime += Fractions.getInstance().getConfig().getInt("timeBetweenTaxChecks");

        if (factions == null) {
            return;
        }

        for (Map.Entry<String, FactionObject> factionObjectEntry : factions.getFactions().entrySet()) {
            FactionObject currentFaction = factionObjectEntry.getValue();

            // Check if the time to calculate the tax for the faction has arrived
            if (currentTime >= currentFaction.getNextTaxDueTime()) {
                // Only a faction that cannot pay is frozen, until the next check where it is not
                // due. The due time is reset from currentTime, so a late check shifts the schedule.
                int total = taxCalculator.calculate(currentFaction);

                // A balance exactly equal to the tax is paid. Example: balance 50, tax 80 sets the
                // balance to 0 and takes power; nothing is partly paid.
                if (currentFaction.getBalance() - total < 0) {
                    // If the factions balance is too low to pay tax, remove power
                    currentFaction.setBalance(0);

                    // Get every member from the faction
                    PlayerObject[] members = currentFaction.getFactionMembers().values().toArray(
                            new PlayerObject[currentFaction.getFactionMembers().size()]);

                    PlayerObject highestPowerMember;
                    List<PlayerObject> offlineMembers = new ArrayList<>();

                    // Find every offline member of the faction that is above their minimum power
                    for (PlayerObject member : members) {
                        Player tryToFindOnlinePlayer = Bukkit.getPlayer(member.getUuid());

                        // Members at their minimum are skipped because removing power from them
                        // changes nothing.
                        if (tryToFindOnlinePlayer == null && member.getPower() != member.getMinPower()) {
                            offlineMembers.add(member);
                        }
                    }

                    // If there are such offline members, take from the highest power one of them
                    // Otherwise take from the highest power member of the whole faction
                    if (offlineMembers.size() > 0) {
                        // Find the player with the most power that is offline
                        highestPowerMember = offlineMembers.get(0);
                            for (PlayerObject member : offlineMembers) {
                                // The strict comparison keeps the first of equally powerful
                                // members.
                                if (member.getPower() > highestPowerMember.getPower() && member.getPower() != member.getMinPower()) {
                                    highestPowerMember = member;
                                }
                        }
                    } else {

                        // Find the player with the most power among all members
                        highestPowerMember = members[0];
                        // Falls back to every member, online ones included; members[0] stays
                        // chosen even at its minimum if no one has more power.
                        for (PlayerObject member : members) {
                            if (member.getPower() > highestPowerMember.getPower() && member.getPower() != member.getMinPower()) {
                                highestPowerMember = member;
                            }
                        }
                    }

                    // Remove a reasonable amount of power from the highest power member
                    highestPowerMember.removePower(taxCalculator.calculatePowerLoss(currentFaction));

                    // Let the players know that their faction has lost power
                    currentFaction.messageAllOnlineMembers(ChatColor.RED + "Your faction has lost power due to not paying taxes", IChatToPlayer.MessageType.NORMAL);

                    // Freeze power gain until the next check, and let the players know
                    if (Fractions.getInstance().getConfig().getBoolean("freezeFactionMembersPowerGainOnTaxFailure")) {
                        currentFaction.setPowerGainFrozen(true);
                        currentFaction.messageAllOnlineMembers(ChatColor.RED + "Your power gain has been frozen until you can pay taxes", IChatToPlayer.MessageType.NORMAL);
                    }
                } else {
                    // Take the money required to pay the tax from the factions balance
                    currentFaction.setBalance(currentFaction.getBalance() - total);
                }

                // Set the next date for tax
                currentFaction.setNextTaxDueTime(currentTime + Fractions.getInstance().getConfig().getInt("timeBetweenTaxPayments"));
            } else {
                // Allow power gain back now that it has not yet hit the tax time
                currentFaction.setPowerGainFrozen(false);
            }
        }

        saveCurrentTime();
    }

    @Override
    public void cancelTimer() {
        // A cancelled BukkitRunnable cannot be scheduled again, so init after this throws.
        timertask.cancel();
    }

    @Override
    public void init() {
        loadCurrentTime();

        // Delay 0 runs a check on the first tick, so every start advances time by one interval.
        // The period is in ticks, 20 a second, so the setting is in seconds; scheduling this same
        // task a second time throws.
        timertask.runTaskTimer(Fractions.getInstance(), 0, Fractions.getInstance().getConfig().getInt("timeBetweenTaxChecks") * 20L);
    }

    @Override
    public void loadCurrentTime() {
        loadTaxTimer.load(this, taxTimerConfig);
    }

    @Override
    public void saveCurrentTime() {
        saveTaxTimer.save(this, taxTimerConfig);
    }

    @Override
    public void setFactions(IFactions factions) {
        this.factions = factions;
    }
}
