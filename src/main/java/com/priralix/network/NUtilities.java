package com.priralix.network;

import com.emgnologin.appv1.R;
import com.priralix.EarnMoneyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the API of each service on its own base address, read from the app's settings
 * (res/values/settings.xml).
 */
public class NUtilities {

    private static APIService create(int baseUrlSetting) {
        return new Retrofit.Builder()
                .baseUrl(EarnMoneyApplication.getInstance().getString(baseUrlSetting))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static APIService getApiService() {
        return create(R.string.server_url);
    }

    /**
     * The device-info address is the app's setting; the encoded address handed in is not used.
     */
    public static APIService getApiServiceMoreInfo(String encodedUrl) {
        return create(R.string.device_info_url);
    }

    public static APIService getApiServiceAppNext() {
        return create(R.string.offer_feed_url);
    }

    public static APIService registerNotification() {
        return create(R.string.push_url);
    }
}
