/*
 * Wraps one private preferences file with a save method and a read method for each key. Each save
 * opens an editor, writes one value and calls apply, which updates memory at once and writes to
 * disk in the background without reporting failure. When a key is absent, reads return a fixed
 * default: an empty string for most text, "VN" for country, 0 for numbers and times, false for
 * flags, and 1000000 for the clicked-coin count. Instances built from any context of the app share
 * the same file, so a value saved through one is seen by all.
 */
package com.priralix.base;

import android.content.Context;
import android.content.SharedPreferences;

public class EMSharedPreferences {
    /**
     * The file name; changing it starts from an empty file, so no stored value is carried over.
     */
    private static final String CONFIGURATION_NAME = "_CONFIG_EARN_MONEY";

    /**
     * Used by every method and set once in the constructor.
     */
    private SharedPreferences sharedRefs = null;

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public EMSharedPreferences(Context mContext) {
        sharedRefs = mContext.getSharedPreferences(CONFIGURATION_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Also written by the application's background advertising-id lookup.
     */
    public void saveEMDeviceId(String deviceId) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_DEVICE_ID", deviceId);
        editor.apply();
    }

    /**
     * Empty until that lookup has succeeded.
     */
    public String getEMDeviceId() {
        return sharedRefs.getString("KEY_DEVICE_ID", "");
    }

    public void saveCountry(String country) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_COUNTRY", country);
        editor.apply();
    }

    /**
     * Defaults to "VN" when nothing is saved, unlike the other text keys, which default to empty.
     */
    public String getCountry() {
        return sharedRefs.getString("KEY_COUNTRY", "VN");
    }

