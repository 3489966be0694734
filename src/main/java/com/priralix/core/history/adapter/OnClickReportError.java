/*
 * Receives the payment whose report-error text was tapped in PaymentHistoryAdapter.
 */
package com.priralix.core.history.adapter;

import com.priralix.core.history.entity.PaymentEntity;

public interface OnClickReportError {
    void clickPaymentError(PaymentEntity entity);
}
