/*
 * Finds the MemoryGameActivity's views by id, stores them in the activity's fields, and routes
 * clicks on four views to its clickMemory handler. unbind undoes both. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each
 * required view and fails if one is absent or has the wrong type. The four clickable views are
 * also kept in private fields so unbind can detach their listeners.
 */
package com.priralix.game.memory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class MemoryGameActivity_ViewBinding implements Unbinder {
  private MemoryGameActivity target;

  private View viewRlLevel1;

  private View viewRlLevel2;

  private View viewRlLevel3;

  private View viewTxtChoseLevel;

  @UiThread
  public MemoryGameActivity_ViewBinding(MemoryGameActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoryGameActivity_ViewBinding(final MemoryGameActivity target, View source) {
    this.target = target;

    View view;
    target.llLevelMemory = Utils.findRequiredViewAsType(source, R.id.ll_level_memory, "field 'llLevelMemory'", LinearLayout.class);
    target.toolsBarMemory = Utils.findRequiredViewAsType(source, R.id.tools_bar_memory, "field 'toolsBarMemory'", Toolbar.class);
    target.txtCoinLevel1 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_1, "field 'txtCoinLevel1'", TextView.class);
    target.txtCoinLevel2 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_2, "field 'txtCoinLevel2'", TextView.class);
    target.txtCoinLevel3 = Utils.findRequiredViewAsType(source, R.id.txt_coin_level_3, "field 'txtCoinLevel3'", TextView.class);
    // All four listeners call the same clickMemory handler and pass the clicked view, so the
    // handler must tell the three levels and the chooser text apart by that view.
    view = Utils.findRequiredView(source, R.id.rl_level_1, "method 'clickMemory'");
    viewRlLevel1 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMemory(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level_2, "method 'clickMemory'");
    viewRlLevel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMemory(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level_3, "method 'clickMemory'");
    viewRlLevel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMemory(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chose_level, "method 'clickMemory'");
    viewTxtChoseLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickMemory(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoryGameActivity target = this.target;
    // A second call throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLevelMemory = null;
    target.toolsBarMemory = null;
    target.txtCoinLevel1 = null;
    target.txtCoinLevel2 = null;
    target.txtCoinLevel3 = null;

    // Clearing each listener drops the anonymous listener that holds target, so a view that
    // outlives the activity does not keep it reachable.
    viewRlLevel1.setOnClickListener(null);
    viewRlLevel1 = null;
    viewRlLevel2.setOnClickListener(null);
    viewRlLevel2 = null;
    viewRlLevel3.setOnClickListener(null);
    viewRlLevel3 = null;
    viewTxtChoseLevel.setOnClickListener(null);
    viewTxtChoseLevel = null;
  }
}
