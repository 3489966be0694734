/*
 * Sets up an Appnext interstitial that shows itself as soon as it has loaded. Load errors are
 * reported as a toast through EMManager. The SDK must be initialised with the context before the
 * Interstitial is built, so initAdsAppNext runs these steps in that order.
 */
package com.priralix.core.ads;

import android.content.Context;

import com.priralix.base.EMManager;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AdsAppNext {

    private Interstitial interstitialAd;
    private Context context;

    public AdsAppNext(Context context) {
        this.context = context;

    }

    /**
     * Each call builds a new Interstitial and replaces the field, so the callbacks always act on
     * the latest ad.
     */
    public void initAdsAppNext(){
        Appnext.init(context);
        interstitialAd = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        interstitialAd.loadAd();
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String totalAdCount) {
                // The ad is shown straight from the load callback, so callers never call show
                // themselves.
                interstitialAd.showAd();
            }
        });
        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                EMManager.getInstance().showToast(context, error);
            }
        });
    }
}
