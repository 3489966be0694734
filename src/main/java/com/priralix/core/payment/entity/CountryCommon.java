package com.priralix.core.payment.entity;

/**
 * A country of the recharge picker, read from assets/country.txt.
 */
public class CountryCommon {
    private String name;
    private String dial_code;
    private String code;

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }
}
