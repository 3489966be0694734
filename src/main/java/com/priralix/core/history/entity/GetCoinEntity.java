/*
 * A plain bean for one coin-history entry, with every value held as a string. Getters and setters
 * come in pairs except for type, which has only a setter in this class.
 */
package com.priralix.core.history.entity;

/**
 * Coins the account earned: how many, when, how, and the offered app if there was one.
 */
public class GetCoinEntity {
    /**
     * The amount is text, so it has to be parsed before any arithmetic. Holding it as text lets
     * the value be shown as received.
     */
    private String added_coin;
    /**
     * data and date are separate fields, each with its own getter.
     */
    private String data;
    private String app_icon_url;
    private String app_name;
    private String date;
    private String type;

    public String getAdded_coin() {
        return added_coin;
    }

    public void setAdded_coin(String added_coin) {
        this.added_coin = added_coin;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
