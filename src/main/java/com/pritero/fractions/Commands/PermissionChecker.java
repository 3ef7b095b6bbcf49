/*
 * Checks whether a faction member's rank grants a given permission by looking up their rank and
 * reading its permission node; the player must have a rank entry.
 */
package com.pritero.fractions.Commands;

import com.pritero.fractions.Models.Factions.FactionObject;
import com.pritero.fractions.Permissions.PermissionsEnum;

import java.util.UUID;

public class PermissionChecker {
    public static boolean isPermissionTrue(FactionObject factionObject, UUID playerUUID, PermissionsEnum.permission permission){
        return factionObject.getMemberToRankMap().get(playerUUID).getPermissionNode().getPermission(permission);
    }
}
