/*
 * Holds the update prompt settings read from "require_update_app". It carries the same switch,
 * link and dialog text as the exit prompt, plus a target version code. GetAdsAsyncTask fills every
 * field from required keys before calling updateApp.
 */
package com.priralix.core.ads.entity;

public class RequireUpdateApp {
    private boolean enable;
    private String app_link;
    /**
     * Parsed with getInt, which also accepts a numeric string and truncates fractions, so 12.7
     * becomes 12.
     */
    private int app_version_code;
    /**
     * The key is spelled "dialong_title" both here and in the config.
     */
    private String dialong_title;
    private String dialog_message;
    private String notes;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public int getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(int app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getDialong_title() {
        return dialong_title;
    }

    public void setDialong_title(String dialong_title) {
        this.dialong_title = dialong_title;
    }

    public String getDialog_message() {
        return dialog_message;
    }

    public void setDialog_message(String dialog_message) {
        this.dialog_message = dialog_message;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
