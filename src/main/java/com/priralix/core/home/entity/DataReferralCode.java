/*
 * Wraps one referral account record under an account field.
 */
package com.priralix.core.home.entity;

public class DataReferralCode {
    private AccountReferral account;

    public AccountReferral getAccount() {
        return account;
    }
}
