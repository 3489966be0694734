/*
 * A bean for one payment the server has not settled, with every value kept as text. currency,
 * amount and valuePackage can be set but not read here. The date, payment type, receiving account
 * and minus_coin have getters. Unlike PaymentEntity, it has no transaction id.
 */
package com.priralix.core.history.entity;

/**
 * A payment of the account that the server has not settled yet.
 */
public class PendingPayment {
    private String date;
    private String payment_type;
    private String currency;
    private String amount;
    private String received_acc;
    private String minus_coin;
    /**
     * valuePackage is the one camel-case name among otherwise underscored fields.
     */
    private String valuePackage;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceived_acc() {
        return received_acc;
    }

    public void setReceived_acc(String received_acc) {
        this.received_acc = received_acc;
    }

    public String getMinus_coin() {
        return minus_coin;
    }

    public void setMinus_coin(String minus_coin) {
        this.minus_coin = minus_coin;
    }

    public void setValuePackage(String valuePackage) {
        this.valuePackage = valuePackage;
    }
}
