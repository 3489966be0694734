/*
 * Holds the account fields, each kept as a string, that a successful referral code request
 * returns.
 */
package com.priralix.core.home.entity;

public class AccountReferral {
    private String account_id;
    private String user_id;
    private String balance;

    public String getAccount_id() {
        return account_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getBalance() {
        return balance;
    }

}
