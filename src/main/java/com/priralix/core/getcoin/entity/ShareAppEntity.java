/*
 * Holds one share-app offer as plain string fields with getters and setters. The list adapter
 * reads the icon, name and short description for the row. GetCoinPresenter's share dialog reads
 * the name, URL and guide message.
 */
package com.priralix.core.getcoin.entity;

/**
 * An app the user can share with friends for coins.
 */
public class ShareAppEntity implements GetCoinCommon {
    private String app_icon_url;
    private String app_name;
    private String campaign_id;
    /**
     * app_url is what gets shared. It is also the dialog message when there is no guide message.
     */
    private String app_url;
    private String app_short_description;
    /**
     * HTML shown in the share dialog. When it is null, the dialog shows app_url instead.
     */
    private String message_guide_share_app;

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

    public String getCampaign_id() {
        return campaign_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_short_description() {
        return app_short_description;
    }

    public void setApp_short_description(String app_short_description) {
        this.app_short_description = app_short_description;
    }

    public String getMessage_guide_share_app() {
        return message_guide_share_app;
    }

    public void setMessage_guide_share_app(String message_guide_share_app) {
        this.message_guide_share_app = message_guide_share_app;
    }

    @Override
    public int getTypeShow() {
        // Type 7 has no layout of its own in the adapter, so share rows use the offer row layout
        // and its coin button shows the share label.
        return 7;
    }
}
