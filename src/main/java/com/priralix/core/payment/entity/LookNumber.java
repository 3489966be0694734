package com.priralix.core.payment.entity;

import java.util.List;

/**
 * The server's answer to a phone number: its country, the operator found for it (null when none
 * was found), and the other operators of that country.
 */
public class LookNumber {
    private Country country;
    private Operator operator;
    private List<AltOperator> altOperator;

    public Country getCountry() {
        return country;
    }

    public Operator getOperator() {
        return operator;
    }

    public List<AltOperator> getAltOperator() {
        return altOperator;
    }

    public static class Country {
        private String alpha2;

        public String getAlpha2() {
            return alpha2;
        }
    }

    public static class Operator {
        private String name;
        private String slug;
        private String currency;
        private String logoImage;
        private String number;
        private List<Package> packages;

        public String getName() {
            return name;
        }

        public String getSlug() {
            return slug;
        }

        public String getCurrency() {
            return currency;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public String getNumber() {
            return number;
        }

        public List<Package> getPackages() {
            return packages;
        }
    }
}
