/*
 * Holds the remote app settings as one flat set of flags, counts, rates, identifiers and message
 * texts, grouped by name prefix per ad source, payment, referral, update, invite, visit and game
 * feature. There are no setters and no constructor, so instances are filled by reflection-based
 * JSON reading, with Gson being the library whose annotation is used, and are then read through
 * getters. A key missing from the JSON leaves its field at the Java default: false for a boolean,
 * 0 for a number, and null for a String or nested object. Only getGAME_MINI_CONFIG changes state,
 * and it does so by replacing a null nested config on its first call.
 */
package com.priralix.core.login.entity;

import com.priralix.core.game.entity.GameMiniConfig;
import com.google.gson.annotations.SerializedName;

public class AppConfig {
    /**
     * Every boolean in this class reads as false when its key is absent, so an omitted flag does
     * not make deserialization fail.
     */
    private boolean show_admob_on_backPressed;
    /**
     * Filled from a nested JSON object under the same upper-case key; it can end up null, which
     * getGAME_MINI_CONFIG repairs when it is first read.
     */
    private GameMiniConfig GAME_MINI_CONFIG;
    private boolean startapp_enable;
    private boolean enable_check_vpn_proxy;
    /**
     * The startapp_* group holds an enable flag, an int fill rate, a per-click coin amount, a
     * reset period, an identifier, and a daily click limit together with its message text.
     */
    private int startapp_fill_rate;
    private int startapp_coin_click;
    /**
     * The JSON key ends in an (hours) suffix, and its parentheses cannot appear in a Java field
     * name, so this annotation is the only thing linking the two. If the key is renamed on the
     * server alone, the field silently stays 0.
     */
    @SerializedName("startapp_reset_clicked_apps_after(hours)")
    private int startapp_reset_clicked_apps_after;
    private String startapp_id;
    private String startapp_limited_click_message;
    private int startapp_limit_click_per_day;
    /**
     * The appnext_* group also has an enable flag and a fill rate. Its install coin rate is a
     * double, though, and it adds HTML guide texts and an optional waiting period after install.
     */
    private boolean appnext_enable;
    private int appnext_fill_rate;
    private String appnext_id;
    private double appnext_coin_install_rate;
    private String appnext_guide_message_html;

    /**
     * Mapped through an (hours)-suffixed key like startapp_reset_clicked_apps_after, but stored as
     * a double, so a fractional value such as 1.5 is kept.
     */
    @SerializedName("appnext_time_require_waiting_after_install(hours)")
    private double appnext_time_require_waiting_after_install;
    /**
     * The waiting switch and the hours value come from separate keys and are read independently,
     * so the hours can be set while this flag stays false.
     */
    private boolean appnext_enable_require_waiting_after_install;
    private String appnext_guide_message_require_waiting_html;
    private String appnext_show_text_message_app_waiting;
    /**
     * These two ints, a repeat count and a sleep value, have no unit recorded in this class, and
     * each is 0 when its key is absent.
     */
    private int appnext_auto_load_app_image_times;
    private int appnext_auto_load_app_image_sleep;

    /**
     * The instal_* group repeats the appnext_* pattern of enable flag, fill rate, double coin
     * rate, waiting period and guide texts. It adds API and server-postback flags, a fixed int
     * coin amount, a token and a key.
     */
    private boolean instal_enable;
    private boolean instal_using_api;
    private int instal_fill_rate;
    private boolean instal_using_server_postback;
    private boolean instal_enable_require_waiting_after_install;

    /**
     * This is the third (hours)-suffixed key mapping; without the annotation the field would never
     * match its key and would stay 0.0.
     */
    @SerializedName("instal_time_require_waiting_after_install(hours)")
    private double instal_time_require_waiting_after_install;
    private String instal_id;
    private double instal_coin_install_rate;
    private String instal_guide_message_html;
    private String instal_guide_message_require_waiting_html;
    private String instal_show_text_message_app_waiting;
    /**
     * instal_coin_install is an int amount held apart from the double instal_coin_install_rate,
     * and the two are read independently.
     */
    private int instal_coin_install;
    private String instal_message_if_using_server_postback;
    private String instal_token;
    private String instal_api_key;

