/*
 * Holds the profile and device values sent with an account request. It has setters and no getters,
 * so callers fill it field by field and then hand it to Gson to write.
 */
package com.priralix.core.login.entity;

/**
 * The inputData of an account request. Gson writes it, so the field names are the wire keys.
 */
public class InputData {
    /**
     * Every field is a String, app_version and device_id included, so numbers and flags go out as
     * JSON strings and the caller formats them before setting.
     */
    private String install_refferer;
    private String app_version;
    private String user_id;
    private String username;
    private String fullname;
    private String timezone;
    private String language;
    private String country;
    private String city;
    private String avatar_url;
    private String email;
    private String os;
    private String devices_type_using;
    private String device_id;
    private String sex;
    private String third_party_id;

    /**
     * No setter checks or trims its value. Null is stored as given, and a default Gson leaves a
     * null field out of the JSON, so any field never set sends no key.
     */
    public void setInstall_refferer(String install_refferer) {
        this.install_refferer = install_refferer;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setDevices_type_using(String devices_type_using) {
        this.devices_type_using = devices_type_using;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setThird_party_id(String third_party_id) {
        this.third_party_id = third_party_id;
    }
}
