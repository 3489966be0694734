/*
 * Holds app-wide static values that other classes read and assign at run time; apart from the ad
 * ids, every field is mutable. NotificationService uses notifyMessageOpen as its reminder text and
 * numDayOpenSystem and numDayOpenInstal as day limits.
 */
package com.priralix.utilities;

import com.priralix.core.getcoin.entity.AppCoin;

/**
 * Constant The class is used to store static constants`
 */
public class Constant {
    /*------------ CONSTANT-------------------------*/
    public static final String ADS_ADMOB_ON_CLICK_BACK_BUTTON = "YOUR_ADMOB_BACK_BUTTON_UNIT_ID";
    public static final String ADS_ADMOB_WELCOME = "YOUR_ADMOB_WELCOME_UNIT_ID";
    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_ID = "YOUR_ADMOB_APP_ID";

    public static final String ADS_FB_WELCOME = "YOUR_FB_WELCOME_PLACEMENT_ID";
    public static final String ADS_FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String ADS_FB_REWARD_FS = "YOUR_FB_REWARD_PLACEMENT_ID";

    /**
     * Fields without an initializer start at Java defaults, false, 0, 0.0, and null for appCoin,
     * until the app sets them.
     */
    public static boolean isDebug;
    public static boolean isNotify;
    public static String messageOpenApp = "";
    public static String notifyMessageOpen = "";
    public static int rateCoinRs = 100;
    public static int minAmountRecharge = 5000;
    public static String rechargeValue = "";
    public static String rechargeValueFirstTime = "";
    public static boolean isEnableRecharge;
    public static long appClickTime;
    public static int referralCoin;
    public static int timeReload;
    /**
     * While one of these limits stays 0, no day count can fall in that network's window, since the
     * count must also exceed the stored one.
     */
    public static int numDayOpenInstal;
    public static int numDayOpenSystem;
    public static int numDayOpenAppNext;
    public static double rateCoinOpenInstal;
    public static double rateCoinOpenSystem;
    public static double rateCoinOpenAppNext;
    //is login success.!
    public static boolean isLoginRepeat = true;
    public static AppCoin appCoin;
}
