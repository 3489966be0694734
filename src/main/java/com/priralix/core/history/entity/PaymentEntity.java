/*
 * A bean for one settled payment, with every value kept as text. amount and currency can be set
 * but have no getters here. The date, coins spent, receiving account, payment type and transaction
 * id can all be read back.
 */
package com.priralix.core.history.entity;

/**
 * A settled payment of the account: a phone recharge or a PayPal payment.
 */
public class PaymentEntity {
    private String date;
    private String amount;
    private String currency;
    /**
     * The coins are held as text, so they must be parsed before any arithmetic.
     */
    private String minus_coin;
    private String received_acc;
    private String payment_type;
    /**
     * trans_id is the only field this class has and PendingPayment lacks.
     */
    private String trans_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMinus_coin() {
        return minus_coin;
    }

    public void setMinus_coin(String minus_coin) {
        this.minus_coin = minus_coin;
    }

    public String getReceived_acc() {
        return received_acc;
    }

    public void setReceived_acc(String received_acc) {
        this.received_acc = received_acc;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }
}
