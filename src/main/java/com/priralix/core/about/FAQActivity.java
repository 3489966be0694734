/*
 * Builds the FAQ screen from its layout: the toolbar becomes the action bar and shows a back
 * arrow, and the answers text view shows the FAQ string resource parsed as HTML, so its markup is
 * shown as formatting instead of raw tags.
 */
package com.priralix.core.about;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.base.BaseActivity;

/**
 * The app's questions and answers, with a toolbar whose arrow goes back.
 */
public class FAQActivity extends BaseActivity {

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_faq;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        // A tap on the arrow calls onBackPressed, so it closes this screen the same way the system
        // back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txt_faq)).setText(Html.fromHtml(getString(R.string.faq_content)));
    }
}
