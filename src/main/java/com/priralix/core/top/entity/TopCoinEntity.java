/*
 * Holds one leaderboard row: avatar image URL, coin total kept as text, user name and an int rank.
 * TopCoinAdapter reads all four getters; order picks the rank badge and is also shown as the badge
 * text.
 */
package com.priralix.core.top.entity;

public class TopCoinEntity {
    private String avatar_url;
    private String coins;
    private String user_name;
    private int order;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
