/*
 * Login reply payload for one user, holding profile strings, referral and device identifiers, an
 * int notification setting and an updated-info flag. It also nests the Account and AppConfig
 * objects, and all of it is exposed only through getters.
 */
package com.priralix.core.login.entity;

public class FacebookAccountData {
    private String username;
    private String avatar_url;
    private String email;
    private String sex;
    private String user_id;
    private String referral_code;
    private String device_id;
    private int notification_setting;
    private boolean user_upated_info;
    /**
     * Both nested objects arrive in the same reply, and either is null when its key is missing; no
     * getter here substitutes a default, unlike getGAME_MINI_CONFIG.
     */
    private Account account;
    private AppConfig app_config;

    public int getNotification_setting() {
        return notification_setting;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public Account getAccount() {
        return account;
    }

    public AppConfig getApp_config() {
        return app_config;
    }

    public boolean isUser_upated_info() {
        return user_upated_info;
    }
}
