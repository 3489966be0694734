/*
 * Success callbacks that RewardModel invokes, one per request, each passed a response string.
 */
package com.priralix.core.payment.model;

import com.priralix.base.BaseResult;

public interface OnRewardResult extends BaseResult {

    void checkNumberResult(String data);

    void checkNumberChosePackageResult(String data);

    void payRechargeResult(String data);

    void payPaypalResult(String data);
}
