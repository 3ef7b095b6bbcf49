/*
 * Defines a rank's permission set: read or write one flag, read the whole map, and register
 * observers through IObservable.
 */
package com.pritero.fractions.Permissions;

import com.pritero.fractions.IObservable;

import java.util.Map;

public interface IPermissionNode extends IObservable {

    public void setPermission(PermissionsEnum.permission permission, Boolean value);

    public Boolean getPermission(PermissionsEnum.permission permission);

    public Map<PermissionsEnum.permission, Boolean> getAllPermissions();

}
