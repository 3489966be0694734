/*
 * Builds login and profile requests from device and user data, passes them to LoginModel, and
 * forwards every model callback to the attached LoginView. The constructor registers the presenter
 * as the model's listener, so replies come back through the OnLoginResult methods on the main
 * thread. getDeviceId reads the advertising id, or fetches it and caches it in
 * EMSharedPreferences. saveAppConfig copies a server AppConfig into ConfigPreferences,
 * EMSharedPreferences and static Constant fields.
 */
package com.priralix.core.login.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.login.entity.AppConfig;
import com.priralix.core.login.entity.InputData;
import com.priralix.core.login.entity.LoginParameter;
import com.priralix.core.login.entity.PostAccount;
import com.priralix.core.login.entity.ResCreateAccount;
import com.priralix.core.login.entity.ResInfoDevice;
import com.priralix.core.login.entity.UserExecute;
import com.priralix.core.login.model.LoginModel;
import com.priralix.core.login.model.OnLoginResult;
import com.priralix.core.login.view.LoginView;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> implements OnLoginResult {

    private LoginModel model;
    /**
     * Last advertising id read or fetched. It starts as an empty string, is written from the
     * background thread in getDeviceId, and is read on the caller's thread.
     */
    private String gaid = "";

    /**
     * Registration happens at construction, so the model reports to this presenter from its first
     * request on. Another setResult on the same model would redirect the replies.
     */
    public LoginPresenter(LoginModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Fills an InputData for the User.createAccountNoLogin call and hands it to the model. The
     * outcome arrives later through onCreateAccountResult or the error callbacks. Any exception
     * while building, such as a failed package lookup, is logged and ends the call with no request
     * and no view callback.
     */
    public void createAccountNoLogin(Context context, String id, String name, String email, String avatar, String sex, String deviceId, String country, String city) {
        InputData input = new InputData();
        try {
            input.setInstall_refferer("");
            // getPackageInfo throws if the package name is not found, which lands in the catch
            // below.
            input.setApp_version(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
            input.setUser_id(null);
            input.setUsername(name);
            input.setFullname(name);
            TimeZone defaultTimeZone = new GregorianCalendar().getTimeZone();
            int gmtOffset = defaultTimeZone.getRawOffset();
            // The raw offset ignores daylight saving, and TimeUnit.convert truncates toward zero.
            // For example, +7h (25200000 ms) gives "GMT+7", and -5h (-18000000 ms) gives "GMT-5",
            // with the sign taken from the number itself. +5:30 (19800000 ms) gives "GMT+5", and
            // an offset of zero gives "GMT+0".
            String timeZone = "GMT" + (gmtOffset >= 0 ? "+" : "") + TimeUnit.HOURS.convert(gmtOffset, TimeUnit.MILLISECONDS);
            input.setTimezone(timeZone);
            final Locale locale = Locale.getDefault();
            // Produces values such as "en_US". A locale without a country gives "en_", keeping the
            // trailing underscore.
            input.setLanguage(locale.getLanguage() + "_" + locale.getCountry());
            input.setCountry(country);
            input.setCity(city);
            input.setAvatar_url(avatar);
            input.setEmail(email);
            input.setOs("android");
            input.setDevices_type_using(Build.MODEL);
            input.setDevice_id(deviceId);
            input.setSex(sex);
            input.setThird_party_id(id);
            UserExecute userExecute = new UserExecute();
            LoginParameter parameter = new LoginParameter(userExecute, input);
            // createAccount and updateUserInfo both post to connectServer, so this function name
            // is what tells the server which action to run. The request wraps an empty UserExecute
            // together with the input.
            PostAccount postAccount = new PostAccount("api", "User.createAccountNoLogin", parameter);
            model.createAccount(postAccount);

        } catch (Exception e) {
            e.printStackTrace();
            L.e("error create", e.getMessage());
        }
    }

    /**
     * Builds the User.updateAccountInfo request by hand with org.json rather than from entity
     * classes, taking the user id and session id from preferences. The reply arrives through
     * updateInfoResult or the error callbacks. A JSONException is only printed, and then no
     * request is sent.
     */
    public void updateAccount(EMSharedPreferences sharedP, String phone, String name, String avatar, String email, String sex) {
        try {
            JSONObject request = new JSONObject();
            JSONObject inputData = new JSONObject();
            JSONObject userExecute = new JSONObject();
            JSONObject parameters = new JSONObject();
            inputData.put("app_version", "");
            // org.json's put removes the key when the value is null, so a missing stored user id
            // or session id leaves that key out of the request.
            inputData.put("user_id", sharedP.getUserId());
            inputData.put("username", name);
            inputData.put("full_name", name);
            inputData.put("avatar_url", avatar);
            inputData.put("email", email);
            inputData.put("phone", "");
            inputData.put("sex", sex);
            inputData.put("age", 0);
            inputData.put("fiends_list", "");
            inputData.put("third_party_id", "2");
            parameters.put("inputData", inputData);
            parameters.put("userExecute", userExecute);
            request.put("request", "api");
            request.put("session_id", sharedP.getSessionId());
            request.put("function", "User.updateAccountInfo");
            request.put("parameters", parameters);
            L.e("json update", "" + request.toString());
            model.updateUserInfo(request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getMoreInfoDevice() {
        model.getMoreInfoDevice();
    }

    /**
     * Returns the advertising id, fetching it on a new thread when preferences hold none. The
     * fetch is not awaited. On that path the method returns whatever gaid already holds, the empty
     * string on a first call, and the fetched id is saved to preferences for later calls.
     */
    public String getDeviceId(final Context context, final EMSharedPreferences shr) {
        if (TextUtils.isEmpty(shr.getEMDeviceId())) {
            // AdvertisingIdClient.getAdvertisingIdInfo blocks and refuses to run on the main
            // thread, hence the separate thread.
            Thread gaidThread = new Thread() {
                public void run() {
                    try {
                        AdvertisingIdClient.Info idInfo;
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        gaid = idInfo.getId();
                        shr.saveEMDeviceId(gaid);
                        L.e("GAID: " + gaid);
                    } catch (Exception e) {
                        // Any failure, such as Google Play services being unavailable, is only
                        // logged. Nothing is saved, so the next call tries again.
                        L.e(e.toString());
                    }
                }
            };
            gaidThread.start();
        } else {
            gaid = shr.getEMDeviceId();
            L.e("ccc2", "" + gaid);
        }
        return gaid;
    }

    /**
     * Each OnLoginResult callback maps onto exactly one LoginView method. From LoginModel, err is
     * errorConnect, "vpn", or the message of a status "1" update reply.
     */
    @Override
    public void resultError(String err) {
        view().errorLoading(err);
    }

    @Override
    public void resultErrorByUser(String err) {
        // err is the whole reply body, from a createAccount status "1" or an update message
        // starting with SESSION_INVALID, so the view parses it itself.
        view().errorByUser(err);
    }


    @Override
    public void onCreateAccountResult(ResCreateAccount result) {
        view().createAccountSuccess(result);
    }

    @Override
    public void onGetMoreInfoResult(ResInfoDevice result) {
        view().onGetMoreInfoSuccess(result);
    }

    @Override
    public void updateInfoResult(ResCreateAccount result) {
        view().updateInfoSuccess(result);
    }

    /**
     * Copies a server AppConfig into ConfigPreferences, EMSharedPreferences and static fields of
     * Constant. Statics live only in memory for the current process. Values stored only there (the
     * referral coin, the install and system-ads open-app days and rates, and the reminder
     * notification message) are gone in a new process until this method runs again; the other
     * values persist in preferences.
     */
    public void saveAppConfig(Context context, AppConfig appConfig, EMSharedPreferences shr) {
        // A fresh ConfigPreferences is built on each call from the given context.
        ConfigPreferences configPreferences = new ConfigPreferences(context);
        configPreferences.setAppNextEnable(appConfig.isAppnext_enable());
        configPreferences.setAppNextFillRate(appConfig.getAppnext_fill_rate());
        shr.saveAppNextId(appConfig.getAppnext_id());
        configPreferences.setAppNextRateCoin(appConfig.getAppnext_coin_install_rate());
        configPreferences.setAppNextGuideInstall(appConfig.getAppnext_guide_message_html());
        configPreferences.setAppNextEnableWait(appConfig.isAppnext_enable_require_waiting_after_install());
        configPreferences.setAppNextGuideWait(appConfig.getAppnext_guide_message_require_waiting_html());
        L.e("app config", "" + appConfig.getAppnext_time_require_waiting_after_install());
        configPreferences.setAppNextTimeWait(appConfig.getAppnext_time_require_waiting_after_install());
        configPreferences.setAppNextMessageWait(appConfig.getAppnext_show_text_message_app_waiting());
        configPreferences.setAppNextAutoLoadImageTimes(appConfig.getAppnext_auto_load_app_image_times());
        configPreferences.setAppNextAutoLoadImageSleep(appConfig.getAppnext_auto_load_app_image_sleep());
        configPreferences.setAppNextClickUseWebView(appConfig.isAppnext_click_using_webview());
        configPreferences.setShowAdmobOnBack(appConfig.isShow_admob_on_backPressed());
        configPreferences.setEnableAdcolony(appConfig.isAdcolony_enable());
        configPreferences.setAdcolonyId(appConfig.getAdcolony_app_id());
        configPreferences.setAdcolonyZoneId(appConfig.getAdcolony_zone_id());
        configPreferences.setAdcolonyCoin(appConfig.getAdcolony_received_video_coin());
        configPreferences.setAdcolonyLimit(appConfig.getAdcolony_limited_video_daily());
        configPreferences.setEnablePaypal(appConfig.isPaypal_payment_enable());
        configPreferences.setPaypalValue(appConfig.getPaypal_payment_opion_values());
        configPreferences.setRateUsdCoin(appConfig.getExchange_rate_usd_coin());
        configPreferences.setRechargeValue(appConfig.getRecharge_option_values());
        configPreferences.setRechargeValueFirst(appConfig.getRecharge_option_values_first_time());
        configPreferences.setRechargeMinAmount(appConfig.getRecharge_min_amount());
        Constant.referralCoin = appConfig.getEnter_referral_coin_received();
        configPreferences.setReferralMenuDays(appConfig.getReferral_menu_visible_days());
        configPreferences.setAboutMail(appConfig.getAbout_app_email());
        configPreferences.setAboutHotline(appConfig.getAbout_app_hotline_number());
        configPreferences.setAboutWebsite(appConfig.getAbout_app_website());
        configPreferences.setAboutFb(appConfig.getAbout_app_facebook());
        configPreferences.setEnableUpdateApp(appConfig.isUpdate_app_enable());
        configPreferences.setUpdate_app_force_update(appConfig.isUpdate_app_force_update());
        configPreferences.setUpdateAppPackage(appConfig.getUpdate_app_package_name());
        configPreferences.setUpdateAppVersion(appConfig.getUpdate_app_version_code());
        L.e("app version", "" + appConfig.getUpdate_app_version_code());
        configPreferences.setUpdateAppTitle(appConfig.getUpdate_app_title());
        configPreferences.setUpdateAppMessage(appConfig.getUpdate_app_message());
        configPreferences.setUpdateAppOptionOk(appConfig.getUpdate_app_option_ok());
        configPreferences.setUpdateAppOptionCancel(appConfig.getUpdate_app_option_cancel());
        configPreferences.setApp2_title(appConfig.getApp2_title());
        configPreferences.setInviteTitle(appConfig.getInvite_title());
        configPreferences.setInviteContent(appConfig.getInvite_content());
        configPreferences.setInviteFbLink(appConfig.getInvite_facebook_link());
        configPreferences.setInviteMailLink(appConfig.getInvite_mail_link());
        configPreferences.setInviteMessenger(appConfig.getInvite_facebookmessage_link());
        configPreferences.setInviteIntroduce(appConfig.getInvite_screen_text_introduce());
        configPreferences.setInviteCoin(appConfig.getInvite_screen_coin_received());
        configPreferences.setEnableSuperRewards(appConfig.isSuperrewards_enable());
        configPreferences.setSuperRewardsFillRate(appConfig.getSuperrewards_fill_rate());
        configPreferences.setSuperRewardsSecret(appConfig.getSuperrewards_AppSecret());
        configPreferences.setSuperRewardsHash(appConfig.getSuperrewards_AppHash());
        configPreferences.setEnableDailyCheckin(appConfig.isDaily_checkin_enable());
        configPreferences.setDailyCheckinCoin(appConfig.getDaily_checkin_reward_coin());
        configPreferences.setTimeIntervalReloadGuide(appConfig.getTime_interval_show_reload_guide());
        configPreferences.setSystemAdsGuide(appConfig.getSystemads_guide_message_html());
        configPreferences.setFanpageFbId(appConfig.getFacebook_fanpage_id());
        configPreferences.setAppNextDayOpen(appConfig.getAppnext_allow_open_app_get_coins_days_time());
        // This value is kept in both preferences and Constant, so code reading either one sees it
        // after this call.
        Constant.numDayOpenAppNext = appConfig.getAppnext_allow_open_app_get_coins_days_time();
        configPreferences.setAppNextOpenPercent(appConfig.getAppnext_open_app_get_percent_coins());
        Constant.rateCoinOpenAppNext = appConfig.getAppnext_open_app_get_percent_coins();
        Constant.numDayOpenInstal = appConfig.getInstal_allow_open_app_get_coins_days_time();
        Constant.numDayOpenSystem = appConfig.getSystem_ads_allow_open_app_get_coins_days_time();
        Constant.rateCoinOpenSystem = appConfig.getSystem_ads_open_app_get_percent_coins();
        configPreferences.setMessageRemindOpenInstalledApp(appConfig.getMessage_open_app_daily_dialog());
        Constant.messageOpenApp = appConfig.getMessage_open_app_daily_dialog();
        Constant.notifyMessageOpen = appConfig.getMessage_notification_remind_open_installed_app();
        configPreferences.setBtcPerCoin(appConfig.getRECHANGE_BITCOIN_COIN_RATE());
        configPreferences.setEnableSupportChat(appConfig.isEnable_show_support_chat());
        configPreferences.setCoinShareAppLink(appConfig.getCoin_for_share_app_link());
        configPreferences.setEnableCheckVpn(appConfig.getEnable_check_vpn_proxy());
        // Lucky wheel and egg values go to EMSharedPreferences rather than ConfigPreferences, like
        // the Appnext id above.
        shr.saveCoinOnLuckyWheel(appConfig.getCOINS_ON_LUCKY_WHEEL());
        shr.saveTimeComeBackLuckyWheel(appConfig.getTIME_COME_BACK_LUCKY_WHEEL());
        shr.saveCoinsOnClickEgg(appConfig.getCOINS_ON_CLICK_EEG());
        configPreferences.setSystemAppOpenAfterHours(appConfig.getSystem_ads_allow_open_installed_app_after_hours());
        // The mini game config is stored as a Gson JSON string, so readers must deserialize it
        // with a matching type.
        shr.saveGameConfig(new Gson().toJson(appConfig.getGAME_MINI_CONFIG()));
        configPreferences.setPackageApp2(appConfig.getPackageApp2());
        configPreferences.setURLApp2(appConfig.getUrlApp2());
        configPreferences.setApp2_guide(appConfig.getApp2_guide());
        configPreferences.setApp2_title(appConfig.getApp2_title());
        configPreferences.setApp2_icon_url(appConfig.getApp2_icon_url());
    }
}
