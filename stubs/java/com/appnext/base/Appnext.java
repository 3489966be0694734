// Stand-in for the AppNext SDK (ads are not rebuilt): initialisation only.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