    public void saveCity(String city) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_CITY", city);
        editor.apply();
    }
    public String getCity() {
        return sharedRefs.getString("KEY_CITY", "");
    }

    public void saveFacebookId(String id) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_FACEBOOK_ID", id);
        editor.apply();
    }

    public String getFacebookId() {
        return sharedRefs.getString("KEY_FACEBOOK_ID", "");
    }

    public void saveGoogleId(String id) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_GOOGLE_ID", id);
        editor.apply();
    }

    public String getGoogleId() {
        return sharedRefs.getString("KEY_GOOGLE_ID", "");
    }


    public void saveDeviceModel(String deviceModel) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_DEVICE_MODEL", deviceModel);
        editor.apply();
    }



    public String getDeviceModel() {
        return sharedRefs.getString("KEY_DEVICE_MODEL", "");
    }

    /**
     * Read by BaseFragment at creation and sent as session_id in requests built by BasePresenter;
     * empty until a session is saved.
     */
    public void saveSessionId(String code) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_SESSION_ID", code);
        editor.apply();
    }

    public String getSessionId() {
        return sharedRefs.getString("KEY_SESSION_ID", "");
    }

    public void saveUserName(String name) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_USER_NAME", name);
        editor.apply();
    }

    public String getUserName() {
        return sharedRefs.getString("KEY_USER_NAME", "");
    }


    public void saveAppNextId(String id) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_APPNEXT_ID", id);
        editor.apply();
    }

    public String getAppNextId() {
        return sharedRefs.getString("KEY_APPNEXT_ID", "");
    }


    public void saveAvatarUrl(String urlAvatar) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_AVATAR_URL", urlAvatar);
        editor.apply();
    }

    public String getAvatarUrl() {
        return sharedRefs.getString("KEY_AVATAR_URL", "");
    }


    public void saveEmail(String email) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_EMAIL", email);
        editor.apply();
    }

    public String getEmail() {
        return sharedRefs.getString("KEY_EMAIL", "");
    }


    public void saveSex(String gender) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_SEX", gender);
        editor.apply();
    }

    public String getSex() {
        return sharedRefs.getString("KEY_SEX", "");
    }



    /**
     * Sent as user_id in every request built by BasePresenter.request.
     */
    public void saveUserId(String id) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_USER_ID", id);
        editor.apply();
    }

    public String getUserId() {
        return sharedRefs.getString("KEY_USER_ID", "");
    }


    public void saveUserIP(String userIP) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_USER_IP", userIP);
        editor.apply();
    }

    public String getUserIP() {
        return sharedRefs.getString("KEY_USER_IP", "");
    }

    public void saveReferralCode(String code) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_REFERRAL_CODE", code);
        editor.apply();
    }

    public String getReferralCode() {
        return sharedRefs.getString("KEY_REFERRAL_CODE", "");
    }

    /**
     * Kept as text rather than as a number; the default is an empty string.
     */
    public void saveBalance(String value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_BALANCE", value);
        editor.apply();
    }

    public String getBalance() {
        return sharedRefs.getString("KEY_BALANCE", "");
    }

    /**
     * Stored as a long; 0 when never saved.
     */
    public void saveInstallFirstTime(long value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putLong("KEY_INSTALL_FIRST_TIME", value);
        editor.apply();
    }

    public long getInstallFirstTime() {
        return sharedRefs.getLong("KEY_INSTALL_FIRST_TIME", 0);
    }



    /**
     * Uses the key "KEY_REFERRAL", which is separate from "KEY_REFERRAL_CODE", the key that holds
     * the code itself.
     */
    public void saveIsReferralCode(boolean value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putBoolean("KEY_REFERRAL", value);
        editor.apply();
    }

    public boolean getIsReferralCode() {
        return sharedRefs.getBoolean("KEY_REFERRAL", false);
    }

    /**
     * Flag read through getIsRegisterNotify; false until saved.
     */
    public void saveRegisterNotify(boolean value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putBoolean("KEY_REGISTER_NOTIFY", value);
        editor.apply();
    }

    public boolean getIsRegisterNotify() {
        return sharedRefs.getBoolean("KEY_REGISTER_NOTIFY", false);
    }

    /**
     * Separate from KEY_DEVICE_ID, which the application fills with the advertising id. In the
     * code here, only saveGaid writes this key.
     */
    public void saveGaid(String value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_GAID", value);
        editor.apply();
    }

    public String getGaid() {
        return sharedRefs.getString("KEY_GAID", "");
    }


    /**
     * A time that pairs with the show count below; both default to 0.
     */
    public void saveAdcolonyTime(long value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putLong("ADCOLONY_TIME", value);
        editor.apply();
    }

    public long getAdcolonyTime() {
        return sharedRefs.getLong("ADCOLONY_TIME", 0);
    }


    /**
     * Stored as an int; 0 when absent.
     */
    public void saveCountAdcolonyShow(int value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putInt("COUNT_ADCOLONY_SHOW", value);
        editor.apply();
    }

    public int getCountAdcolonyShow() {
        return sharedRefs.getInt("COUNT_ADCOLONY_SHOW", 0);
    }

    /**
     * 0 when no daily login time is stored.
     */
    public void saveTimeDailyLogin(long value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putLong("TIME_DAILY_LOGIN", value);
        editor.apply();
    }

    public long getTimeDailyLogin() {
        return sharedRefs.getLong("TIME_DAILY_LOGIN",0);
    }

    /**
     * Stored as an int under "DAY_CLICK", with a default of 0.
     */
    public void saveDateClick(int value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putInt("DAY_CLICK", value);
        editor.apply();
    }

    public int getDateClick() {
        return sharedRefs.getInt("DAY_CLICK", 0);
    }


    public void saveCoinClicked(int value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putInt("CLICK_COIN", value);
        editor.apply();
    }

    /**
     * Defaults to 1000000 rather than 0 when nothing has been saved.
     */
    public int getCoinClicked() {
        return sharedRefs.getInt("CLICK_COIN", 1000000);
    }


    /**
     * Stored as a long, unlike the int kept by saveTimeComeBackLuckyWheel.
     */
    public void saveTimeLuckyWheel(long value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putLong("TIME_LUCKY_WHEEL", value);
        editor.apply();
    }

    public long getTimeLuckyWheel() {
        return sharedRefs.getLong("TIME_LUCKY_WHEEL", 0);
    }


    /**
     * An int key, so it holds values only up to Integer.MAX_VALUE.
     */
    public void saveTimeComeBackLuckyWheel(int value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putInt("TIME_COME_BACK_LUCKY_WHEEL", value);
        editor.apply();
    }

    public int getTimeComeBackLuckyWheel() {
        return sharedRefs.getInt("TIME_COME_BACK_LUCKY_WHEEL", 0);
    }


    /**
     * Coin values are stored as one string, and any structure inside it is left to the caller.
     */
    public void saveCoinOnLuckyWheel(String value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("COINS_ON_LUCKY_WHEEL", value);
        editor.apply();
    }

    public String getCoinOnLuckyWheel() {
        return sharedRefs.getString("COINS_ON_LUCKY_WHEEL", "");
    }

    /**
     * Stored under "COINS_ON_CLICK_EEG"; code that reads the file directly must use that exact
     * key.
     */
    public void saveCoinsOnClickEgg(String value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("COINS_ON_CLICK_EEG", value);
        editor.apply();
    }

    public String getCoinsOnClickEgg() {
        return sharedRefs.getString("COINS_ON_CLICK_EEG", "");
    }


    /**
     * The whole configuration is kept as one string, which is empty until saved.
     */
    public void saveGameConfig(String value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putString("KEY_GAME_CONFIG", value);
        editor.apply();
    }

    public String getGameConfig() {
        return sharedRefs.getString("KEY_GAME_CONFIG", "");
    }

    /**
     * Flag read by isGuideApp; false until it is set to true.
     */
    public void saveGuideApp(boolean value) {
        SharedPreferences.Editor editor = sharedRefs.edit();
        editor.putBoolean("KEY_GUIDE_APP", value);
        editor.apply();
    }

    public boolean isGuideApp() {
        return sharedRefs.getBoolean("KEY_GUIDE_APP", false);
    }
}
