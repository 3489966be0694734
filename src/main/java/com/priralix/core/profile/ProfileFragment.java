/*
 * Builds the user profile screen: once the layout is bound, initLayout fills in the reward texts,
 * name, referral code and avatar, and every resume refreshes the unread-notification badge. Taps
 * on the menu rows go to clickProfile, which opens other screens, copies to the clipboard, starts
 * the support chat, or opens a web page or the store. User data is read from sharedP and feature
 * settings from configP, both inherited fields. initLayout reads the bound view fields directly,
 * so it must run after the view binding has set them and before it clears them.
 */
package com.priralix.core.profile;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseActivity;
import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.about.AboutUsActivity;
import com.priralix.core.about.FAQActivity;
import com.priralix.core.about.InviteFriendsActivity;
import com.priralix.core.about.SettingsActivity;
import com.priralix.core.about.ShareLinkActivity;
import com.priralix.core.history.HistoryActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.core.notify.NotificationActivity;
import com.priralix.core.notify.model.NotifyDatabase;
import com.priralix.core.top.TopCoinActivity;
import com.priralix.utilities.Constant;
import com.priralix.widget.image.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.emgnologin.appv1.R;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.img_avatar_user)
    RoundedImageView imgAvatarUser;
    @BindView(R.id.txt_name_user)
    TextView txtNameUser;
    @BindView(R.id.txt_referral_code)
    TextView txtReferralCode;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_invite_friend)
    TextView txtInviteFriend;
    @BindView(R.id.txt_input_referral)
    TextView txtInputReferral;
    @BindView(R.id.txt_number_notify)
    TextView txtNumberNotify;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.rl_input_referral_code)
    RelativeLayout rlInputReferralCode;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initLayout() {
        // String.format puts each coin amount into the resource's placeholder before Html.fromHtml
        // parses the result, so the number can sit inside markup in the string resource.
        txtInputReferral.setText(Html.fromHtml(String.format(getString(R.string.input_referral_code), Constant.referralCoin)));
        txtInviteFriend.setText(Html.fromHtml(String.format(getString(R.string.invite_friends), configP.getInviteCoin())));
        txtShare.setText(Html.fromHtml(String.format(getString(R.string.share_link), configP.getCoinShareAppLink())));
        String user_name = sharedP.getUserName();
        // TextUtils.isEmpty is true for both null and "", so a missing name shows the
        // not-logged-in label.
        if (TextUtils.isEmpty(user_name)) {
            txtNameUser.setText(getString(R.string.you_have_not_login));
        } else {
            txtNameUser.setText(user_name);
        }
        txtReferralCode.setText(sharedP.getReferralCode());
        // The chat row is visible by default and is hidden only when the config flag is false.
        if (!configP.getEnableSupportChat()) {
            rlChat.setVisibility(View.GONE);
        }
        // The referral-code entry row is hidden every time the layout is set up, whatever the user
        // state.
        rlInputReferralCode.setVisibility(View.GONE);

        String avatar_url = sharedP.getAvatarUrl();
        // With no URL the placeholder drawable is shown; otherwise Glide loads the image in the
        // background and sets it only when onResourceReady fires, so a failed load leaves whatever
        // the view already showed.
        if (TextUtils.isEmpty(avatar_url)) {
            imgAvatarUser.setImageResource(R.drawable.coming_soon);
        } else {
            // SimpleTarget(100, 100) asks Glide for a 100 by 100 pixel bitmap instead of sizing it
            // from the view.
            Glide.with(context)
                    .load(avatar_url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            imgAvatarUser.setImageBitmap(resource);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counting again on every resume lets the badge reflect changes made while another screen
        // was in front.
        initNotify();
    }

    private void initNotify() {
        NotifyDatabase notifyDatabase = new NotifyDatabase(context);
        int count_notify_mark = notifyDatabase.countNotify();
        // A count of zero uses INVISIBLE rather than GONE, so the badge keeps its layout space;
        // the text is set either way, so a count of 3 shows "3".
        if (count_notify_mark == 0) {
            txtNumberNotify.setVisibility(View.INVISIBLE);
        } else {
            txtNumberNotify.setVisibility(View.VISIBLE);
        }
        txtNumberNotify.setText(String.valueOf(count_notify_mark));
    }

    @OnClick({R.id.rl_chat_supporter,
            R.id.rl_notifications,
            R.id.rl_top_coin,
            R.id.img_copy_referral_code,
            R.id.rl_about,
            R.id.rl_privacy,
            R.id.rl_faq,
            R.id.rl_setting,
            R.id.rl_rate_app,
            R.id.rl_coin_history,
            R.id.rl_share,
            R.id.rl_invite_friend,
            R.id.rl_input_referral_code,
            R.id.rl_chat})
    public void clickProfile(View view) {
        // The switch picks the action by the clicked view's id; ids with no case do nothing.
        switch (view.getId()) {
            case R.id.rl_chat_supporter:
                openFacebookPage();
                break;
            case R.id.rl_notifications:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), NotificationActivity.class, false);
                break;
            case R.id.rl_top_coin:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), TopCoinActivity.class, false);
                break;
            case R.id.img_copy_referral_code:
                copyReferralCode();
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_privacy:
                // No fallback here: if no app handles the policy link, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_policy))));
                break;
            case R.id.rl_faq:
                startActivity(new Intent(getActivity(), FAQActivity.class));
                break;
            case R.id.rl_setting:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), SettingsActivity.class, false);
                break;
            case R.id.rl_share:
                startActivity(new Intent(getActivity(), ShareLinkActivity.class));
                break;
            case R.id.rl_invite_friend:
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.rl_rate_app:
                rateApp();
                break;
            case R.id.rl_coin_history:
                EMManager.getInstance().nextActivity((BaseActivity) context, HistoryActivity.class, false);
                break;
            case R.id.rl_input_referral_code:
                // The cast works only when this fragment is hosted by MainActivity; any other host
                // throws ClassCastException on this tap.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.openDialogReferralCode();
                break;
            case R.id.rl_chat:
                chatWithSupporter();
                break;
        }
    }

    // Opens the page in the Facebook app when installed, otherwise in the browser.
    private void openFacebookPage() {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/" + configP.getFanpageFbId())));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/" + configP.getFanpageFbId())));
        }
    }

    private void copyReferralCode() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is read fresh from sharedP rather than from txtReferralCode, and is stored as
        // plain text under the label "label".
        ClipData clip = ClipData.newPlainText("label", sharedP.getReferralCode());
        clipboard.setPrimaryClip(clip);
        EMManager.getInstance().showToastSuccess(context, getString(R.string.copy_referral_code_success));
    }

    private void chatWithSupporter() {
        // The visitor's name and email must be set before the chat activity starts, so that the
        // chat opens with them already known.
        VisitorInfo visitorInfo = new VisitorInfo.Builder()
                .name(sharedP.getUserName())
                .email(sharedP.getEmail())
                .build();
        ZopimChat.setVisitorInfo(visitorInfo);
        startActivity(new Intent(getActivity(), ZopimChatActivity.class));
    }

    private void rateApp() {
        final String appPackageName = context.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
