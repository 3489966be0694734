// Stand-in for Audience Network's interstitial: there is no ad network here, so a load
// always reports "No fill".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(this, new AdError("No fill"));
    }

    public boolean show() {
        return false;
    }
}
