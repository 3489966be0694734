/*
 * Read-only holder for an account id, its owning user id and a balance, which is kept as a String
 * rather than a number.
 */
package com.priralix.core.login.entity;

public class Account {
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
