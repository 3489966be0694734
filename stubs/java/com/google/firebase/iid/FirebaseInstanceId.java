// Stand-in for Firebase instance ids: the push token is a stable random id per install,
// kept in the app's own preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static Context context;
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static FirebaseInstanceId getInstance() {
        if (context == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return INSTANCE;
    }

    public static SharedPreferences preferences() {
        return context.getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
    }

    public String getToken() {
        String token = preferences().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences().edit().putString("token", token).commit();
        }
        return token;
    }
}
