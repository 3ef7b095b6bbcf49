/*
 * Keeps one granted flag per permission value, and the constructor fills the map with every
 * permission set to false.
 */
package com.pritero.fractions.Permissions;

import java.util.HashMap;
import java.util.Map;

public class BaseDefaultPermissions {

    protected Map<PermissionsEnum.permission, Boolean> permissions = new HashMap<>();

    public BaseDefaultPermissions(){
        for (PermissionsEnum.permission permissionEntry : PermissionsEnum.permission.values()) {
            permissions.put(permissionEntry, false);
        }
    }

}
