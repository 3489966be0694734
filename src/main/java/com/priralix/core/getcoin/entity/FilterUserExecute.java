/*
 * Holds the os, user id and country that FilterParameter carries, set once by the constructor.
 */
package com.priralix.core.getcoin.entity;

public class FilterUserExecute {
    private String os;
    private String user_id;
    private String country;

    public FilterUserExecute(String os, String user_id, String country) {
        this.os = os;
        this.user_id = user_id;
        this.country = country;
    }
}
