/*
 * Assigns the fragment's notice text and list views from its inflated root, and sets both fields
 * to null on unbind.
 */
package com.priralix.core.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class TopTotalFragment_ViewBinding implements Unbinder {
  private TopTotalFragment target;

  /**
   * source must be the fragment's inflated root holding both ids; a missing or wrongly typed view
   * fails at once, naming the field.
   */
  @UiThread
  public TopTotalFragment_ViewBinding(TopTotalFragment target, View source) {
    this.target = target;

    target.txtNotifyTopCoin = Utils.findRequiredViewAsType(source, R.id.txt_notify_top_coin, "field 'txtNotifyTopCoin'", TextView.class);
    target.rcTopCoin = Utils.findRequiredViewAsType(source, R.id.rc_top_coin, "field 'rcTopCoin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTotalFragment target = this.target;
    // Throws if called twice, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNotifyTopCoin = null;
    target.rcTopCoin = null;
  }
}
