/*
 * ButterKnife binding for a game row holder: the constructor finds the icon, description, title
 * and button views by id in the row and assigns them to the holder's fields, and each lookup
 * throws, naming the field, if its view is missing or of another type.
 */
package com.priralix.core.listgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class ListGameAdapter$GameHolder_ViewBinding implements Unbinder {
  private ListGameAdapter.GameHolder target;

  @UiThread
  public ListGameAdapter$GameHolder_ViewBinding(ListGameAdapter.GameHolder target, View source) {
    this.target = target;

    target.imgListGame = Utils.findRequiredViewAsType(source, R.id.img_list_game, "field 'imgListGame'", ImageView.class);
    target.txtDescGame = Utils.findRequiredViewAsType(source, R.id.txt_desc_game, "field 'txtDescGame'", TextView.class);
    target.txtTitleGame = Utils.findRequiredViewAsType(source, R.id.txt_title_game, "field 'txtTitleGame'", TextView.class);
    target.btnOpenApp = Utils.findRequiredViewAsType(source, R.id.btn_open_app, "field 'btnOpenApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListGameAdapter.GameHolder target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.imgListGame = null;
    target.txtDescGame = null;
    target.txtTitleGame = null;
    target.btnOpenApp = null;
  }
}
