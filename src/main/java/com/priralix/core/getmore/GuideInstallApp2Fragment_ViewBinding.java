/*
 * Binds five view fields of GuideInstallApp2Fragment by id and sends clicks on txt_play_game and
 * rl_guide_app_2 to clickGetMore. unbind undoes both. The layout must hold every id with the
 * expected type, or the constructor throws with a message naming the field or method.
 */
package com.priralix.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class GuideInstallApp2Fragment_ViewBinding implements Unbinder {
  private GuideInstallApp2Fragment target;

  private View txtPlayGameView;

  /**
   * These view references let unbind remove the click listeners. rl_guide_app_2 has no field on
   * the target, so this is its only handle.
   */
  private View rlGuideApp2View;

  @UiThread
  public GuideInstallApp2Fragment_ViewBinding(final GuideInstallApp2Fragment target,
      View source) {
    this.target = target;

    View view;
    target.imgApp2 = Utils.findRequiredViewAsType(source, R.id.img_app_2, "field 'imgApp2'", ImageView.class);
    target.txtTitleApp2 = Utils.findRequiredViewAsType(source, R.id.txt_title_app_2, "field 'txtTitleApp2'", TextView.class);
    target.txtInstallApp2 = Utils.findRequiredViewAsType(source, R.id.txt_install_app_2, "field 'txtInstallApp2'", TextView.class);
    // txt_play_game is both a field and a click source, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.txt_play_game, "field 'txtPlayGame' and method 'clickGetMore'");
    target.txtPlayGame = Utils.castView(view, R.id.txt_play_game, "field 'txtPlayGame'", TextView.class);
    txtPlayGameView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so
    // quick repeat taps do not open the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGetMore(clicked);
      }
    });
    target.txtContentApp2 = Utils.findRequiredViewAsType(source, R.id.txt_content_app_2, "field 'txtContentApp2'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_guide_app_2, "method 'clickGetMore'");
    rlGuideApp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickGetMore(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideInstallApp2Fragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgApp2 = null;
    target.txtTitleApp2 = null;
    target.txtInstallApp2 = null;
    target.txtPlayGame = null;
    target.txtContentApp2 = null;

    // Removing the listeners means the views no longer reach the fragment through them.
    txtPlayGameView.setOnClickListener(null);
    txtPlayGameView = null;
    rlGuideApp2View.setOnClickListener(null);
    rlGuideApp2View = null;
  }
}
