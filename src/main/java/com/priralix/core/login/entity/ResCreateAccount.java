/*
 * Reply to an account call with a status, message, session id and FacebookAccountData payload,
 * read through getters; each is null when its key is absent.
 */
package com.priralix.core.login.entity;

public class ResCreateAccount {
    private FacebookAccountData data;
    private String status;
    private String session_id;
    private String message;

    public FacebookAccountData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getMessage() {
        return message;
    }
}
