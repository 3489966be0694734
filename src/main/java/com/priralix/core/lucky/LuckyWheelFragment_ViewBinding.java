/*
 * Connects LuckyWheelFragment's three view fields to views found by id in the given layout and
 * routes rotate-button clicks, through a debouncing listener, to clickRotate. unbind reverses this
 * by nulling the fields and removing the listener, and may run only once.
 */
package com.priralix.core.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.widget.wheel.LuckyWheel;
import com.emgnologin.appv1.R;

public class LuckyWheelFragment_ViewBinding implements Unbinder {
  private LuckyWheelFragment target;

  private View btnRotateView;

  @UiThread
  public LuckyWheelFragment_ViewBinding(final LuckyWheelFragment target, View source) {
    this.target = target;

    View view;
    // Each view is required, so a missing id makes the lookup throw, with this description naming
    // the field and method.
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'clickRotate'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRotate(clickedView);
      }
    });
    target.luckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'luckyWheel'", LuckyWheel.class);
    target.txtTimeCount = Utils.findRequiredViewAsType(source, R.id.txt_time_count, "field 'txtTimeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyWheelFragment target = this.target;
    // A second unbind throws because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRotate = null;
    target.luckyWheel = null;
    target.txtTimeCount = null;

    // Removing the listener cuts the click path from the button back to the fragment.
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
  }
}
