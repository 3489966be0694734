/*
 * Connects MiniGameActivity to its layout. It looks up the toolbar into toolBarMini and attaches a
 * click listener to each of the seven game rows, every one calling clickMini, which tells them
 * apart by view id. Each row is kept in a field so unbind can detach its listener. unbind also
 * drops the toolbar reference and may run only once.
 */
package com.priralix.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class MiniGameActivity_ViewBinding implements Unbinder {
  private MiniGameActivity target;

  private View twoZeroGameView;
  private View memoryGameView;
  private View minesGameView;
  private View marblesGameView;
  private View sliderGameView;
  private View colorGameView;
  private View blockerGameView;

  @UiThread
  public MiniGameActivity_ViewBinding(MiniGameActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniGameActivity_ViewBinding(final MiniGameActivity target, View source) {
    this.target = target;

    target.toolBarMini = Utils.findRequiredViewAsType(source, R.id.tool_bar_mini, "field 'toolBarMini'", Toolbar.class);
    View view;
    // The string names the bound method for the error raised when this id is missing from the
    // layout.
    twoZeroGameView = view = Utils.findRequiredView(source, R.id.rl_two_zero_game, "method 'clickMini'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap doesn't open a game twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    memoryGameView = view = Utils.findRequiredView(source, R.id.rl_memory_game, "method 'clickMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    minesGameView = view = Utils.findRequiredView(source, R.id.rl_mines_game, "method 'clickMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    marblesGameView = view = Utils.findRequiredView(source, R.id.rl_marbles_game, "method 'clickMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    sliderGameView = view = Utils.findRequiredView(source, R.id.rl_slider_game, "method 'clickMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    colorGameView = view = Utils.findRequiredView(source, R.id.rl_color_game, "method 'clickMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
    blockerGameView = view = Utils.findRequiredView(source, R.id.rl_blocker_game, "method 'clickMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMini(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniGameActivity target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarMini = null;

    // Clearing each listener stops the rows from keeping the activity reachable through the
    // anonymous listeners after unbinding.
    twoZeroGameView.setOnClickListener(null);
    twoZeroGameView = null;
    memoryGameView.setOnClickListener(null);
    memoryGameView = null;
    minesGameView.setOnClickListener(null);
    minesGameView = null;
    marblesGameView.setOnClickListener(null);
    marblesGameView = null;
    sliderGameView.setOnClickListener(null);
    sliderGameView = null;
    colorGameView.setOnClickListener(null);
    colorGameView = null;
    blockerGameView.setOnClickListener(null);
    blockerGameView = null;
  }
}
