/*
 * Holds the Admob switches read from the config's "admob" object, each field named exactly like
 * its JSON key. The parser builds one only when enable is true. All other flags are filled from
 * required keys, except show_admob_on_backPressed, which stays at false when its key is missing.
 * Each getter returns the field it pairs with, with no defaults or checks.
 */
package com.priralix.core.ads.entity;

public class AdmobAdsEntity {
    /**
     * When built by GetAdsAsyncTask this is always true, because disabled configs produce no
     * object.
     */
    private boolean enable;
    private boolean enable_welcome_screen;
    private boolean enable_on_download;
    private boolean enable_banner_home_screen;
    private boolean enable_banner_files_manager;
    private boolean enable_open_files_manager_screen;
    /**
     * This is the only optional key, so code must read false both as "off" and as "not
     * configured".
     */
    private boolean show_admob_on_backPressed;


    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable_welcome_screen() {
        return enable_welcome_screen;
    }

    public void setEnable_welcome_screen(boolean enable_welcome_screen) {
        this.enable_welcome_screen = enable_welcome_screen;
    }

    public boolean isEnable_on_download() {
        return enable_on_download;
    }

    public void setEnable_on_download(boolean enable_on_download) {
        this.enable_on_download = enable_on_download;
    }

    public boolean isEnable_banner_home_screen() {
        return enable_banner_home_screen;
    }

    public void setEnable_banner_home_screen(boolean enable_banner_home_screen) {
        this.enable_banner_home_screen = enable_banner_home_screen;
    }

    public boolean isEnable_banner_files_manager() {
        return enable_banner_files_manager;
    }

    public void setEnable_banner_files_manager(boolean enable_banner_files_manager) {
        this.enable_banner_files_manager = enable_banner_files_manager;
    }

    public boolean isEnable_open_files_manager_screen() {
        return enable_open_files_manager_screen;
    }

    public void setEnable_open_files_manager_screen(boolean enable_open_files_manager_screen) {
        this.enable_open_files_manager_screen = enable_open_files_manager_screen;
    }


    public boolean isShow_admob_on_backPressed() {
        return show_admob_on_backPressed;
    }

    public void setShow_admob_on_backPressed(boolean show_admob_on_backPressed) {
        this.show_admob_on_backPressed = show_admob_on_backPressed;
    }
}
