/*
 * Butter Knife binding for OpenAppFragment: the constructor takes the empty-list message, the app
 * list and the swipe-refresh layout from the inflated view and assigns them to the fragment's
 * fields; unbind drops the same three references.
 */
package com.priralix.core.getcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class OpenAppFragment_ViewBinding implements Unbinder {
  private OpenAppFragment target;

  @UiThread
  public OpenAppFragment_ViewBinding(OpenAppFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds another view class, so a layout lacking any
    // of these views fails at bind time.
    target.txtMessageNotify = Utils.findRequiredViewAsType(source, R.id.txt_message_notify, "field 'txtMessageNotify'", TextView.class);
    target.rcOpenApp = Utils.findRequiredViewAsType(source, R.id.rc_open_app, "field 'rcOpenApp'", RecyclerView.class);
    target.spOpenApp = Utils.findRequiredViewAsType(source, R.id.sp_open_app, "field 'spOpenApp'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAppFragment target = this.target;
    // A repeated unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessageNotify = null;
    target.rcOpenApp = null;
    target.spOpenApp = null;
  }
}
