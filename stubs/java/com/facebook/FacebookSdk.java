// Stand-in for the Facebook SDK (sign-in and social are not rebuilt): initialisation only.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
