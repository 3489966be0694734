/*
 * Connects PaymentActivity's two annotated view fields to views in its layout and clears them
 * again in unbind. Each lookup throws if the id is absent or the view has another type.
 */
package com.priralix.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.toolBarPayment = Utils.findRequiredViewAsType(source, R.id.tool_bar_payment, "field 'toolBarPayment'", Toolbar.class);
    target.txtTotalCoin = Utils.findRequiredViewAsType(source, R.id.txt_total_coin, "field 'txtTotalCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarPayment = null;
    target.txtTotalCoin = null;
  }
}
