/*
 * Groups the entered code and the acting user; Gson writes them under the keys inputData and
 * userExecute.
 */
package com.priralix.core.home.entity;

public class ReferralParameter {
    private ReferralInputData inputData;
    private ReferralUserExecute userExecute;

    public ReferralParameter(ReferralInputData inputData, ReferralUserExecute userExecute) {
        this.inputData = inputData;
        this.userExecute = userExecute;
    }
}
