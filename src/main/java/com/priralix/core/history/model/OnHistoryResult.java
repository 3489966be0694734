/*
 * Callbacks through which HistoryModel reports each request's success, alongside the error
 * callbacks inherited from BaseResult.
 */
package com.priralix.core.history.model;

import com.priralix.base.BaseResult;
import com.priralix.core.history.entity.PendingPayment;

import java.util.ArrayList;

public interface OnHistoryResult extends BaseResult {
    public void onGetPaymentHistoryResult(String json);
    public void onGetCoinHistoryResult(String json);
    public void reportErrorResult();
    public void resultPendingPayment(ArrayList<PendingPayment> pendingPayments);
}
