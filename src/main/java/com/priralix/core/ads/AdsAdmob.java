/*
 * Keeps a context and receives the Admob settings that AdsCommon passes on.
 */
package com.priralix.core.ads;

import android.content.Context;

import com.priralix.core.ads.entity.AdmobAdsEntity;

public class AdsAdmob {
    private Context context;

    public AdsAdmob(Context context) {
        this.context = context;
    }

    public void initAdmob(AdmobAdsEntity admobAdsEntity){
    }
}