    /**
     * The adxmi, nativex, supersonic, superrewards and cpalead groups each pair an enable flag and
     * an int fill rate with their own identifier Strings and a done-job message text.
     */
    private String adxmi_AppID;
    private String adxmi_AppSecret;
    private int adxmi_fill_rate;
    private String adxmi_message_done_job;
    private boolean adxmi_enable;

    private boolean nativex_enable;
    private int nativex_fill_rate;
    private String nativex_AppID;
    private String nativex_message_done_job;
    private String nativex_ad_placement;

    private boolean supersonic_enable;
    private int supersonic_fill_rate;
    private String supersonic_AppKey;
    private String supersonic_message_done_job;

    /**
     * The trialpay_* group also has an enable flag and a fill rate, but it uses a double coin rate
     * and adds a guide text for its screen.
     */
    private boolean trialpay_enable;
    private int trialpay_fill_rate;
    private String trialpay_id;
    private double trialpay_coin_rate;
    private String trialpay_message_done_job;
    private String trialpay_guide_text_screen;

    /**
     * Unlike the offer groups, adcolony has no fill rate. Instead it carries an int coin amount
     * per video and an int limited_video_daily.
     */
    private boolean adcolony_enable;
    private String adcolony_app_id;
    private String adcolony_zone_id;
    private int adcolony_received_video_coin;
    private int adcolony_limited_video_daily;

    /**
     * The payment options arrive as one raw String, and splitting it into choices is left to
     * callers. Because exchange_rate_usd_coin is a double, amounts converted with it can be
     * fractional.
     */
    private boolean paypal_payment_enable;
    private String paypal_payment_opion_values;
    private double exchange_rate_usd_coin;

    /**
     * The recharge option lists, including the first-time variant, are raw Strings like the
     * payment options; recharge_min_amount is an int with no bound checked here.
     */
    private boolean recharge_enable;
    private String recharge_option_values;
    private String recharge_option_values_first_time;
    private int recharge_min_amount;

    /**
     * The referral coin amount and the menu visibility day count are plain ints, and each becomes
     * 0 when its key is missing.
     */
    private int enter_referral_coin_received;
    private int referral_menu_visible_days;

    /**
     * Contact strings are returned as-is, and any of them is null when its key is absent.
     */
    private String about_app_email;
    private String about_app_hotline_number;
    private String about_app_website;
    private String about_app_facebook;

    /**
     * The update prompt settings read the version code as an int. With the keys absent, the code
     * is 0, both flags are false and the title, message and option texts are null.
     */
    private boolean update_app_enable;
    private boolean update_app_force_update;
    private String update_app_package_name;
    private int update_app_version_code;
    private String update_app_title;
    private String update_app_message;
    private String update_app_option_ok;
    private String update_app_option_cancel;

    /**
     * The invite texts and links are all Strings; invite_screen_coin_received is the only numeric
     * field in this group.
     */
    private String invite_title;
    private String invite_content;
    private String invite_facebook_link;
    private String invite_mail_link;
    private String invite_facebookmessage_link;
    private String invite_screen_text_introduce;
    private int invite_screen_coin_received;

    private String superrewards_AppSecret;
    private String superrewards_AppHash;
    private String superrewards_message_done_job;
    private int superrewards_fill_rate;
    private boolean superrewards_enable;

    /**
     * cpalead_* keeps pub, gateid and password as Strings, ahead of the usual message, fill rate
     * and enable fields.
     */
    private String cpalead_pub;
    private String cpalead_gateid;

    private String cpalead_password;
    private String cpalead_message_done_job;
    private int cpalead_fill_rate;
    private boolean cpalead_enable;

