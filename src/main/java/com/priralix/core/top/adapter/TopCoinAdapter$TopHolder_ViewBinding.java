/*
 * Fills a TopCoinAdapter.TopHolder's four view fields from an inflated row and clears them again.
 * The constructor looks up each view by id under source and casts it to the field's type. unbind
 * nulls the same four fields and forgets the holder, so it may run only once per binding.
 */
package com.priralix.core.top.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

public class TopCoinAdapter$TopHolder_ViewBinding implements Unbinder {
  private TopCoinAdapter.TopHolder target;

  @UiThread
  public TopCoinAdapter$TopHolder_ViewBinding(TopCoinAdapter.TopHolder target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when the id is missing from the
    // row layout.
    target.txtTitleTop = Utils.findRequiredViewAsType(source, R.id.txt_title_top, "field 'txtTitleTop'", TextView.class);
    target.imgAvatarTop = Utils.findRequiredViewAsType(source, R.id.img_avatar_top, "field 'imgAvatarTop'", ImageView.class);
    target.txtNameTop = Utils.findRequiredViewAsType(source, R.id.txt_name_top, "field 'txtNameTop'", TextViewCustom.class);
    target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopCoinAdapter.TopHolder target = this.target;
    // A second unbind call fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleTop = null;
    target.imgAvatarTop = null;
    target.txtNameTop = null;
    target.txtCoin = null;
  }
}
