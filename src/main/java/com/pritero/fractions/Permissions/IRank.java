/*
 * Describes a rank by a numeric ID, a name and its permission node.
 */
package com.pritero.fractions.Permissions;

public interface IRank {

    public int getRankID();

    public IPermissionNode getPermissionNode();

    public String getRankName();

}