    /**
     * Daily check-in is one flag and one int reward, which is 0 when its key is absent.
     */
    private boolean daily_checkin_enable;
    private int daily_checkin_reward_coin;

    /**
     * time_interval_show_reload_guide is an int with no unit stated in this class, and the field
     * after it holds HTML text.
     */
    private int time_interval_show_reload_guide;
    private String systemads_guide_message_html;

    /**
     * Each link list arrives as a single String. The manual and auto visit groups each have their
     * own again_after_minutes int, so their intervals can differ.
     */
    private boolean visit_websites_enable;
    private String visit_websites_links;
    private int visit_websites_get_coins;
    private int visit_websites_again_after_minutes;
    private String visit_websites_message;

    /**
     * The auto variant has links and its own interval but no coin amount or message, unlike the
     * manual group above it.
     */
    private boolean visit_websites_auto_enable;
    private String visit_websites_auto_links;
    private int visit_websites_auto_again_after_minutes;

    /**
     * The like_facebook_* group uses the same shape as the manual visit group: flag, link String,
     * int coins and message.
     */
    private boolean like_facebook_enable;
    private String like_facebook_links;
    private int like_facebook_get_coins;
    private String like_facebook_message;

    private String facebook_fanpage_id;

    /**
     * The app2 settings are spread across the class: title here, guide and icon URL further down,
     * and package and URL near the end.
     */
    private String app2_title;
    /**
     * For each of three sources (appnext, instal, system_ads), an int days value pairs with a
     * double percent value, and all six are read independently.
     */
    private int appnext_allow_open_app_get_coins_days_time;
    private double appnext_open_app_get_percent_coins;
    private int instal_allow_open_app_get_coins_days_time;
    private double instal_open_app_get_percent_coins;
    private int system_ads_allow_open_app_get_coins_days_time;
    private double system_ads_open_app_get_percent_coins;

    private String message_open_app_daily_dialog;

    private String message_notification_remind_open_installed_app;
    private String app2_guide;
    private String app2_icon_url;
    /**
     * Read under this exact upper-case key; no annotation renames it, so the JSON spelling must
     * match the field name.
     */
    private double RECHANGE_BITCOIN_COIN_RATE;

    private boolean enable_show_support_chat;

    private int coin_for_share_app_link;
    private boolean appnext_click_using_webview;

    private String package_app_2;
    private String url_app2;

    /**
     * The two coin values are Strings rather than numbers, so any parsing, and any failure on bad
     * text, happens in callers. TIME_COME_BACK_LUCKY_WHEEL is an int.
     */
    private String COINS_ON_LUCKY_WHEEL;
    private String COINS_ON_CLICK_EEG;
    private int TIME_COME_BACK_LUCKY_WHEEL;

    public String getApp2_title() {
        return app2_title;
    }

    public String getApp2_guide() {
        return app2_guide;
    }

    public String getApp2_icon_url() {
        return app2_icon_url;
    }

    public int getTIME_COME_BACK_LUCKY_WHEEL() {
        return TIME_COME_BACK_LUCKY_WHEEL;
    }

    public String getCOINS_ON_LUCKY_WHEEL() {
        return COINS_ON_LUCKY_WHEEL;
    }

    public String getCOINS_ON_CLICK_EEG() {
        return COINS_ON_CLICK_EEG;
    }

    /**
     * Uses a get prefix instead of the is prefix that the other boolean getters in this class use.
     */
    public boolean getEnable_check_vpn_proxy() {
        return enable_check_vpn_proxy;
    }

    public boolean isStartapp_enable() {
        return startapp_enable;
    }

    public int getStartapp_fill_rate() {
        return startapp_fill_rate;
    }

    public int getStartapp_coin_click() {
        return startapp_coin_click;
    }

    public int getStartapp_reset_clicked_apps_after() {
        return startapp_reset_clicked_apps_after;
    }

    public String getStartapp_id() {
        return startapp_id;
    }

