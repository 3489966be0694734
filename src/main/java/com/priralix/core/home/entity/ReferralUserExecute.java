/*
 * Names the acting user, written as user_id in the request.
 */
package com.priralix.core.home.entity;

public class ReferralUserExecute {
    private String user_id;

    public ReferralUserExecute(String user_id) {
        this.user_id = user_id;
    }
}
