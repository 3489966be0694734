/*
 * Shows an invite screen with the invite coin reward and an HTML intro carrying the user's
 * referral code, and routes taps on six share buttons through one onClick. Each button builds the
 * invite text from configPre by putting the referral code in place of the #referal_code# marker.
 * It then sends that text through a store page, a text-share intent, an email compose intent, an
 * SMS intent, or the Facebook SDK share and message dialogs. initLayout initializes the Facebook
 * SDK and creates its CallbackManager, and onActivityResult forwards results to that manager.
 */
package com.priralix.core.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.emgnologin.appv1.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "InviteFriendsActivity";
    @BindView(R.id.btWhatsappShare)
    LinearLayout btWhatsappShare;
    @BindView(R.id.btMessageShare)
    LinearLayout btMessengerShare;
    @BindView(R.id.btFacebookLinks)
    LinearLayout btFacebookShare;
    @BindView(R.id.btGmailShare)
    LinearLayout btGmailShare;
    @BindView(R.id.btChPlay)
    LinearLayout btChPlay;
    @BindView(R.id.btSmsShare)
    LinearLayout btSmsShare;
    @BindView(R.id.textIntro)
    TextView tvIntro;
    @BindView(R.id.txt_coin_plus)
    TextView txtCoinPlus;
    /**
     * Receives the activity results that onActivityResult forwards, so the Facebook share
     * callbacks registered in initLayout can be told the outcome.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_invite_friends;
    }

    /**
     * Reads the bound view fields straight away, so they must be bound before this runs.
     */
    @Override
    public void initLayout() {
        txtCoinPlus.setText("+" + configPre.getInviteCoin());
        // Html.fromHtml renders any markup in the configured intro; the referral code is formatted
        // into R.string.share_invite_referral and appended after it.
        tvIntro.setText(Html.fromHtml(configPre.getInviteIntroduce() + String.format(getString(R.string.share_invite_referral), shared.getReferralCode())));
        btChPlay.setOnClickListener(this);
        btWhatsappShare.setOnClickListener(this);
        btFacebookShare.setOnClickListener(this);
        btGmailShare.setOnClickListener(this);
        btMessengerShare.setOnClickListener(this);
        btSmsShare.setOnClickListener(this);

        // Initialization comes before the CallbackManager and ShareDialog are made, as the
        // Facebook SDK expects.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.parseColor("#000000"));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share callbacks never learn whether the dialog's activity
        // succeeded or was cancelled.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        String appPackageName = getPackageName();
        JSONObject jsonAnalytic = new JSONObject();
        // Runs on every tap of any of the six buttons, before the switch picks the action.
        FirebaseMessaging.getInstance().subscribeToTopic("user_invited_friend");
        switch (v.getId()) {
            case R.id.btChPlay:
                try {
                    jsonAnalytic.put("action", "clickChPlay");
                    // The market: URI opens the store app page for this package; if no app handles
                    // it, ActivityNotFoundException falls back to the https page of the same
                    // listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
                break;
            case R.id.btWhatsappShare:
                try {
                    jsonAnalytic.put("action", "WhatsappShare");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Example: with content "Join with code #referal_code#" and code AB12, the text is
                // "Join with code AB12", a newline, then the mail link; the email and SMS cases
                // build the same text.
                shareIntent.putExtra(Intent.EXTRA_TEXT, configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()) + "\n" + configPre.getInviteMailLink());
                shareIntent.setType("text/plain");
                // setPackage restricts the intent to that one package, so it is only started after
                // checkAppExits finds the package installed; otherwise a toast is shown.
                shareIntent.setPackage("com.whatsapp");
                if (checkAppExits("com.whatsapp")) {
                    startActivity(shareIntent);
                } else {
                    Toast.makeText(this, "App Whatsapp not install on your device.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btFacebookLinks:
                try {
                    jsonAnalytic.put("action", "clickFacebookShare");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
                // The ShareDialog opens with the title, the filled-in content as both quote and
                // description, and getInviteFbLink as the shared URL.
                ShareDialog.show(this, new ShareLinkContent.Builder()
                        .setContentTitle(configPre.getInviteTitle())
                        .setQuote(configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()))
                        .setContentDescription(configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()))
                        .setContentUrl(Uri.parse(configPre.getInviteFbLink()))
                        .build());
                break;
            case R.id.btGmailShare:
                try {
                    jsonAnalytic.put("action", "GmailShare");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                // setClassName points the intent at one compose activity in the package
                // com.google.android.gm; the subject is the invite title and the chooser is titled
                // "Share link using".
                emailIntent.setClassName("com.google.android.gm",
                        "com.google.android.gm.ComposeActivityGmail");
                emailIntent
                        .putExtra(Intent.EXTRA_TEXT, configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()) + "\n" + configPre.getInviteMailLink());
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, configPre.getInviteTitle());
                startActivity(Intent.createChooser(emailIntent, "Share link using"));
                break;
            case R.id.btSmsShare:
                try {
                    jsonAnalytic.put("action", "SmsShare");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }
                // Asks for an app that views the mms-sms directory type and passes the invite text
                // in the sms_body extra.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("sms_body", configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()) + "\n" + configPre.getInviteMailLink());
                startActivity(Intent.createChooser(smsIntent, "Share link using"));
                break;
            case R.id.btMessageShare:
                try {
                    jsonAnalytic.put("action", "MessengerShare");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                }

                // Same content as the Facebook case, except that the shared URL comes from
                // getInviteMessenger.
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentTitle(configPre.getInviteTitle())
                        .setQuote(configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()))
                        .setContentDescription(configPre.getInviteContent().replace("#referal_code#", shared.getReferralCode()))
                        .setContentUrl(Uri.parse(configPre.getInviteMessenger()))
                        .build();

                String FACEBOOK_MESSENGER_APP_PACKAGE_NAME = "com.facebook.orca";
                // MessageDialog is only shown when the package named above is installed; otherwise
                // the user gets a toast.
                if (checkAppExits(FACEBOOK_MESSENGER_APP_PACKAGE_NAME)) {
                    MessageDialog.show(this, shareLinkContent);
                } else {
                    Toast.makeText(this, "App Messenger not install on your device.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException; the GET_ACTIVITIES flag only widens the returned info, which is
     * discarded.
     */
    private boolean checkAppExits(final String packageName) {
        final PackageManager packageManager = getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
