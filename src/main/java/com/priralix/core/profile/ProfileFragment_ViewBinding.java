/*
 * Connects a ProfileFragment to its layout. The constructor looks up nine views by id and writes
 * them into the fragment's fields, then attaches a click listener to fourteen views that passes
 * each tap to clickProfile. unbind undoes both steps: it clears the fragment's fields and the
 * listeners, and it may succeed only once per instance, with the target field serving as the bound
 * or cleared marker. The view references kept here exist so that unbind can remove their
 * listeners.
 */
package com.priralix.core.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralix.widget.image.RoundedImageView;
import com.emgnologin.appv1.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private ProfileFragment target;

  /**
   * Each of these views has a listener that holds the target, so they are kept here until unbind
   * detaches them.
   */
  private View rlChatView;
  private View rlInputReferralCodeView;
  private View rlInviteFriendView;
  private View rlShareView;
  private View rlCoinHistoryView;
  private View rlRateAppView;
  private View rlSettingView;
  private View rlFaqView;
  private View rlPrivacyView;
  private View rlAboutView;
  private View imgCopyReferralCodeView;
  private View rlTopCoinView;
  private View rlNotificationsView;
  private View rlChatSupporterView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // uses the description string to name the field in the error.
    target.imgAvatarUser = Utils.findRequiredViewAsType(source, R.id.img_avatar_user, "field 'imgAvatarUser'", RoundedImageView.class);
    target.txtNameUser = Utils.findRequiredViewAsType(source, R.id.txt_name_user, "field 'txtNameUser'", TextView.class);
    target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txt_referral_code, "field 'txtReferralCode'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtInviteFriend = Utils.findRequiredViewAsType(source, R.id.txt_invite_friend, "field 'txtInviteFriend'", TextView.class);
    target.txtInputReferral = Utils.findRequiredViewAsType(source, R.id.txt_input_referral, "field 'txtInputReferral'", TextView.class);
    target.txtNumberNotify = Utils.findRequiredViewAsType(source, R.id.txt_number_notify, "field 'txtNumberNotify'", TextView.class);
    // rl_chat is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'clickProfile'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    rlChatView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the current one, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so clickProfile can choose its action by id.
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input_referral_code, "field 'rlInputReferralCode' and method 'clickProfile'");
    target.rlInputReferralCode = Utils.castView(view, R.id.rl_input_referral_code, "field 'rlInputReferralCode'", RelativeLayout.class);
    rlInputReferralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    // This row only needs a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_invite_friend, "method 'clickProfile'");
    rlInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'clickProfile'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coin_history, "method 'clickProfile'");
    rlCoinHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rate_app, "method 'clickProfile'");
    rlRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'clickProfile'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'clickProfile'");
    rlFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'clickProfile'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'clickProfile'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    // The copy icon takes part in the same click handler as the rows, keyed by its own id.
    view = Utils.findRequiredView(source, R.id.img_copy_referral_code, "method 'clickProfile'");
    imgCopyReferralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_coin, "method 'clickProfile'");
    rlTopCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notifications, "method 'clickProfile'");
    rlNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat_supporter, "method 'clickProfile'");
    rlChatSupporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled.
    ProfileFragment target = this.target;
    // A second unbind call fails here instead of dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any fragment code that touches the bound views after unbind sees null.
    target.imgAvatarUser = null;
    target.txtNameUser = null;
    target.txtReferralCode = null;
    target.txtShare = null;
    target.txtInviteFriend = null;
    target.txtInputReferral = null;
    target.txtNumberNotify = null;
    target.rlChat = null;
    target.rlInputReferralCode = null;

    // Removing the listener before dropping the reference breaks the link from the view to the
    // fragment through the anonymous listener.
    rlChatView.setOnClickListener(null);
    rlChatView = null;
    rlInputReferralCodeView.setOnClickListener(null);
    rlInputReferralCodeView = null;
    rlInviteFriendView.setOnClickListener(null);
    rlInviteFriendView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlCoinHistoryView.setOnClickListener(null);
    rlCoinHistoryView = null;
    rlRateAppView.setOnClickListener(null);
    rlRateAppView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlFaqView.setOnClickListener(null);
    rlFaqView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    imgCopyReferralCodeView.setOnClickListener(null);
    imgCopyReferralCodeView = null;
    rlTopCoinView.setOnClickListener(null);
    rlTopCoinView = null;
    rlNotificationsView.setOnClickListener(null);
    rlNotificationsView = null;
    rlChatSupporterView.setOnClickListener(null);
    rlChatSupporterView = null;
  }
}
