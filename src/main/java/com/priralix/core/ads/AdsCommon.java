/*
 * Gives one entry point for the three ad networks. Each method builds a new helper with the shared
 * context and starts it at once, and no helper is kept afterwards.
 */
package com.priralix.core.ads;

import android.content.Context;

import com.priralix.core.ads.entity.AdmobAdsEntity;

public class AdsCommon {
    private Context context;
    public AdsCommon(Context context) {
        this.context = context;
    }

    /**
     * The Admob settings object from the config parser is passed straight to the helper.
     */
    public void initAdmob(AdmobAdsEntity admobAdsEntity){
        AdsAdmob adsAdmob = new AdsAdmob(context);
        adsAdmob.initAdmob(admobAdsEntity);
    }

    public void initAdsAudienceNetwork(){
        AdsAudienceNetwork adsAudienceNetwork = new AdsAudienceNetwork(context);
        adsAudienceNetwork.initAudienceNetwork();
    }

    public void initAdsAppNext(){
        AdsAppNext adsAppNext = new AdsAppNext(context);
        adsAppNext.initAdsAppNext();
    }
}