    public String getStartapp_limited_click_message() {
        return startapp_limited_click_message;
    }

    public int getStartapp_limit_click_per_day() {
        return startapp_limit_click_per_day;
    }

    public boolean isAppnext_enable() {
        return appnext_enable;
    }

    public int getAppnext_fill_rate() {
        return appnext_fill_rate;
    }

    public String getAppnext_id() {
        return appnext_id;
    }

    public double getAppnext_coin_install_rate() {
        return appnext_coin_install_rate;
    }

    public String getAppnext_guide_message_html() {
        return appnext_guide_message_html;
    }

    public boolean isAppnext_enable_require_waiting_after_install() {
        return appnext_enable_require_waiting_after_install;
    }

    public String getAppnext_guide_message_require_waiting_html() {
        return appnext_guide_message_require_waiting_html;
    }

    public double getAppnext_time_require_waiting_after_install() {
        return appnext_time_require_waiting_after_install;
    }

    public String getAppnext_show_text_message_app_waiting() {
        return appnext_show_text_message_app_waiting;
    }

    public int getAppnext_auto_load_app_image_times() {
        return appnext_auto_load_app_image_times;
    }

    public int getAppnext_auto_load_app_image_sleep() {
        return appnext_auto_load_app_image_sleep;
    }

    public boolean isInstal_enable() {
        return instal_enable;
    }

    public boolean isInstal_using_api() {
        return instal_using_api;
    }

    public int getInstal_fill_rate() {
        return instal_fill_rate;
    }

    public boolean isInstal_using_server_postback() {
        return instal_using_server_postback;
    }

    public boolean isInstal_enable_require_waiting_after_install() {
        return instal_enable_require_waiting_after_install;
    }

    public double getInstal_time_require_waiting_after_install() {
        return instal_time_require_waiting_after_install;
    }

    public String getInstal_id() {
        return instal_id;
    }

    public double getInstal_coin_install_rate() {
        return instal_coin_install_rate;
    }

    public String getInstal_guide_message_html() {
        return instal_guide_message_html;
    }

    public String getInstal_guide_message_require_waiting_html() {
        return instal_guide_message_require_waiting_html;
    }

    public String getInstal_show_text_message_app_waiting() {
        return instal_show_text_message_app_waiting;
    }

    public int getInstal_coin_install() {
        return instal_coin_install;
    }

    public String getInstal_message_if_using_server_postback() {
        return instal_message_if_using_server_postback;
    }

    public String getInstal_token() {
        return instal_token;
    }

    public String getInstal_api_key() {
        return instal_api_key;
    }

    public boolean isTrialpay_enable() {
        return trialpay_enable;
    }

    public int getTrialpay_fill_rate() {
        return trialpay_fill_rate;
    }

    public String getTrialpay_id() {
        return trialpay_id;
    }

    public double getTrialpay_coin_rate() {
        return trialpay_coin_rate;
    }

    public String getTrialpay_message_done_job() {
        return trialpay_message_done_job;
    }

    public String getTrialpay_guide_text_screen() {
        return trialpay_guide_text_screen;
    }

    public boolean isAdcolony_enable() {
        return adcolony_enable;
    }

    public String getAdcolony_app_id() {
        return adcolony_app_id;
    }

    public String getAdcolony_zone_id() {
        return adcolony_zone_id;
    }

    public int getAdcolony_received_video_coin() {
        return adcolony_received_video_coin;
    }

    public int getAdcolony_limited_video_daily() {
        return adcolony_limited_video_daily;
    }

    public boolean isPaypal_payment_enable() {
        return paypal_payment_enable;
    }

    public String getPaypal_payment_opion_values() {
        return paypal_payment_opion_values;
    }

    public double getExchange_rate_usd_coin() {
        return exchange_rate_usd_coin;
    }

    public String getRecharge_option_values() {
        return recharge_option_values;
    }

    public String getRecharge_option_values_first_time() {
        return recharge_option_values_first_time;
    }

