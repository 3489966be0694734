/*
 * Butter Knife binding for GetCoinFragment: the constructor looks up the recycler list and the
 * swipe-refresh layout in the inflated view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.priralix.core.getcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class GetCoinFragment_ViewBinding implements Unbinder {
  private GetCoinFragment target;

  @UiThread
  public GetCoinFragment_ViewBinding(GetCoinFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or holds another view class; the quoted
    // text names the field in that error.
    target.rcAppInstall = Utils.findRequiredViewAsType(source, R.id.rc_app_install, "field 'rcAppInstall'", RecyclerView.class);
    target.spGetCoin = Utils.findRequiredViewAsType(source, R.id.sp_get_coin, "field 'spGetCoin'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinFragment target = this.target;
    // A second unbind fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcAppInstall = null;
    target.spGetCoin = null;
  }
}
