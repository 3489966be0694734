/*
 * ButterKnife binding that finds the RecyclerView with id rc_list_game in the source view and
 * stores it in the fragment; unbind clears that field.
 */
package com.priralix.core.listgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class ListGameFragment_ViewBinding implements Unbinder {
  private ListGameFragment target;

  @UiThread
  public ListGameFragment_ViewBinding(ListGameFragment target, View source) {
    this.target = target;

    target.rcListGame = Utils.findRequiredViewAsType(source, R.id.rc_list_game, "field 'rcListGame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListGameFragment target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcListGame = null;
  }
}
