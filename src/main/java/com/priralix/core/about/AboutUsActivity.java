/*
 * Fills the about screen: it tints the status bar, sets up a back toolbar, and copies the app
 * version and contact values from configPre into text views. A tap on the fan page text opens an
 * intent built from the configured page id.
 */
package com.priralix.core.about;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.priralix.base.BaseActivity;
import com.priralix.utilities.Util;
import com.emgnologin.appv1.R;

public class AboutUsActivity extends BaseActivity {
    private final String TAG = "AboutUsActivity";

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // On API 21 and up the window must be flagged to draw system bar backgrounds, or
        // setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.parseColor("#000000"));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(toolbar);
            // This is non-null because setSupportActionBar was just given the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        TextView tvVersion=(TextView)findViewById(R.id.tvVersion);
        TextView tvEmail=(TextView)findViewById(R.id.tvEmail);
        TextView tvHotline=(TextView)findViewById(R.id.tvHotline);
        TextView tvWebsite=(TextView)findViewById(R.id.tvWebsite);
        TextView tvFanpage=(TextView)findViewById(R.id.tvFanpage);
        // The version text is this package's own versionName formatted into R.string.version; if
        // the lookup throws, the error is only logged and the view keeps its layout text.
        try {
            tvVersion.setText(String.format(getString(R.string.version), getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
        }
        tvEmail.setText(configPre.getAboutMail());

        // Hotline and website are only overwritten when the configured value is non-empty, so an
        // empty value leaves the layout's default text; email and fan page are set even when
        // empty.
        if (!TextUtils.isEmpty(configPre.getAboutHotline())) {
            tvHotline.setText(configPre.getAboutHotline());
        }

        if (!TextUtils.isEmpty(configPre.getAboutWebsite())) {
            tvWebsite.setText(configPre.getAboutWebsite());
        }

        tvFanpage.setText(configPre.getAboutFb());
        tvFanpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Util.newFacebookIntent(getPackageManager(), AboutUsActivity.this.configPre.getFanpageFbId()));
            }
        });
    }
}
