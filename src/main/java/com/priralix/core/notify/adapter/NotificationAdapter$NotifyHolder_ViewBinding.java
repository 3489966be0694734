/*
 * Binds the five annotated view fields of NotificationAdapter.NotifyHolder to views found by id
 * inside a row's item view. It is created per holder when the holder calls ButterKnife.bind.
 * unbind clears the fields, and calling unbind again throws IllegalStateException.
 */
package com.priralix.core.notify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

public class NotificationAdapter$NotifyHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotifyHolder target;

  @UiThread
  public NotificationAdapter$NotifyHolder_ViewBinding(NotificationAdapter.NotifyHolder target,
      View source) {
    // Kept only so unbind can reach the holder; setting it to null marks the binding as cleared.
    this.target = target;

    // Each lookup fails immediately if item_notifications lacks the id or holds another view type.
    target.imgNotifications = Utils.findRequiredViewAsType(source, R.id.img_notifications, "field 'imgNotifications'", ImageView.class);
    target.txtDescriptionNotify = Utils.findRequiredViewAsType(source, R.id.txt_description_notify, "field 'txtDescriptionNotify'", TextViewCustom.class);
    target.txtTitleNotify = Utils.findRequiredViewAsType(source, R.id.txt_title_notify, "field 'txtTitleNotify'", TextViewCustom.class);
    target.txtImportant = Utils.findRequiredViewAsType(source, R.id.txt_important, "field 'txtImportant'", TextViewCustom.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rlNotification'", RelativeLayout.class);
  }

  /**
   * Clears every bound field, matching the five set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNotifications = null;
    target.txtDescriptionNotify = null;
    target.txtTitleNotify = null;
    target.txtImportant = null;
    target.rlNotification = null;
  }
}
