/*
 * Binds the activity's three annotated view fields for Butter Knife. A constructor looks up each
 * view by id under a root view and assigns it to the matching field; unbind clears those fields
 * and the target reference.
 */
package com.priralix.game.slider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class SliderPuzzleActivity_ViewBinding implements Unbinder {
  private SliderPuzzleActivity target;

  @UiThread
  public SliderPuzzleActivity_ViewBinding(SliderPuzzleActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SliderPuzzleActivity_ViewBinding(SliderPuzzleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field in that error.
    target.gameBoard = Utils.findRequiredViewAsType(source, R.id.gameboard, "field 'gameBoard'", GameBoardView.class);
    target.toolBarSlider = Utils.findRequiredViewAsType(source, R.id.tool_bar_slider, "field 'toolBarSlider'", Toolbar.class);
    target.txtGuideSlider = Utils.findRequiredViewAsType(source, R.id.txt_guide_slider, "field 'txtGuideSlider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderPuzzleActivity target = this.target;
    // Clearing target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameBoard = null;
    target.toolBarSlider = null;
    target.txtGuideSlider = null;
  }
}
