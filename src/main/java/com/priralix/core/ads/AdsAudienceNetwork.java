/*
 * Loads a Facebook Audience Network interstitial and shows it as soon as it is ready. A toast
 * reports each later event (display, dismissal, click, impression or error). The listener reads
 * the ad from the interstitialAd field, so the field has to be set before the listener can fire.
 * Calling initAudienceNetwork again builds a fresh ad and overwrites that field.
 */
package com.priralix.core.ads;

import android.content.Context;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class  AdsAudienceNetwork{

    /**
     * The anonymous listener reads this field to call show, which is why the ad is a field and not
     * a local variable.
     */
    private InterstitialAd interstitialAd;

    private Context context;

    public AdsAudienceNetwork(Context context) {
        this.context = context;
    }

    public void initAudienceNetwork(){
        //----------------------Init Ads Audience Network---------------------------------
        interstitialAd =  new InterstitialAd(context, "YOUR_PLACEMENT_ID");

        // Load a new interstitial ad
        interstitialAd.loadAd();
        // Set listener for the ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Toast.makeText(context,
                        "Interstitial Ad displayed!",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Toast.makeText(context,
                        "Interstitial Ad dismissed!",
                        Toast.LENGTH_LONG).show();
            }

            // The toast shows the SDK's own message, so a failed load is visible but is not
            // retried.
            @Override
            public void onError(Ad ad, AdError error) {
                Toast.makeText(context,
                        "Error: " + error.getErrorMessage(),
                        Toast.LENGTH_LONG).show();
            }

            // Load and display form one step here: callers only call initAudienceNetwork.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Toast.makeText(context,
                        "Interstitial Ad clicked!",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression is logged
                Toast.makeText(context,
                        "Impression logged!",
                        Toast.LENGTH_LONG).show();
            }
        });

    }
}
