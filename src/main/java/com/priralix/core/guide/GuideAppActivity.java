package com.priralix.core.guide;

import android.content.Intent;
import android.view.View;

import com.emgnologin.appv1.R;
import com.priralix.base.BaseActivity;
import com.priralix.core.home.MainActivity;

/**
 * The first-run guide: how coins are earned and spent. Its button opens the home screen.
 */
public class GuideAppActivity extends BaseActivity {

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_guide_app;
    }

    @Override
    public void initLayout() {
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideAppActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
