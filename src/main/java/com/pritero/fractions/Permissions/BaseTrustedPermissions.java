/*
 * Grants a fixed list of permissions at build time, and after every setPermission calls update on
 * each observer in the order they were added.
 */
package com.pritero.fractions.Permissions;

import com.pritero.fractions.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseTrustedPermissions extends BaseDefaultPermissions implements IPermissionNode {

    List<IObserver> observers = new ArrayList<>();

    public BaseTrustedPermissions(){

        // These eight calls cover every value the enum has now, so a trusted node starts with the
        // same flags as an owner's; unlike the owner's loop, a new enum value would stay false
        // here.
        setPermission(PermissionsEnum.permission.Build, true);
        setPermission(PermissionsEnum.permission.Claim, true);
        setPermission(PermissionsEnum.permission.Invite, true);
        setPermission(PermissionsEnum.permission.Kick, true);
        setPermission(PermissionsEnum.permission.Promote, true);
        setPermission(PermissionsEnum.permission.Demote, true);
        setPermission(PermissionsEnum.permission.Deposit, true);
        setPermission(PermissionsEnum.permission.Withdraw, true);

    }

    @Override
    public void setPermission(PermissionsEnum.permission permission, Boolean value) {
        permissions.put(permission, value);
        // The map is written before the notice, so an observer that reads this node inside update
        // sees the new value; the notice fires even when the value is unchanged.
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
