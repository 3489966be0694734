/*
 * Binds the six view fields of a GetMoreAdapter.GetMoreHolder to the child views of one item
 * layout, and later clears them. The constructor looks up each view by its resource id and casts
 * it to the field's type. unbind releases the same fields and may run only once per binding,
 * because it clears target first and throws if target is already null.
 */
package com.priralix.core.getmore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;
import com.facebook.share.widget.LikeView;

public class GetMoreAdapter$GetMoreHolder_ViewBinding implements Unbinder {
  private GetMoreAdapter.GetMoreHolder target;

  @UiThread
  public GetMoreAdapter$GetMoreHolder_ViewBinding(GetMoreAdapter.GetMoreHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an exception that names the quoted field when
    // the id is missing from source or the view has another type. A layout without one of these
    // ids therefore cannot be bound.
    target.iconApp = Utils.findRequiredViewAsType(source, R.id.iconApp, "field 'iconApp'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextViewCustom.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextViewCustom.class);
    target.txtEarnCoins = Utils.findRequiredViewAsType(source, R.id.txtEarnCoins, "field 'txtEarnCoins'", TextViewCustom.class);
    target.btnLikeFacebook = Utils.findRequiredViewAsType(source, R.id.btnLikeFacebook, "field 'btnLikeFacebook'", LikeView.class);
    target.rlEarnMoney = Utils.findRequiredViewAsType(source, R.id.rl_earn_money, "field 'rlEarnMoney'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoreAdapter.GetMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconApp = null;
    target.description = null;
    target.txtTitle = null;
    target.txtEarnCoins = null;
    target.btnLikeFacebook = null;
    target.rlEarnMoney = null;
  }
}
