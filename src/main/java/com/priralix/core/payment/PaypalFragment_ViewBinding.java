/*
 * Assigns PaypalFragment's rate label and amount list from the given root view and nulls them in
 * unbind. The fragment's layout must contain both ids with the expected view types, or the lookups
 * throw.
 */
package com.priralix.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class PaypalFragment_ViewBinding implements Unbinder {
  private PaypalFragment target;

  @UiThread
  public PaypalFragment_ViewBinding(PaypalFragment target, View source) {
    this.target = target;

    target.rateCoinUsd = Utils.findRequiredViewAsType(source, R.id.rateCoinUsd, "field 'rateCoinUsd'", TextView.class);
    target.rcPaypal = Utils.findRequiredViewAsType(source, R.id.rc_paypal, "field 'rcPaypal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaypalFragment target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateCoinUsd = null;
    target.rcPaypal = null;
  }
}
