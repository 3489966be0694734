/*
 * Names the keys the app stores values under, mostly in shared preferences, plus tags for
 * fragments and coin and timer entries. Each value is its own field name, so a stored entry can be
 * found by the same text. The three KEY_SEND fields are not final and can be reassigned at run
 * time, unlike the rest.
 */
package com.priralix.utilities;

/**
 * Keys
 * The class is used to store static key`
 */
public class Keys {
        /*------------key for shared preferences------*/

    public static String KEY_SEND_1 = "KEY_SEND_1";
    public static String KEY_SEND_2 = "KEY_SEND_2";
    public static String KEY_SEND_3 = "KEY_SEND_3";
    //user's balance
    public static final String KEY_BALANCE = "KEY_BALANCE";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String KEY_AVATAR_URL = "KEY_AVATAR_URL";
    public static final String KEY_REGISTER_NOTIFY = "KEY_REGISTER_NOTIFY";


    public static final String KEY_GUIDE_APP = "KEY_GUIDE_APP";
    public static final String KEY_DEVICE_MODEL = "KEY_DEVICE_MODEL";
    public static final String KEY_REFERRAL = "KEY_REFERRAL";
    public static final String KEY_REFERRAL_CODE = "KEY_REFERRAL_CODE";
    public static final String KEY_SESSION_ID = "KEY_SESSION_ID";
    public static final String KEY_SEX = "KEY_SEX";
    public static final String KEY_EMAIL = "KEY_EMAIL";
    public static final String KEY_CITY = "KEY_CITY";
    public static final String KEY_COUNTRY = "KEY_COUNTRY";
    public static final String KEY_USER_IP = "KEY_USER_IP";
    public static final String KEY_FACEBOOK_ID = "KEY_FACEBOOK_ID";
    public static final String KEY_GOOGLE_ID = "KEY_GOOGLE_ID";
    public static final String KEY_GAID = "KEY_GAID";
    public static final String KEY_APPNEXT_ID = "KEY_APPNEXT_ID";
    public static final String KEY_INSTALL_FIRST_TIME = "KEY_INSTALL_FIRST_TIME";
    public static final String KEY_GAME_CONFIG = "KEY_GAME_CONFIG";


    /**
     * Tag strings for the two fragments; like the keys, each must stay unique or two lookups would
     * share one entry.
     */
    public static final String FRAGMENT_GET_COIN = "FRAGMENT_GET_COIN";


    public static final String FRAGMENT_GET_MORE = "FRAGMENT_GET_MORE";


    //click coin...
    public static final String COINS_ON_CLICK_EEG = "COINS_ON_CLICK_EEG";


    public static final String COINS_ON_LUCKY_WHEEL = "COINS_ON_LUCKY_WHEEL";

    // lucky wheel..

    public static final String TIME_LUCKY_WHEEL = "TIME_LUCKY_WHEEL";

    /**
     * Paired with TIME_LUCKY_WHEEL above; renaming either value orphans what earlier runs stored
     * under the old name.
     */
    public static final String TIME_COME_BACK_LUCKY_WHEEL = "TIME_COME_BACK_LUCKY_WHEEL";

    //check click coin...
    public static final String CLICK_COIN = "CLICK_COIN";

    /**
     * Counter and time entry kept under separate names; changing a value loses earlier stored
     * data.
     */
    public static final String COUNT_ADCOLONY_SHOW = "COUNT_ADCOLONY_SHOW";
    public static final String ADCOLONY_TIME = "ADCOLONY_TIME";

    public static final String DAY_CLICK = "DAY_CLICK";
    public static final String TIME_DAILY_LOGIN = "TIME_DAILY_LOGIN";

}
