/*
 * Wraps only the user id used by GetCoinParameter.
 */
package com.priralix.core.getcoin.entity;

public class GetCoinUserExecute {
    private String user_id;

    public GetCoinUserExecute(String user_id) {
        this.user_id = user_id;
    }
}
