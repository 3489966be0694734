/*
 * Butter Knife binding for the coin history fragment. The constructor looks up the fragment's
 * three views by id in the given root and stores them in its package-visible fields.
 * findRequiredViewAsType fails, naming the field, if a view is missing or has another type. unbind
 * clears those fields and drops the target, so any later unbind throws.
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

public class GetCoinHistoryFragment_ViewBinding implements Unbinder {
  private GetCoinHistoryFragment target;

  @UiThread
  public GetCoinHistoryFragment_ViewBinding(GetCoinHistoryFragment target, View source) {
    this.target = target;

    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcHistory'", RecyclerView.class);
    target.txtNotifyHistory = Utils.findRequiredViewAsType(source, R.id.txt_notify_history, "field 'txtNotifyHistory'", TextViewCustom.class);
    target.swHistory = Utils.findRequiredViewAsType(source, R.id.sw_history, "field 'swHistory'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind reach the exception above.
    this.target = null;

    target.rcHistory = null;
    target.txtNotifyHistory = null;
    target.swHistory = null;
  }
}
