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
 * Settles tax by a paid flag on each faction instead of charging the balance; an unpaid period
 * freezes power gain and removes power.
 */
public class TaxChunkTaxTimerObject implements ITaxTimer {
    private ITaxCalculator taxCalculator;
    private IFactions factions;
    private ILoadTaxTimer loadTaxTimer;
    private IConfig taxTimerConfig;
    private int currentTime;
    private ISaveTaxTimer saveTaxTimer;
    private BukkitRunnable timertask;

    public TaxChunkTaxTimerObject(ISaveTaxTimer saveTaxTimer, ILoadTaxTimer loadTaxTimer, IConfig taxTimerConfig, IFactions factions, ITaxCalculator taxCalculator) {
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
        // Saved at once so the new time survives a restart.
        currentTime = time;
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
                // The paid flag is consumed here, so each period must be paid again. The due time
                // is then reset from currentTime, not from the old due time, so a late check
                // shifts the schedule.
                if (currentFaction.isTaxesPaid()) {
                    // If the faction has already paid taxes, allow them to gain power once again
                    currentFaction.setTaxesPaid(false);
                    currentFaction.setPowerGainFrozen(false);
                } else {
                    // If the faction has not paid taxes, freeze their power gain where
                    // freezeFactionMembersPowerGainOnTaxFailure asks for it
                    currentFaction.setPowerGainFrozen(Fractions.getInstance().getConfig().getBoolean("freezeFactionMembersPowerGainOnTaxFailure"));
                    currentFaction.setTaxesPaid(false);

                    if (Fractions.getInstance().getConfig().getBoolean("removePowerFromEveryMemberOnTaxFailure")) {
                        // This path takes the flat base loss from every member, not the
                        // calculator's scaled amount.
                        int powerToRemove = Fractions.getInstance().getConfig().getInt("powerLossOnTaxFailure");
                        for (PlayerObject playerObject : currentFaction.getFactionMembers().values()) {
                            // If this setting is on, then remove power from every member of the faction
                            playerObject.removePower(powerToRemove);
                        }
                    } else {
                        // The faction has not paid their taxes on time, now remove power from the player

                        // Get every member from the faction
                        PlayerObject[] members = currentFaction.getFactionMembers().values().toArray(
                                new PlayerObject[currentFaction.getFactionMembers().size()]);

                        PlayerObject highestPowerMember;
                        List<PlayerObject> offlineMembers = new ArrayList<>();

                        // Find every offline member of the faction that is above their minimum power
                        for (PlayerObject member : members) {
                            Player tryToFindOnlinePlayer = Bukkit.getPlayer(member.getUuid());

                            // Members at their minimum are skipped because removing power from
                            // them changes nothing.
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
                    }

                    // Let the players know that their faction has lost power
                    currentFaction.messageAllOnlineMembers(ChatColor.RED + "Your faction has lost power due to not paying taxes, Use " + ChatColor.GOLD + "/vf tax" + ChatColor.RED + " to find out how to pay tax",
                            IChatToPlayer.MessageType.NORMAL);

                    // Let the players know that their power gain has been frozen
                    if (Fractions.getInstance().getConfig().getBoolean("freezeFactionMembersPowerGainOnTaxFailure")) {
                        currentFaction.messageAllOnlineMembers(ChatColor.RED + "Your power gain has been frozen until you can pay taxes", IChatToPlayer.MessageType.NORMAL);
                    }
                }

                // Set the next date for tax, even if they paid or not, each will be taxed at the same time
                currentFaction.setNextTaxDueTime(currentTime + Fractions.getInstance().getConfig().getInt("timeBetweenTaxPayments"));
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
