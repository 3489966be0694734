/*
 * Screen callbacks for successful requests; number checks get the "data" field, payments the whole
 * response body.
 */
package com.priralix.core.payment.view;

import com.priralix.base.BaseView;

public interface RewardView extends BaseView {

    void checkNumberSuccess(String data);

    void checkNumberChosePackageSuccess(String data);

    void payRechargeSuccess(String data);

    void payPaypalSuccess(String data);
}
