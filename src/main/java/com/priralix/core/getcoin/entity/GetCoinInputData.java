/*
 * Holds the country, city, language and os used by GetCoinParameter. The constructor takes four
 * strings in that order, so swapping two of them still compiles but mislabels both.
 */
package com.priralix.core.getcoin.entity;

public class GetCoinInputData {
    private String country;
    private String city;
    private String language;
    private String os;

    public GetCoinInputData(String country, String city, String language, String os) {
        this.country = country;
        this.city = city;
        this.language = language;
        this.os = os;
    }
}
