/*
 * Wires the four views of a coin-history row into a GetCoinHistoryAdapter.GetCoinHolder and later
 * releases them. The constructor looks each view up by id under source and stores it in the
 * holder's matching field. unbind drops its holder reference first and then nulls those same
 * fields, so each binding can be unbound once.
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

public class GetCoinHistoryAdapter$GetCoinHolder_ViewBinding implements Unbinder {
    private GetCoinHistoryAdapter.GetCoinHolder target;

    @UiThread
    public GetCoinHistoryAdapter$GetCoinHolder_ViewBinding(GetCoinHistoryAdapter.GetCoinHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with a message naming the field, if the id is missing
        // under source or the view has the wrong type, so the row layout must contain all four
        // ids.
        target.imgAppHistory = Utils.findRequiredViewAsType(source, R.id.img_app_history, "field 'imgAppHistory'", ImageView.class);
        target.txtTitleHistory = Utils.findRequiredViewAsType(source, R.id.txt_title_history, "field 'txtTitleHistory'", TextView.class);
        target.txtDateHistory = Utils.findRequiredViewAsType(source, R.id.txt_date_history, "field 'txtDateHistory'", TextView.class);
        target.txtCoinHistory = Utils.findRequiredViewAsType(source, R.id.txt_coin_history, "field 'txtCoinHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCoinHistoryAdapter.GetCoinHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAppHistory = null;
        target.txtTitleHistory = null;
        target.txtDateHistory = null;
        target.txtCoinHistory = null;
    }
}
