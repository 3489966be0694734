package com.priralix.core.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priralix.utilities.L;
import com.emgnologin.appv1.R;

public class WebViewDirect extends AppCompatActivity{

    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_direct);

        webView = (WebView) findViewById(R.id.webview);
        // JavaScript is switched on; overview mode together with the wide viewport makes pages
        // scale to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if(url.contains("market://") || url.contains("play.google.com")) {
                    L.e("url market", ""+url);
                    openMarket(url);
                    finish();
                } else if(url.contains("http://") || url.contains("https://")) {
                    view.loadUrl(url);
                } else {
                    finish();
                }

                // Returning false lets the WebView carry on with its own load of the URL in every
                // branch.
                return false;
            }
        });

        // Callers must put the start address under this exact extra key.
        String urlApp = getIntent().getStringExtra("urlAppNext");
        webView.loadUrl(urlApp);
    }

    /**
     * Opens the store link in whichever installed app handles ACTION_VIEW for that URI.
     */
    private void openMarket(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            // No app can open the store link; the screen closes without it.
            L.e("market", anfe.toString());
        }
    }

}
