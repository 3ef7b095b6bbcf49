/*
 * Member rank with ID 2, between Recruit at 1 and Trusted at 3.
 */
package com.pritero.fractions.Permissions;

public class RankMember implements IRank {

    private int rankID = 2;
    /**
     * Each RankMember builds its own node, so two instances never share flags.
     */
    private IPermissionNode permissionNode = new BaseMemberPermissions();
    private String rankName = "Member";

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
