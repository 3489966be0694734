/*
 * Builds the nested JSON body of a payment call. The top level carries request, session_id and
 * function, plus a Parameters object that holds the InputData of the purchase and the UserExecute
 * naming the user. There are only setters, so the body is filled step by step and then serialized;
 * any part left unset stays null.
 */
package com.priralix.core.payment.entity;

/**
 * A payment request as Gson writes it: the field names are the wire keys.
 */
public class InputModel {
    private String request;
    private String session_id;
    private String function;
    private Parameters parameters;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * This nested class is separate from the login InputData class of the same simple name, so
     * imports must pick the right one. Every value, amount and btcPrice included, is a String, so
     * numbers go out as JSON strings.
     */
    public static class InputData {
        private String number;
        private String operatorSlug;
        private String country;
        private String valuePackage;
        private String amount;
        private String btcPrice;
        private String email;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOperatorSlug(String operatorSlug) {
            this.operatorSlug = operatorSlug;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setValuePackage(String valuePackage) {
            this.valuePackage = valuePackage;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBtcPrice(String btcPrice) {
            this.btcPrice = btcPrice;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Wraps the single user_id so that it is written nested as userExecute.user_id.
     */
    public static class UserExecute {
        private String user_id;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Puts inputData and userExecute under the parameters key; either one left unset stays null.
     */
    public static class Parameters {
        private InputData inputData;
        private UserExecute userExecute;

        public void setInputData(InputData inputData) {
            this.inputData = inputData;
        }

        public void setUserExecute(UserExecute userExecute) {
            this.userExecute = userExecute;
        }
    }
}
