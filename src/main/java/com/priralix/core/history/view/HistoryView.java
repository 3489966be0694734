/*
 * Callbacks for the history screen. Payments, earned coins and pending payments each arrive
 * through a separate call, and reportErrorSuccess carries no data.
 */
package com.priralix.core.history.view;

import com.priralix.base.BaseView;
import com.priralix.core.history.entity.GetCoinEntity;
import com.priralix.core.history.entity.PaymentEntity;
import com.priralix.core.history.entity.PendingPayment;

import java.util.ArrayList;

public interface HistoryView extends BaseView {
    void onGetPaymentHistorySuccess(ArrayList<PaymentEntity> list);

    void getCoinHistorySuccess(ArrayList<GetCoinEntity> list);

    void pendingPaymentSuccess(ArrayList<PendingPayment> list);

    void reportErrorSuccess();
}
