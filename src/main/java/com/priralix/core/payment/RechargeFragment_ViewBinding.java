/*
 * Connects a RechargeFragment's views to its fields and sends taps on the btPayment view to its
 * click method, then undoes both in unbind. The constructor must run against the inflated layout
 * before the fragment reads those fields. unbind clears the fields and the listener and works only
 * once, because a second call finds no target and throws.
 */
package com.priralix.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  private View viewBtnSeePrices;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.tvRateCoinUsd = Utils.findRequiredViewAsType(source, R.id.rateCoinUsd, "field 'tvRateCoinUsd'", TextView.class);
    target.ivFlagCountry = Utils.findRequiredViewAsType(source, R.id.ivFlagCountry, "field 'ivFlagCountry'", ImageView.class);
    target.flagCountry = Utils.findRequiredViewAsType(source, R.id.flagCountry, "field 'flagCountry'", LinearLayout.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btPayment, "method 'click'");
    viewBtnSeePrices = view;
    // The debouncing listener ignores repeated taps in quick succession, so a fast double tap
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRateCoinUsd = null;
    target.ivFlagCountry = null;
    target.flagCountry = null;
    target.editPhoneNumber = null;
    target.activityMain = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment reachable.
    viewBtnSeePrices.setOnClickListener(null);
    viewBtnSeePrices = null;
  }
}
