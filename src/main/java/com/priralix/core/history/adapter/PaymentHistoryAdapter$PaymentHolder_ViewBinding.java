/*
 * Wires the six views of a payment-history row into a PaymentHistoryAdapter.PaymentHolder and
 * later releases them. The constructor looks up each view by id under source and assigns it to the
 * matching holder field, and it fails if any view is missing or has the wrong type. unbind forgets
 * the holder and then nulls all six fields.
 */
package com.priralix.core.history.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class PaymentHistoryAdapter$PaymentHolder_ViewBinding implements Unbinder {
    private PaymentHistoryAdapter.PaymentHolder target;

    @UiThread
    public PaymentHistoryAdapter$PaymentHolder_ViewBinding(PaymentHistoryAdapter.PaymentHolder target, View source) {
        this.target = target;

        target.imgAppHistory = Utils.findRequiredViewAsType(source, R.id.img_app_history, "field 'imgAppHistory'", ImageView.class);
        target.txtTitleHistory = Utils.findRequiredViewAsType(source, R.id.txt_title_history, "field 'txtTitleHistory'", TextView.class);
        target.txtCoinHistory = Utils.findRequiredViewAsType(source, R.id.txt_coin_history, "field 'txtCoinHistory'", TextView.class);
        target.txtDateHistory = Utils.findRequiredViewAsType(source, R.id.txt_date_history, "field 'txtDateHistory'", TextView.class);
        // These two ids go beyond the coin-history row, so item_payment_history must define them
        // as well.
        target.txtAccountReceive = Utils.findRequiredViewAsType(source, R.id.txt_account_receive, "field 'txtAccountReceive'", TextView.class);
        target.txtReportError = Utils.findRequiredViewAsType(source, R.id.txt_report_error, "field 'txtReportError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentHistoryAdapter.PaymentHolder target = this.target;
        // Because target is cleared just below, a repeated unbind reaches this check and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAppHistory = null;
        target.txtTitleHistory = null;
        target.txtCoinHistory = null;
        target.txtDateHistory = null;
        target.txtAccountReceive = null;
        target.txtReportError = null;
    }
}
