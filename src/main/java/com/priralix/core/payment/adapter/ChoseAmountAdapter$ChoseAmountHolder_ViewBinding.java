/*
 * Connects a ChoseAmountAdapter.ChoseAmountHolder to its two text views for ButterKnife: the
 * constructor looks each view up by id and assigns it to the holder, and unbind sets those fields
 * back to null. A second unbind throws, because the first one nulls the target.
 */
package com.priralix.core.payment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class ChoseAmountAdapter$ChoseAmountHolder_ViewBinding implements Unbinder {
  private ChoseAmountAdapter.ChoseAmountHolder target;

  @UiThread
  public ChoseAmountAdapter$ChoseAmountHolder_ViewBinding(ChoseAmountAdapter.ChoseAmountHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseAmountAdapter.ChoseAmountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.txtCoin = null;
  }
}
