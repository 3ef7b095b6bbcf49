/*
 * Trusted rank with ID 3, between Member at 2 and Owner at 10.
 */
package com.pritero.fractions.Permissions;

public class RankTrusted implements IRank {

    private int rankID = 3;
    /**
     * Each RankTrusted builds its own node, so instances never share flags.
     */
    private IPermissionNode permissionNode = new BaseTrustedPermissions();
    private String rankName = "Trusted";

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
