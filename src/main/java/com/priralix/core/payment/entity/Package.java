/*
 * Holds one purchasable package: its value label, prices in euros, US dollars and satoshis, and a
 * flag for whether it is currently chosen.
 */
package com.priralix.core.payment.entity;

public class Package {
    String value;
    float eurPrice;
    /**
     * Whole satoshis; RewardPresenter.payment divides by 1e8 to get BTC and also derives the coin
     * amount from it.
     */
    long satoshiPrice;
    float usdPrice;
    boolean isChoose;

    /**
     * Leaves every price at zero, value null and isChoose false.
     */
    public Package() {
    }

    public Package(String value, float eurPrice, long satoshiPrice, float usdPrice) {
        this.value = value;
        this.eurPrice = eurPrice;
        this.satoshiPrice = satoshiPrice;
        this.usdPrice = usdPrice;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getEurPrice() {
        return eurPrice;
    }

    public void setEurPrice(float eurPrice) {
        this.eurPrice = eurPrice;
    }

    public long getSatoshiPrice() {
        return satoshiPrice;
    }

    public void setSatoshiPrice(long satoshiPrice) {
        this.satoshiPrice = satoshiPrice;
    }

    public float getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(float usdPrice) {
        this.usdPrice = usdPrice;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
