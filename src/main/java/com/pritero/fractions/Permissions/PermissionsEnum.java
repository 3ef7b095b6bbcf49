/*
 * Lists the eight actions a rank can be granted, inside a holder class.
 */
package com.pritero.fractions.Permissions;

public class PermissionsEnum {

    public enum permission {
        Build,
        Claim,
        Invite,
        Kick,
        Promote,
        Demote,
        Deposit,
        Withdraw
    }

}
