/*
 * Turns every permission on, so an owner node starts with all flags true, and calls update on each
 * registered observer after every setPermission.
 */
package com.pritero.fractions.Permissions;

import com.pritero.fractions.IObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseOwnerPermissions extends BaseDefaultPermissions implements IPermissionNode {

    List<IObserver> observers = new ArrayList<>();

    public BaseOwnerPermissions(){

        // Looping over values() means any value later added to the enum is granted to owners with
        // no change in this class.
        for (PermissionsEnum.permission permission : PermissionsEnum.permission.values()) {
            setPermission(permission, true);
        }

    }

    @Override
    public void setPermission(PermissionsEnum.permission permission, Boolean value) {
        permissions.put(permission, value);
        notifyAllSubscribersOfChange();
    }

    @Override
    public Boolean getPermission(PermissionsEnum.permission permission) {
        // This is non-null for any enum value, because the base constructor puts every key; a null
        // comes back only if null was stored through setPermission.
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
