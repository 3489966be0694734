/*
 * Binds the activity's pager, tab strip and toolbar to their views by id, and clears those fields
 * again on unbind.
 */
package com.priralix.core.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class TopCoinActivity_ViewBinding implements Unbinder {
  private TopCoinActivity target;

  @UiThread
  public TopCoinActivity_ViewBinding(TopCoinActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopCoinActivity_ViewBinding(TopCoinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type,
    // naming the field in its message.
    target.vp_main_top_coin = Utils.findRequiredViewAsType(source, R.id.vp_main_top_coin, "field 'vp_main_top_coin'", ViewPager.class);
    target.tab_main_top_coin = Utils.findRequiredViewAsType(source, R.id.tab_main_top_coin, "field 'tab_main_top_coin'", TabLayout.class);
    target.tbTopCoin = Utils.findRequiredViewAsType(source, R.id.tb_top_coin, "field 'tbTopCoin'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCoinActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_main_top_coin = null;
    target.tab_main_top_coin = null;
    target.tbTopCoin = null;
  }
}
