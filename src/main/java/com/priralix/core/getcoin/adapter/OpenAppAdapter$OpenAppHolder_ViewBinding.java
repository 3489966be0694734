/*
 * Binds the four views of one open-app list row to an OpenAppHolder's fields, and clears them
 * again. The constructor looks up each view by id inside the row and casts it to the expected
 * type. ButterKnife's findRequiredViewAsType throws if a view is missing or has another type.
 * unbind drops the holder reference and nulls every bound field, so the row's views can be
 * released.
 */
package com.priralix.core.getcoin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

public class OpenAppAdapter$OpenAppHolder_ViewBinding implements Unbinder {
  private OpenAppAdapter.OpenAppHolder target;

  @UiThread
  public OpenAppAdapter$OpenAppHolder_ViewBinding(OpenAppAdapter.OpenAppHolder target, View source) {
    this.target = target;

      target.imgAppOpen = Utils.findRequiredViewAsType(source, R.id.img_app_open, "field 'imgAppOpen'", ImageView.class);
      target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
      target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.btnInstall = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'btnInstall'", TextViewCustom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAppAdapter.OpenAppHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.imgAppOpen = null;
      target.txtDescription = null;
      target.txtTitle = null;
      target.btnInstall = null;
  }
}
