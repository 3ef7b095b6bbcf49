/*
 * Holds one player's power between a minimum and a maximum, along with combat and admin flags, and
 * tells its registered observers after each change to UUID, name or any power value. Observers are
 * called synchronously in the order they were added, so their updates finish before the setter
 * returns. The last-combat time and the admin flag change without any notification.
 */
package com.pritero.fractions.Models.Players;

import com.pritero.fractions.IObservable;
import com.pritero.fractions.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerObject implements IObservable {
    private UUID uuid;
    private String name;
    private int power, minPower, maxPower;
    /**
     * notifyAllSubscribersOfChange iterates this list, so an observer must not add or remove
     * observers inside its update(); that would break the loop with
     * ConcurrentModificationException.
     */
    private List<IObserver> observers = new ArrayList<>();
    private long lastCombatEncounter = 0;
    private boolean adminMode = false;

    public PlayerObject(UUID uuid, String name, int power, int minPower, int maxPower) {
        this.uuid = uuid;
        this.name = name;
        this.power = power;
        this.minPower = minPower;
        this.maxPower = maxPower;
    }

    @Override
    public void addObserver(IObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(IObserver observer) {
        observers.remove(observer);
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
        notifyAllSubscribersOfChange();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyAllSubscribersOfChange();
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
        notifyAllSubscribersOfChange();
    }

    public int getMinPower() {
        return minPower;
    }

    public void setMinPower(int minPower) {
        this.minPower = minPower;
        notifyAllSubscribersOfChange();
    }

    public int getMaxPower() {
        return maxPower;
    }

    /**
     * Clamps at maxPower: power 8, max 10 and amount 5 give 10. When power already equals maxPower
     * it returns early and notifies no one; otherwise it notifies even for an amount of zero.
     */
    public void addPower(int amount) {
        if (power == maxPower) {
            return;
        }
        if (power + amount <= maxPower) {
            this.power += amount;
        } else {
            this.power = maxPower;
        }

        notifyAllSubscribersOfChange();
    }

    /**
     * Clamps at minPower: power 3, min 0 and amount 5 give 0. Unlike addPower it has no early
     * return, so observers are told even when power was already at the minimum.
     */
    public void removePower(int amount) {
        if (power - amount >= minPower) {
            this.power -= amount;
        } else {
            this.power = minPower;
        }

        notifyAllSubscribersOfChange();
    }

    public void setMaxPower(int maxPower) {
        this.maxPower = maxPower;
        notifyAllSubscribersOfChange();
    }

    /**
     * Runs on the caller's thread, so changes made by the tax timer notify from the server thread.
     */
    private void notifyAllSubscribersOfChange() {
        for (IObserver observer : observers) {
            observer.update();
        }
    }

    public long getLastCombatEncounter() {
        return lastCombatEncounter;
    }

    /**
     * Neither this nor setAdminMode notifies observers, so changing these values triggers no
     * observer update.
     */
    public void setLastCombatEncounter(long lastCombatEncounter) {
        this.lastCombatEncounter = lastCombatEncounter;
    }

    public boolean isAdminMode() {
        return adminMode;
    }

    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;
    }
}
