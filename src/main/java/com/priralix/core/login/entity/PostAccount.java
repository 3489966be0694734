/*
 * Request body holding request and function strings plus login parameters, set only through the
 * constructor, with no getters.
 */
package com.priralix.core.login.entity;

public class PostAccount {
    private String request;
    private String function;
    private LoginParameter parameters;

    public PostAccount(String request, String function, LoginParameter parameters) {
        this.request = request;
        this.function = function;
        this.parameters = parameters;
    }
}
