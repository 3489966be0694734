// Stand-in for Firebase instance ids: the push token is a stable random id per install,
// kept in the app's own preferences of the running application.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences preferences() {
        try {
            Context application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return application.getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public synchronized String getToken() {
        String token = preferences().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences().edit().putString("token", token).commit();
        }
        return token;
    }
}
