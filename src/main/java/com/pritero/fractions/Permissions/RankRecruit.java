/*
 * Recruit rank with ID 1, the smallest ID next to Member 2, Trusted 3 and Owner 10.
 */
package com.pritero.fractions.Permissions;

public class RankRecruit implements IRank {

    private int rankID = 1;
    /**
     * Each RankRecruit builds its own node, so instances never share flags.
     */
    private IPermissionNode permissionNode = new BaseRecruitPermissions();
    private String rankName = "Recruit";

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
