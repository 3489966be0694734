/*
 * Butter Knife binding for the history activity. It stores the activity's tab layout, pager and
 * toolbar in their fields, looked up by id under a root view. findRequiredViewAsType fails, naming
 * the field, if a view is missing or has another type. unbind sets those fields to null and
 * releases the target, and calling it a second time throws.
 */
package com.priralix.core.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The window's decor view is the root here, so this constructor finds the views only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    target.tabHistory = Utils.findRequiredViewAsType(source, R.id.tab_history, "field 'tabHistory'", TabLayout.class);
    target.vpHistory = Utils.findRequiredViewAsType(source, R.id.vp_history, "field 'vpHistory'", ViewPager.class);
    target.toolBarHistory = Utils.findRequiredViewAsType(source, R.id.tool_bar_history, "field 'toolBarHistory'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHistory = null;
    target.vpHistory = null;
    target.toolBarHistory = null;
  }
}
