/*
 * Shows the coin reward for sharing the app link, builds a store link carrying the user's id as a
 * referrer, displays it, and copies it to the clipboard when btCopy is tapped.
 */
package com.priralix.core.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseActivity;
import com.emgnologin.appv1.R;

public class ShareLinkActivity extends BaseActivity {
    @BindView(R.id.tv_coin_share)
    TextView tvCoinShare;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.txt_link_share)
    TextView txtLinkShare;
    /**
     * Set by initShare; click copies whatever it holds, so the copy only makes sense after
     * initLayout has run.
     */
    private String link;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_share_link;
    }

    @Override
    public void initLayout() {
        initShare();
    }

    /**
     * Only the link text goes on the clipboard, under the label "label", and it replaces the
     * primary clip.
     */
    @OnClick(R.id.btCopy)
    public void click() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", link);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getBaseContext(), "URI copied to Clipboard!", Toast.LENGTH_SHORT).show();
    }

    private void initShare() {
        // The badge and the guide text both show the configured coin value.
        tvCoinShare.setText("+" + configPre.getCoinShareAppLink());
        // Example: a coin value of 50 shows "+50" in the badge and puts 50 wherever
        // #coin_for_share_app_link# appears in the guide string.
        tvGuide.setText(getString(R.string.share_link_app_text_guide).replace("#coin_for_share_app_link#", String.valueOf(configPre.getCoinShareAppLink())));
        // The referrer value is percent-encoded so it stays one query parameter; for user id 42 it
        // decodes to utm_source=google-play&utm_medium=sharelink&user_id=42.
        link = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source%3Dgoogle-play%26utm_medium%3Dsharelink%26user_id%3D" + shared.getUserId();
        txtLinkShare.setText(link);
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
}
