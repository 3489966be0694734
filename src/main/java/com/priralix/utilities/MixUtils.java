/*
 * Records one analytics event with a single property through Mixpanel, on a new background thread
 * so the caller is not blocked. Failures inside the thread are logged through L, which prints only
 * when logging is enabled.
 */
package com.priralix.utilities;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MixUtils {
    private static final String TAG = "MixUtils";

    public static void sendAnalytic(final Context context, final String eventName, String key, String value) {
        try {
            final JSONObject props = new JSONObject();
            // A null key makes put throw JSONException, so no thread starts.
            props.put(key, value);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
                        mixpanel.track(eventName, props);
                    } catch (Exception ex) {
                        L.e(TAG, ex.toString());
                    }
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
