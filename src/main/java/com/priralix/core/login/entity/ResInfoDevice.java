/*
 * Location reply with country code, city and query Strings, read through getters; any absent key
 * yields null.
 */
package com.priralix.core.login.entity;

public class ResInfoDevice {
    private String countryCode;
    private String city;
    private String query;

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getQuery() {
        return query;
    }
}
