/*
 * Butter Knife binding for MainGetCoinFragment: the constructor fills its tab strip and pager
 * fields from the inflated view, and unbind nulls them so the fragment holds no views after
 * teardown.
 */
package com.priralix.core.getcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class MainGetCoinFragment_ViewBinding implements Unbinder {
  private MainGetCoinFragment target;

  @UiThread
  public MainGetCoinFragment_ViewBinding(MainGetCoinFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, at bind time.
    target.tabMainGetCoin = Utils.findRequiredViewAsType(source, R.id.tab_main_get_coin, "field 'tabMainGetCoin'", TabLayout.class);
    target.vpMainGetCoin = Utils.findRequiredViewAsType(source, R.id.vp_main_get_coin, "field 'vpMainGetCoin'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGetCoinFragment target = this.target;
    // Unbinding twice is an error: the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMainGetCoin = null;
    target.vpMainGetCoin = null;
  }
}
