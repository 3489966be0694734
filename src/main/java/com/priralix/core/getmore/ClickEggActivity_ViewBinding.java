/*
 * Connects ClickEggActivity's annotated view fields to the views in its layout and clears them
 * again. The two-argument constructor looks up each id in source, checks its type and writes it
 * into the activity's field. The one-argument form uses the window's decor view as source, so the
 * content view must already be set. unbind nulls every field and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.priralix.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.widget.count.Flipmeter;
import com.emgnologin.appv1.R;

public class ClickEggActivity_ViewBinding implements Unbinder {
  private ClickEggActivity target;

  @UiThread
  public ClickEggActivity_ViewBinding(ClickEggActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClickEggActivity_ViewBinding(ClickEggActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so layout and fields must stay in step.
    target.toolBarClick = Utils.findRequiredViewAsType(source, R.id.tool_bar_click, "field 'toolBarClick'", Toolbar.class);
    target.imgCharacterClick = Utils.findRequiredViewAsType(source, R.id.img_character_click, "field 'imgCharacterClick'", ImageView.class);
    target.rlClickMore = Utils.findRequiredViewAsType(source, R.id.rl_click_more, "field 'rlClickMore'", RelativeLayout.class);
    target.flipMeter = Utils.findRequiredViewAsType(source, R.id.flip_meter, "field 'flipMeter'", Flipmeter.class);
    target.txtRechargeCoin = Utils.findRequiredViewAsType(source, R.id.txt_recharge_coin, "field 'txtRechargeCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickEggActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarClick = null;
    target.imgCharacterClick = null;
    target.rlClickMore = null;
    target.flipMeter = null;
    target.txtRechargeCoin = null;
  }
}
