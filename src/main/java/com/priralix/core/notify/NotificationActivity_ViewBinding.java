/*
 * Binds NotificationActivity's three annotated view fields to views found by id, and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the content layout
 * must already be set when it runs.
 */
package com.priralix.core.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change surfaces at bind time.
    target.rcNotify = Utils.findRequiredViewAsType(source, R.id.rc_notify, "field 'rcNotify'", RecyclerView.class);
    target.txtNotifyEmpty = Utils.findRequiredViewAsType(source, R.id.txt_notify_empty, "field 'txtNotifyEmpty'", TextViewCustom.class);
    target.toolBarNotify = Utils.findRequiredViewAsType(source, R.id.tool_bar_notify, "field 'toolBarNotify'", Toolbar.class);
  }

  /**
   * Nulls the fields so the views can be released. A second call throws because target was already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcNotify = null;
    target.txtNotifyEmpty = null;
    target.toolBarNotify = null;
  }
}
