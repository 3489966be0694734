/*
 * Wires the five views of a pending-payment row into a PendingPaymentAdapter.PendingHolder and
 * later releases them. Each view is looked up by its pending-row id under source and assigned to
 * the matching field. unbind clears the holder reference before nulling all five fields, and it
 * throws if called again.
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

public class PendingPaymentAdapter$PendingHolder_ViewBinding implements Unbinder {
    private PendingPaymentAdapter.PendingHolder target;

    @UiThread
    public PendingPaymentAdapter$PendingHolder_ViewBinding(PendingPaymentAdapter.PendingHolder target, View source) {
        this.target = target;

        // Every id except txt_account_receive differs from the history rows, so
        // item_pending_payment must carry these pending-specific ids.
        target.imgAppPending = Utils.findRequiredViewAsType(source, R.id.img_app_pending, "field 'imgAppPending'", ImageView.class);
        target.txtTitlePending = Utils.findRequiredViewAsType(source, R.id.txt_title_pending, "field 'txtTitlePending'", TextView.class);
        target.txtCoinPending = Utils.findRequiredViewAsType(source, R.id.txt_coin_pending, "field 'txtCoinPending'", TextView.class);
        target.txtDatePending = Utils.findRequiredViewAsType(source, R.id.txt_date_pending, "field 'txtDatePending'", TextView.class);
        target.txtAccountReceive = Utils.findRequiredViewAsType(source, R.id.txt_account_receive, "field 'txtAccountReceive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingPaymentAdapter.PendingHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check above.
        this.target = null;

        target.imgAppPending = null;
        target.txtTitlePending = null;
        target.txtCoinPending = null;
        target.txtDatePending = null;
        target.txtAccountReceive = null;
    }
}
