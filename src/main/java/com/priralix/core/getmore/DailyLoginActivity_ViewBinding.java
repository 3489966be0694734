/*
 * Binds DailyLoginActivity's four view fields and routes taps on the check-in button to
 * dailyLogin. The constructor that takes only the target reads views from the window's decor view;
 * both constructors look up each id and throw if a required view is absent or has the wrong type.
 * unbind clears the fields, detaches the button's listener and drops the button reference, and it
 * throws IllegalStateException if called twice.
 */
package com.priralix.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class DailyLoginActivity_ViewBinding implements Unbinder {
  private DailyLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener set here, because the button has no field in
   * the activity.
   */
  private View btnCheckIn;

  @UiThread
  public DailyLoginActivity_ViewBinding(DailyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyLoginActivity_ViewBinding(final DailyLoginActivity target, View source) {
    this.target = target;

    target.txtTitleTop = Utils.findRequiredViewAsType(source, R.id.txt_title_top, "field 'txtTitleTop'", TextView.class);
    target.toolDailyLogin = Utils.findRequiredViewAsType(source, R.id.tool_daily_login, "field 'toolDailyLogin'", Toolbar.class);
    target.txtCoinDaily = Utils.findRequiredViewAsType(source, R.id.txt_coin_daily, "field 'txtCoinDaily'", TextView.class);
    target.txtTitleBottom = Utils.findRequiredViewAsType(source, R.id.txt_title_bottom, "field 'txtTitleBottom'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_check_in, "method 'dailyLogin'");
    btnCheckIn = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the first, so
    // a quick double tap does not call dailyLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dailyLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleTop = null;
    target.toolDailyLogin = null;
    target.txtCoinDaily = null;
    target.txtTitleBottom = null;

    btnCheckIn.setOnClickListener(null);
    btnCheckIn = null;
  }
}
