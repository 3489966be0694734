/*
 * Describes one app entry inside FilterInputData: its url, image url, code, title, description,
 * revenue rate, categories, targeted OS version, campaign id and type, country, and supported
 * version. All of these are strings. The class has setters but no getters, and any field left
 * unset stays null.
 */
package com.priralix.core.getcoin.entity;

public class LstApp {

    /**
     * Unlike in AppCoin, nothing here turns null into "".
     */
    private String app_url;
    private String app_urlImg;
    private String app_code;
    private String app_title;
    private String app_description;
    /**
     * The revenue rate is a string, so any number must be formatted before it is set.
     */
    private String revenue_rate;
    private String categories;
    /**
     * targetedOSver and supportedVersion are separate strings, and nothing here checks one against
     * the other.
     */
    private String targetedOSver;
    private String campaignId;
    private String country;
    private String supportedVersion;
    private String campaignType;

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setApp_urlImg(String app_urlImg) {
        this.app_urlImg = app_urlImg;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public void setRevenue_rate(String revenue_rate) {
        this.revenue_rate = revenue_rate;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setTargetedOSver(String targetedOSver) {
        this.targetedOSver = targetedOSver;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSupportedVersion(String supportedVersion) {
        this.supportedVersion = supportedVersion;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }
}
