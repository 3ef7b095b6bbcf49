/*
 * Leaves every flag at the base value of false, so a recruit node starts with nothing granted.
 * Each setPermission writes the map, then calls update on the observers in the order they were
 * added.
 */
package com.pritero.fractions.Permissions;

import com.pritero.fractions.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseRecruitPermissions extends BaseDefaultPermissions implements IPermissionNode {

    List<IObserver> observers = new ArrayList<>();

    public BaseRecruitPermissions(){

    }

    @Override
    public void setPermission(PermissionsEnum.permission permission, Boolean value) {
        permissions.put(permission, value);
        notifyAllSubscribersOfChange();
    }

    @Override
    public Boolean getPermission(PermissionsEnum.permission permission) {
        return permissions.get(permission);
    }

    @Override
    public Map<PermissionsEnum.permission, Boolean> getAllPermissions() {
        return permissions;
    }

    @Override
    public void addObserver(IObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(IObserver observer) {
        // List.remove drops only the first equal entry, so an observer added twice stays
        // registered once.
        observers.remove(observer);
    }

    private void notifyAllSubscribersOfChange() {
        for (IObserver observer : observers) {
            observer.update();
        }
    }
}