    public boolean isRecharge_enable() {
        return recharge_enable;
    }

    public int getRecharge_min_amount() {
        return recharge_min_amount;
    }

    public int getEnter_referral_coin_received() {
        return enter_referral_coin_received;
    }

    public int getReferral_menu_visible_days() {
        return referral_menu_visible_days;
    }

    public String getAbout_app_email() {
        return about_app_email;
    }

    public String getAbout_app_hotline_number() {
        return about_app_hotline_number;
    }

    public String getAbout_app_website() {
        return about_app_website;
    }

    public String getAbout_app_facebook() {
        return about_app_facebook;
    }

    public boolean isUpdate_app_enable() {
        return update_app_enable;
    }

    public boolean isUpdate_app_force_update() {
        return update_app_force_update;
    }

    public String getUpdate_app_package_name() {
        return update_app_package_name;
    }

    public int getUpdate_app_version_code() {
        return update_app_version_code;
    }

    public String getUpdate_app_title() {
        return update_app_title;
    }

    public String getUpdate_app_message() {
        return update_app_message;
    }

    public String getUpdate_app_option_ok() {
        return update_app_option_ok;
    }

    public String getUpdate_app_option_cancel() {
        return update_app_option_cancel;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public String getInvite_content() {
        return invite_content;
    }

    public String getInvite_facebook_link() {
        return invite_facebook_link;
    }

    public String getInvite_mail_link() {
        return invite_mail_link;
    }

    public String getInvite_facebookmessage_link() {
        return invite_facebookmessage_link;
    }

    public String getInvite_screen_text_introduce() {
        return invite_screen_text_introduce;
    }

    public int getInvite_screen_coin_received() {
        return invite_screen_coin_received;
    }

    public String getAdxmi_AppID() {
        return adxmi_AppID;
    }

    public int getAdxmi_fill_rate() {
        return adxmi_fill_rate;
    }

    public String getAdxmi_AppSecret() {
        return adxmi_AppSecret;
    }

    public String getAdxmi_message_done_job() {
        return adxmi_message_done_job;
    }

    public boolean isAdxmi_enable() {
        return adxmi_enable;
    }

    public boolean isNativex_enable() {
        return nativex_enable;
    }

    public int getNativex_fill_rate() {
        return nativex_fill_rate;
    }

    public String getNativex_AppID() {
        return nativex_AppID;
    }

    public String getNativex_message_done_job() {
        return nativex_message_done_job;
    }

    public String getNativex_ad_placement() {
        return nativex_ad_placement;
    }

    public boolean isSupersonic_enable() {
        return supersonic_enable;
    }

    public int getSupersonic_fill_rate() {
        return supersonic_fill_rate;
    }

    public String getSupersonic_AppKey() {
        return supersonic_AppKey;
    }

    public String getSupersonic_message_done_job() {
        return supersonic_message_done_job;
    }

    public boolean isSuperrewards_enable() {
        return superrewards_enable;
    }

    public int getSuperrewards_fill_rate() {
        return superrewards_fill_rate;
    }

    public String getSuperrewards_AppSecret() {
        return superrewards_AppSecret;
    }

    public String getSuperrewards_AppHash() {
        return superrewards_AppHash;
    }

    public String getSuperrewards_message_done_job() {
        return superrewards_message_done_job;
    }

    public boolean isCpalead_enable() {
        return cpalead_enable;
    }

    public int getCpalead_fill_rate() {
        return cpalead_fill_rate;
    }

    public String getCpalead_pub() {
        return cpalead_pub;
    }

    public String getCpalead_gateid() {
        return cpalead_gateid;
    }

    public String getCpalead_password() {
        return cpalead_password;
    }

    public String getCpalead_message_done_job() {
        return cpalead_message_done_job;
    }

    public boolean isDaily_checkin_enable() {
        return daily_checkin_enable;
    }

    public int getDaily_checkin_reward_coin() {
        return daily_checkin_reward_coin;
    }

    public int getTime_interval_show_reload_guide() {
        return time_interval_show_reload_guide;
    }

    public String getSystemads_guide_message_html() {
        return systemads_guide_message_html;
    }


    public boolean isVisit_websites_enable() {
        return visit_websites_enable;
    }

    public String getVisit_websites_links() {
        return visit_websites_links;
    }

    public int getVisit_websites_get_coins() {
        return visit_websites_get_coins;
    }

    public int getVisit_websites_again_after_minutes() {
        return visit_websites_again_after_minutes;
    }

    public String getVisit_websites_message() {
        return visit_websites_message;
    }

    public boolean isVisit_websites_auto_enable() {
        return visit_websites_auto_enable;
    }

    public String getVisit_websites_auto_links() {
        return visit_websites_auto_links;
    }

    public int getVisit_websites_auto_again_after_minutes() {
        return visit_websites_auto_again_after_minutes;
    }

    public boolean isLike_facebook_enable() {
        return like_facebook_enable;
    }

    public String getLike_facebook_links() {
        return like_facebook_links;
    }

    public int getLike_facebook_get_coins() {
        return like_facebook_get_coins;
    }

    public String getLike_facebook_message() {
        return like_facebook_message;
    }

    public String getFacebook_fanpage_id() {
        return facebook_fanpage_id;
    }

    public int getAppnext_allow_open_app_get_coins_days_time() {
        return appnext_allow_open_app_get_coins_days_time;
    }

    public double getAppnext_open_app_get_percent_coins() {
        return appnext_open_app_get_percent_coins;
    }

    public int getInstal_allow_open_app_get_coins_days_time() {
        return instal_allow_open_app_get_coins_days_time;
    }

    public double getInstal_open_app_get_percent_coins() {
        return instal_open_app_get_percent_coins;
    }

    public int getSystem_ads_allow_open_app_get_coins_days_time() {
        return system_ads_allow_open_app_get_coins_days_time;
    }

    public double getSystem_ads_open_app_get_percent_coins() {
        return system_ads_open_app_get_percent_coins;
    }

    public String getMessage_open_app_daily_dialog() {
        return message_open_app_daily_dialog;
    }

    public String getMessage_notification_remind_open_installed_app() {
        return message_notification_remind_open_installed_app;
    }

    public double getRECHANGE_BITCOIN_COIN_RATE() {
        return RECHANGE_BITCOIN_COIN_RATE;
    }

    public boolean isEnable_show_support_chat() {
        return enable_show_support_chat;
    }

    public int getCoin_for_share_app_link() {
        return coin_for_share_app_link;
    }

    public boolean isAppnext_click_using_webview() {
        return appnext_click_using_webview;
    }

    public boolean isShow_admob_on_backPressed() {
        return show_admob_on_backPressed;
    }

    public int getSystem_ads_allow_open_installed_app_after_hours() {
        return system_ads_allow_open_installed_app_after_hours;
    }

    /**
     * Declared after the getter that reads it; the order of members has no effect in Java, and a
     * missing key leaves 0.
     */
    private int system_ads_allow_open_installed_app_after_hours;

    /**
     * Lazily replaces a null nested config with a new GameMiniConfig and stores it, so later calls
     * return that same instance and callers never receive null. The defaults are whatever
     * GameMiniConfig's no-argument constructor sets.
     */
    public GameMiniConfig getGAME_MINI_CONFIG() {
        // The field is null when the JSON has no GAME_MINI_CONFIG key or sets that key to null.
        if(GAME_MINI_CONFIG == null){
            GAME_MINI_CONFIG = new GameMiniConfig();
        }
        return GAME_MINI_CONFIG;
    }

    /**
     * This getter and getUrlApp2 use camel-case names that differ from package_app_2 and url_app2,
     * so a search by field name will miss them.
     */
    public String getPackageApp2() {
        return package_app_2;
    }

    public String getUrlApp2() {
        return url_app2;
    }
}
