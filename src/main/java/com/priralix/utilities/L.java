package com.priralix.utilities;

import android.util.Log;

/**
 * Log the error, debug, info, warning.
 */
public class L {
	/** Variable for Enable Log */
	 private static boolean ENABLE_LOG;

	/** Variable for Log TAG */
	private static final String TAG = "EARN_MONEY_N0_LOGIN";

    /**
     * A method for print the ERROR Log
     */
    public static void e(String message) {
        // Every method logs only while ENABLE_LOG is true. A static boolean without an initialiser
        // starts as false.
        if (ENABLE_LOG)
            Log.e(TAG, message);
    }

    /**
     * A method for print the INFO Log
     */
    public static void i(String message) {
        if (ENABLE_LOG)
            Log.i(TAG, message);
    }

    /**
     * A method for print the WARN Log
     */
    public static void w(String message) {
        if (ENABLE_LOG)
            Log.w(TAG, message);
    }

    /**
     * A method for print the DEBUG Log
     */
    public static void d(String message) {
        if (ENABLE_LOG)
            Log.d(TAG, message);
    }

    /**
     * Same as the one-argument versions, but with the caller's tag in place of TAG.
     */
    public static void e(String tag, String message) {
        if (ENABLE_LOG)
            Log.e(tag, message);
    }

    /**
     * A method for print the INFO Log
     */
    public static void i(String tag, String message) {
        if (ENABLE_LOG)
            Log.i(tag, message);
    }

    /**
     * A method for print the WARN Log
     */
    public static void w(String tag, String message) {
        if (ENABLE_LOG)
            Log.w(tag, message);
    }

    /**
     * A method for print the DEBUG Log
     */
    public static void d(String tag, String message) {
        if (ENABLE_LOG)
            Log.d(tag, message);
    }


}
