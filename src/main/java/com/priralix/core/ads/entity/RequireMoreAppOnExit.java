/*
 * Holds the exit prompt settings read from "require_more_app_on_exit": an enable switch, a link, a
 * title, a message and notes. GetAdsAsyncTask fills every field before passing the object on.
 */
package com.priralix.core.ads.entity;

public class RequireMoreAppOnExit {
    private boolean enable;
    private String app_link;
    /**
     * The field and the JSON key are both spelled "dialong_title"; renaming one breaks the parse.
     */
    private String dialong_title;
    private String dialog_message;
    private String notes;

    public boolean isEnable() {
        return enable;
    }

    /**
     * The parameter is named enabled, but it sets the enable field.
     */
    public void setEnable(boolean enabled) {
        this.enable = enabled;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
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
