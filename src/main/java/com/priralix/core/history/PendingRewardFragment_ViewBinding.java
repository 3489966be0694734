/*
 * Butter Knife binding for the pending reward fragment. It maps the shared layout's list id to
 * rcPendingReward, and the notice and swipe ids to their fields. If a view is missing or has the
 * wrong type, findRequiredViewAsType fails and names the field. unbind nulls those fields and the
 * stored target, and any later call throws.
 */
package com.priralix.core.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

public class PendingRewardFragment_ViewBinding implements Unbinder {
  private PendingRewardFragment target;

  @UiThread
  public PendingRewardFragment_ViewBinding(PendingRewardFragment target, View source) {
    this.target = target;

    // The field is named rcPendingReward but uses the same rc_history id as the other history
    // fragments, because all three inflate the same layout.
    target.rcPendingReward = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcPendingReward'", RecyclerView.class);
    target.txtNotifyHistory = Utils.findRequiredViewAsType(source, R.id.txt_notify_history, "field 'txtNotifyHistory'", TextViewCustom.class);
    target.swHistory = Utils.findRequiredViewAsType(source, R.id.sw_history, "field 'swHistory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcPendingReward = null;
    target.txtNotifyHistory = null;
    target.swHistory = null;
  }
}
