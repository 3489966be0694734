/*
 * Links a RewardFragment's btn_paypal view to its btnPaypal field and sends taps on the paypal,
 * recharge and history views to clickReward, which tells them apart by view id. unbind reverses
 * this: it nulls the field, removes all three listeners, and throws if called a second time.
 */
package com.priralix.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  private View viewBtnPaypal;

  private View viewBtnRecharge;

  private View viewBtnHistory;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_paypal, "field 'btnPaypal' and method 'clickReward'");
    // castView checks that the view found above is an ImageView, so one lookup serves both the
    // field and the click binding.
    target.btnPaypal = Utils.castView(view, R.id.btn_paypal, "field 'btnPaypal'", ImageView.class);
    viewBtnPaypal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets clickReward choose its action from the view's id.
        target.clickReward(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'clickReward'");
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReward(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'clickReward'");
    viewBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReward(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // target is cleared before anything else, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPaypal = null;

    // Removing each listener releases its reference to the fragment.
    viewBtnPaypal.setOnClickListener(null);
    viewBtnPaypal = null;
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
  }
}
