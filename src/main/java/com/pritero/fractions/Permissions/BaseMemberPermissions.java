/*
 * Grants Build, Claim and Deposit on top of the all-false base map, and calls update on each
 * observer after every setPermission. The getters read the inherited map directly.
 * getAllPermissions returns that same map, so writes made through it skip the observer notice.
 */
package com.pritero.fractions.Permissions;

import com.pritero.fractions.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseMemberPermissions extends BaseDefaultPermissions implements IPermissionNode {

    List<IObserver> observers = new ArrayList<>();

    public BaseMemberPermissions(){

        // The observers list is set up before this body runs but is still empty here, so these
        // calls notify no one.
        setPermission(PermissionsEnum.permission.Build, true);
        setPermission(PermissionsEnum.permission.Claim, true);
        setPermission(PermissionsEnum.permission.Deposit, true);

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
        observers.remove(observer);
    }

    private void notifyAllSubscribersOfChange() {
        for (IObserver observer : observers) {
            observer.update();
        }
    }
}
