/*
 * Owner rank with ID 10, the largest ID next to Recruit 1, Member 2 and Trusted 3.
 */
package com.pritero.fractions.Permissions;

public class RankOwner implements IRank {

    private int rankID = 10;
    /**
     * Each RankOwner builds its own node, so instances never share flags.
     */
    private IPermissionNode permissionNode = new BaseOwnerPermissions();
    private String rankName = "Owner";

    @Override
    public int getRankID() {
        return rankID;
    }

    @Override
    public IPermissionNode getPermissionNode() {
        return permissionNode;
    }

    @Override
    public String getRankName() {
        return rankName;
    }
}
