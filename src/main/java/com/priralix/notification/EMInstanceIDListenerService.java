/*
 * When the instance ID token is refreshed, logs the current Firebase token and sends the
 * registration again through RegisterNotify with this service's stored preferences; RegisterNotify
 * returns without sending when no user id is stored.
 */
package com.priralix.notification;

import com.priralix.base.EMSharedPreferences;
import com.priralix.utilities.L;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.firebase.iid.FirebaseInstanceId;

public class EMInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        L.e("notification refresh",
                String.format(" FCM , %s", "" + FirebaseInstanceId.getInstance().getToken()));

        EMSharedPreferences preferences = new EMSharedPreferences(this);
        RegisterNotify registerNotify = new RegisterNotify();
        registerNotify.registerNotify(this, preferences);
    }
}
