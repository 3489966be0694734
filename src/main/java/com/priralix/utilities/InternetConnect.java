package com.priralix.utilities;

import android.content.Context;

/**
 * Whether the device has a network connection, as ConnectionDetector tells it.
 */
public class InternetConnect {

    public static boolean isNetwork(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }
}
