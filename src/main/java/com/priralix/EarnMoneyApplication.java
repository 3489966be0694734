/*
 * Keeps one application object, reachable through the static getInstance, and at process start
 * installs multidex and initializes the chat SDK, then reads the advertising id on a worker
 * thread. The id is kept in GAID and saved to preferences as the device id, so callers see an
 * empty string until that thread finishes, or for good if the lookup throws.
 */
package com.priralix;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.priralix.base.EMSharedPreferences;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zopim.android.sdk.api.ZopimChat;

public class EarnMoneyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static EarnMoneyApplication instance;
    private Context context;
    private Constant constant;
    /**
     * Empty until the background lookup in onCreate assigns it.
     */
    public String GAID = "";

    public static EarnMoneyApplication getInstance() {
        return instance;
    }

    public String getGAID() {
        return GAID;
    }

    public Constant getConstant() {
        return constant;
    }

    public void setConstant(Constant constant) {
        this.constant = constant;

    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getBaseContext();
        MultiDex.install(context);
        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY");
        // Fetch the advertising id off the main thread and store it as the device id
        Thread thread = new Thread(new Runnable() {
            public void run() {

                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String GAID =  adInfo.getId();
                    // Qualified with the outer class because the local variable GAID hides the
                    // field.
                    EarnMoneyApplication.this.GAID = GAID;
                    new EMSharedPreferences(context).saveEMDeviceId(GAID);

                } catch (Exception e) {
                    L.e(e.toString());
                }
            }
        });


        thread.start();

    }





}
