/*
 * Keeps the app's settings, such as flags, ids, coin and fill rates, links and dialog texts, in
 * one private SharedPreferences file, each under a three-digit string key. Flags are saved as
 * plain booleans. Text and numbers are turned into strings, enciphered with Triple DES in CBC mode
 * and saved as Base64. Every setter writes through the single Editor built in the constructor and
 * then calls apply. Every getter reads the same key back from the same preferences object, runs
 * decrypt and, for numbers, parses the text. encrypt and decrypt catch every Exception and return
 * an empty string instead, which the numeric getters then hand to a parser that does throw.
 */
package com.priralix.core.login.presenter;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Instances keep no copies of the values. Each getter call reads the preferences map again,
 * rebuilds the cipher key from an MD5 digest and deciphers again, so frequent reads repeat all of
 * that work.
 */
public class ConfigPreferences {
    /**
     * Changing this name opens a different, empty file. Every getter then falls back to its
     * default, which is 0 for the numeric getters.
     */
    private final String CONFIG_NAME = "config_earn_money";

    /**
     * Every getter reads from this object. apply updates its in-memory map at once, so a getter
     * called right after a setter already sees the new value.
     */
    private SharedPreferences sharedPrefs = null;
    /**
     * All setters share this one Editor, so each apply also saves any change that another setter
     * left pending on it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Each constant keys one entry and is used only by one setter and its matching getter. An
     * entry holds either a boolean or an enciphered string. Reading it with the other kind of
     * getter makes SharedPreferences throw ClassCastException, so a key must not change its stored
     * type while older files may still hold the old one.
     */
    private final String KEY001 = "001",
            KEY002 = "002",
            KEY003 = "003",
            KEY004 = "004",
            KEY005 = "005",
            KEY006 = "006",
            KEY007 = "007",
            KEY008 = "008",
            KEY009 = "009",
            KEY010 = "010",
            KEY011 = "011",
            KEY012 = "012",
            KEY013 = "013",
            KEY014 = "014",
            KEY015 = "015",
            KEY016 = "016",
            KEY017 = "017",
            KEY018 = "018",
            KEY019 = "019",
            KEY020 = "020",
            KEY021 = "021",
            KEY022 = "022",
            KEY023 = "023",
            KEY024 = "024",
            KEY025 = "025",
            KEY026 = "026",
            KEY027 = "027",
            KEY028 = "028",
            KEY029 = "029",
            KEY030 = "030",
            KEY031 = "031",
            KEY032 = "032",
            KEY033 = "033",
            KEY034 = "034",
            KEY035 = "035",
            KEY036 = "036",
            KEY037 = "037",
            KEY038 = "038",
            KEY039 = "039",
            KEY040 = "040",
            KEY041 = "041",
            KEY042 = "042",
            KEY043 = "043",
            KEY044 = "044",
            KEY045 = "045",
            KEY046 = "046",
            KEY047 = "047",
            KEY048 = "048",
            KEY049 = "049",
            KEY050 = "050",
            KEY051 = "051",
            KEY052 = "052",
            KEY053 = "053",
            KEY054 = "054",
            KEY055 = "055",
            KEY056 = "056",
            KEY057 = "057",
            KEY058 = "058",
            KEY059 = "059",
            KEY060 = "060",
            KEY061 = "061",
            KEY062 = "062",
            KEY063 = "063",
            KEY064 = "064",
            KEY065 = "065",
            KEY066 = "066",
            KEY067 = "067",
            KEY068 = "068",
            KEY069 = "069",
            KEY070 = "070",
            KEY071 = "071",
            KEY072 = "072",
            KEY073 = "073",
            KEY074 = "074",
            KEY075 = "075",
            KEY076 = "076",
            KEY077 = "077",
            KEY078 = "078",
            KEY079 = "079",
            KEY080 = "080",
            KEY081 = "081",
            KEY082 = "082",
            KEY083 = "083",
            KEY084 = "084",
            KEY085 = "085",
            KEY086 = "086",
            KEY087 = "087",
            KEY088 = "088",
            KEY089 = "089",
            KEY090 = "090",
            KEY091 = "091",
            KEY092 = "092",
            KEY093 = "093",
            KEY094 = "094",
            KEY095 = "095",
            KEY096 = "096",
            KEY097 = "097",
            KEY098 = "098",
            KEY099 = "099",
            KEY100 = "100",
            KEY101 = "101",
            KEY102 = "102",
            KEY103 = "103",
            KEY104 = "104",
            KEY105 = "105";

    public ConfigPreferences(Context context) {
       // MODE_PRIVATE limits the file to this app. Within one process Android returns the same
       // SharedPreferences object for the same name, so separate ConfigPreferences instances share
       // their data.
       sharedPrefs = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
       // The Editor is created once and reused; edits wait in it until some setter calls apply.
       editor = sharedPrefs.edit();
    }

    //  1. System ads guide message
    public void setSystemAdsGuide(String guide) {
        // If encrypt fails it returns "", and that empty string is what gets saved; a null guide
        // does this because getBytes throws inside encrypt's try block.
        editor.putString(KEY001, encrypt(guide));
        // apply writes the file in the background and reports no result, whereas commit would
        // block and return whether the write succeeded.
        editor.apply();
    }

    public String getSystemAdsGuide() {
        String guide = sharedPrefs.getString(KEY001, "");
        // With nothing saved, the default "" reaches decrypt. Empty cipher input either deciphers
        // to nothing or throws and is caught, and both give "", so the guide reads back as "".
        return decrypt(guide);
    }

    //  2. Btc per coin
    public void setBtcPerCoin(double btc) {
        // String.valueOf keeps the full double text, so 0.5 becomes "0.5" and 0.00001 becomes
        // "1.0E-5"; parseDouble in the getter reads both forms back.
        editor.putString(KEY002, encrypt(String.valueOf(btc)));
        editor.apply();
    }

    public double getBtcPerCoin() {
        // The default is the encrypted "0", so an absent value reads as 0.
        String btc = sharedPrefs.getString(KEY002, encrypt("0"));
        // A stored string that fails to decipher comes back as "", and parseDouble("") then throws
        // NumberFormatException out of this getter uncaught.
        btc = decrypt(btc);
        return Double.parseDouble(btc);
    }

    //  3. Time back lucky wheel
    public void setTimeBackLuckyWheel(int minute) {
        // For example, 30 minutes is saved as the cipher text of "30", which after padding is a
        // single 8-byte block, or 12 Base64 characters.
        editor.putString(KEY003, encrypt(String.valueOf(minute)));
        editor.apply();
    }

    public int getTimeBackLuckyWheel() {
        String minute = sharedPrefs.getString(KEY003, encrypt("0"));
        minute = decrypt(minute);
        // parseInt accepts only integer text, so this key must be written only by the int setter;
        // a stored "30.0" would throw NumberFormatException here.
        return Integer.parseInt(minute);
    }

    /******************************   APPNEXT CONFIG    **********************************************/

    //  4. enable appNext
    public void setAppNextEnable(boolean enabled) {
        // Flags skip encrypt and are saved as plain booleans under their key.
        editor.putBoolean(KEY004, enabled);
        editor.apply();
    }

    public boolean getAppNextEnable() {
        // An absent flag reads as false.
        return sharedPrefs.getBoolean(KEY004, false);
    }

    //  5. fill rate app next
    public void setAppNextFillRate(int fillRate) {
        // Nothing checks the range: any int, negative or above 100, is saved and returned
        // unchanged.
        editor.putString(KEY005, encrypt(String.valueOf(fillRate)));
        editor.apply();
    }

    public int getAppNextFillRate() {
        // An absent fill rate reads as 0.
        String fillRate = sharedPrefs.getString(KEY005, encrypt("0"));
        fillRate = decrypt(fillRate);
        // Trace: setAppNextFillRate(75) saves encrypt("75"); here decrypt gives back "75" and
        // parseInt returns 75.
        return Integer.parseInt(fillRate);
    }

    //  6.Enable app next wait
    public void setAppNextEnableWait(boolean enabled) {
        editor.putBoolean(KEY006, enabled);
        editor.apply();
    }

    public boolean getAppNextEnableWait() {
        return sharedPrefs.getBoolean(KEY006, false);
    }

    //  7. app next time wait
    public void setAppNextTimeWait(double hours) {
        // Fractions survive the round trip: 1.5 hours is saved as "1.5" and read back as 1.5.
        editor.putString(KEY007, encrypt(String.valueOf(hours)));
        editor.apply();
    }

    public double getAppNextTimeWait() {
        String hours = sharedPrefs.getString(KEY007, encrypt("0"));
        hours = decrypt(hours);
        return Double.parseDouble(hours);
    }

    //  8 set appNext id
    public void setAppNextId(String id) {
        // An empty id is saved as encrypt(""), one full padding block, which differs from an
        // absent entry in the file even though both read back as "".
        editor.putString(KEY008, encrypt(id));
        editor.apply();
    }

    public String getAppNextId() {
        String id = sharedPrefs.getString(KEY008, "");
        // Returns "" when no id was saved and also when the saved text fails to decipher, so
        // callers cannot tell those cases apart.
        return decrypt(id);
    }

    //  9. coin plus per install
    public void setAppNextRateCoin(double coin) {
        editor.putString(KEY009, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public double getAppNextRateCoin() {
        // With no entry, getString returns the default encrypt("0"), which decrypt turns back into
        // "0", so the result is 0.0.
        String coin = sharedPrefs.getString(KEY009, encrypt("0"));
        coin = decrypt(coin);
        return Double.parseDouble(coin);
    }

    //  10 set appNext guide to install
    public void setAppNextGuideInstall(String guide) {
        // Guide text can be any length. PKCS5 padding rounds its UTF-8 bytes up to the next
        // multiple of 8 and adds a whole block when the length is already a multiple, so 20 bytes
        // become 24 and 24 become 32.
        editor.putString(KEY010, encrypt(guide));
        editor.apply();
    }

    public String getAppNextGuideInstall() {
        String guide = sharedPrefs.getString(KEY010, "");
        return decrypt(guide);
    }

    //  11 set appNext guide to wait install
    public void setAppNextGuideWait(String guide) {
        // Non-ASCII characters are enciphered from their UTF-8 bytes, so one character can add two
        // to four bytes to the padded length.
        editor.putString(KEY011, encrypt(guide));
        editor.apply();
    }

    public String getAppNextGuideWait() {
        String guide = sharedPrefs.getString(KEY011, "");
        return decrypt(guide);
    }

    //  12. set app message wait install
    public void setAppNextMessageWait(String message) {
        editor.putString(KEY012, encrypt(message));
        editor.apply();
    }

    public String getAppNextMessageWait() {
        String message = sharedPrefs.getString(KEY012, "");
        return decrypt(message);
    }

    //  13. number day open appNext
    public void setAppNextDayOpen(int numDay) {
        // For example, 7 days is saved as the text "7" and parsed back to 7.
        editor.putString(KEY013, encrypt(String.valueOf(numDay)));
        editor.apply();
    }

    public int getAppNextDayOpen() {
        String numDay = sharedPrefs.getString(KEY013, encrypt("0"));
        numDay = decrypt(numDay);
        return Integer.parseInt(numDay);
    }

    //  14. open appNext percent
    public void setAppNextOpenPercent(double percent) {
        // The percent is saved as given with no bound, so 12.5 reads back as 12.5 and 150.0 as
        // 150.0.
        editor.putString(KEY014, encrypt(String.valueOf(percent)));
        editor.apply();
    }

    public double getAppNextOpenPercent() {
        String percent = sharedPrefs.getString(KEY014, encrypt("0"));
        percent = decrypt(percent);
        return Double.parseDouble(percent);
    }

    //  15. appNext auto load image times
    public void setAppNextAutoLoadImageTimes(int numTimes) {
        // The count is saved as decimal text; a negative value passes through unchanged.
        editor.putString(KEY015, encrypt(String.valueOf(numTimes)));
        editor.apply();
    }

    public int getAppNextAutoLoadImageTimes() {
        String numTimes = sharedPrefs.getString(KEY015, encrypt("0"));
        numTimes = decrypt(numTimes);
        return Integer.parseInt(numTimes);
    }

    //  16. appNext auto sleep
    public void setAppNextAutoLoadImageSleep(int second) {
        // Seconds are saved as int text, so 2 becomes "2" and the getter returns 2.
        editor.putString(KEY016, encrypt(String.valueOf(second)));
        editor.apply();
    }

    public int getAppNextAutoLoadImageSleep() {
        String second = sharedPrefs.getString(KEY016, encrypt("0"));
        second = decrypt(second);
        return Integer.parseInt(second);
    }

    //  17. appNext click uses web view
    public void setAppNextClickUseWebView(boolean enabled) {
        // This flag is a plain boolean like the other enable switches.
        editor.putBoolean(KEY017, enabled);
        editor.apply();
    }

    public boolean getAppNextClickUseWebView() {
        return sharedPrefs.getBoolean(KEY017, false);
    }

    //  18. show back admob
    public void setShowAdmobOnBack(boolean enabled) {
        editor.putBoolean(KEY018, enabled);
        editor.apply();
    }

    public boolean getShowAdmobOnBack() {
        return sharedPrefs.getBoolean(KEY018, false);
    }

    //  19. check vpn enable
    public void setEnableCheckVpn(boolean enabled) {
        editor.putBoolean(KEY019, enabled);
        editor.apply();
    }

    public boolean getEnableCheckVpn() {
        return sharedPrefs.getBoolean(KEY019, false);
    }

    //  20. number hours after open app
    public void setSystemAppOpenAfterHours(int hours) {
        // The hours are an int here, unlike the double hours of setAppNextTimeWait, so this getter
        // rejects fractional text.
        editor.putString(KEY020, encrypt(String.valueOf(hours)));
        editor.apply();
    }

    public int getSystemAppOpenAfterHours() {
        String hours = sharedPrefs.getString(KEY020, encrypt("0"));
        hours = decrypt(hours);
        return Integer.parseInt(hours);
    }

    //  21. number times open per day
    public void setSystemAppDayTimes(double times) {
        // This count is a double, so getSystemAppDayTimes can return fractions such as 2.5;
        // parseInt on this key would fail on "2.5".
        editor.putString(KEY021, encrypt(String.valueOf(times)));
        editor.apply();
    }

    public double getSystemAppDayTimes() {
        String times = sharedPrefs.getString(KEY021, encrypt("0"));
        times = decrypt(times);
        return Double.parseDouble(times);
    }

    //  22. percent display
    public void setSystemAppOpenPercent(double percent) {
        // The percent is stored as double text, for example 33.3 as "33.3".
        editor.putString(KEY022, encrypt(String.valueOf(percent)));
        editor.apply();
    }

    public double getSystemAppOpenPercent() {
        String percent = sharedPrefs.getString(KEY022, encrypt("0"));
        percent = decrypt(percent);
        return Double.parseDouble(percent);
    }

    //  23. remind installed app
    public void setMessageRemindOpenInstalledApp(String message) {
        editor.putString(KEY023, encrypt(message));
        editor.apply();
    }

    public String getMessageRemindOpenInstalledApp() {
        String message = sharedPrefs.getString(KEY023, "");
        // Reads back "" when the entry is absent or cannot be deciphered.
        message = decrypt(message);
        return message;
    }

    //  24. open app message
    public void setOpenAppDailyDialog(String message) {
        editor.putString(KEY024, encrypt(message));
        editor.apply();
    }

    public String getOpenAppDailyDialog() {
        String message = sharedPrefs.getString(KEY024, "");
        message = decrypt(message);
        return message;
    }

    //  25. visit website enable
    public void setEnableVisitWebsite(boolean enabled) {
        editor.putBoolean(KEY025, enabled);
        editor.apply();
    }

    public boolean getEnableVisitWebsite() {
        return sharedPrefs.getBoolean(KEY025, false);
    }

    //  26. link visit website
    public void setVisitWebsiteLink(String link) {
        // Links are enciphered like any other text, and no URL format is checked.
        editor.putString(KEY026, encrypt(link));
        editor.apply();
    }

    public String getVisitWebsiteLink() {
        String link = sharedPrefs.getString(KEY026, "");
        link = decrypt(link);
        return link;
    }

    //  27. coin plus/visit website
    public void setVisitWebsiteCoin(int coin) {
        editor.putString(KEY027, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getVisitWebsiteCoin() {
        // Unlike the other numeric getters, the default here is the plain text "0" rather than
        // encrypt("0").
        String coin = sharedPrefs.getString(KEY027, "0");
        // decrypt runs only when the key exists, because decrypt("0") gives "" and parseInt("")
        // would throw. Absent gives "0" and then 0; a saved 50 gives "50" after decrypt and then
        // 50.
        if (sharedPrefs.contains(KEY027)) {
            coin = decrypt(coin);
        }
        // A saved entry that fails to decipher still reaches parseInt as "" and throws
        // NumberFormatException.
        return Integer.parseInt(coin);
    }

    //  28. minute after open app
    public void setVisitWebsiteAfterMinutes(int minute) {
        editor.putString(KEY028, encrypt(String.valueOf(minute)));
        editor.apply();
    }

    public int getVisitWebsiteAfterMinutes() {
        // An absent entry falls back to encrypt("0") and reads as 0 minutes.
        String minute = sharedPrefs.getString(KEY028, encrypt("0"));
        minute = decrypt(minute);
        return Integer.parseInt(minute);
    }

    //  29. visit website message
    public void setVisitWebsiteMessage(String message) {
        editor.putString(KEY029, encrypt(message));
        editor.apply();
    }

    public String getVisitWebsiteMessage() {
        String message = sharedPrefs.getString(KEY029, "");
        message = decrypt(message);
        return message;
    }

    //  30. enable auto visit website
    public void setEnableAutoVisitWebsite(boolean enabled) {
        editor.putBoolean(KEY030, enabled);
        editor.apply();
    }

    public boolean getEnableAutoVisitWebsite() {
        return sharedPrefs.getBoolean(KEY030, false);
    }

    //  31. link visit website auto
    public void setVisitWebsiteAutoLink(String link) {
        editor.putString(KEY031, encrypt(link));
        editor.apply();
    }

    public String getVisitWebsiteAutoLink() {
        // An absent or undecipherable link reads back as "".
        String link = sharedPrefs.getString(KEY031, "");
        link = decrypt(link);
        return link;
    }

    //  32. minute after visit website auto
    public void setVisitWebsiteAutoAfterMinutes(int minute) {
        editor.putString(KEY032, encrypt(String.valueOf(minute)));
        editor.apply();
    }

    public int getVisitWebsiteAutoAfterMinutes() {
        String minute = sharedPrefs.getString(KEY032, encrypt("0"));
        minute = decrypt(minute);
        return Integer.parseInt(minute);
    }

    //  33. enable like fb page
    public void setEnableLikeFb(boolean enabled) {
        editor.putBoolean(KEY033, enabled);
        editor.apply();
    }

    public boolean getEnableLikeFb() {
        return sharedPrefs.getBoolean(KEY033, false);
    }

    //  34. like fb link
    public void setLinkFbLike(String link) {
        // The link is saved enciphered; the getter returns "" when none is stored.
        editor.putString(KEY034, encrypt(link));
        editor.apply();
    }

    public String getLinkFbLike() {
        String link = sharedPrefs.getString(KEY034, "");
        link = decrypt(link);
        return link;
    }

    //  35. like fb coins
    public void setLikeFbCoins(int coin) {
        editor.putString(KEY035, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getLikeFbCoins() {
        // With no entry this follows the encrypt("0") default path and returns 0 coins.
        String coin = sharedPrefs.getString(KEY035, encrypt("0"));
        coin = decrypt(coin);
        return Integer.parseInt(coin);
    }

    //  36. like fb message
    public void setLikeFbMessage(String message) {
        editor.putString(KEY036, encrypt(message));
        editor.apply();
    }

    public String getLikeFbMessage() {
        String message = sharedPrefs.getString(KEY036, "");
        message = decrypt(message);
        return message;
    }

    //*************************************** ADCOLONY ********************************************/

    //  37. adcolony enable
    public void setEnableAdcolony(boolean enabled) {
        editor.putBoolean(KEY037, enabled);
        editor.apply();
    }

    public boolean getEnableAdcolony() {
        return sharedPrefs.getBoolean(KEY037, false);
    }

    //  38. adcolony app id
    public void setAdcolonyId(String id) {
        // The id text is saved enciphered, and an empty id reads back as "" just like an absent
        // one.
        editor.putString(KEY038, encrypt(id));
        editor.apply();
    }

    public String getAdcolonyId() {
        String id = sharedPrefs.getString(KEY038, "");
        return decrypt(id);
    }

    //  39. adcolony zone id
    public void setAdcolonyZoneId(String zoneId) {
        editor.putString(KEY039, encrypt(zoneId));
        editor.apply();
    }

    public String getAdcolonyZoneId() {
        String zoneId = sharedPrefs.getString(KEY039, "");
        zoneId = decrypt(zoneId);
        return zoneId;
    }

    //  40. adcolony fill rate
    public void setAdcolonyRate(int rate) {
        editor.putString(KEY040, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public int getAdcolonyRate() {
        // Reads the fill rate saved by setAdcolonyRate as int text, such as "40".
        String coin = sharedPrefs.getString(KEY040, encrypt("0"));
        coin = decrypt(coin);
        return Integer.parseInt(coin);
    }

    //  41. adcolony coin
    public void setAdcolonyCoin(int coin) {
        editor.putString(KEY041, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getAdcolonyCoin() {
        String coin = sharedPrefs.getString(KEY041, encrypt("0"));
        coin = decrypt(coin);
        return Integer.parseInt(coin);
    }

    //  42. adcolony limitation
    public void setAdcolonyLimit(int limit) {
        // The limit is saved as int text, for example 10 as "10".
        editor.putString(KEY042, encrypt(String.valueOf(limit)));
        editor.apply();
    }

    public int getAdcolonyLimit() {
        String limit = sharedPrefs.getString(KEY042, encrypt("0"));
        limit = decrypt(limit);
        return Integer.parseInt(limit);
    }

    //*************************************** ADCOLONY ********************************************/


    //*************************************** TRIALPAY ********************************************/

    //  43. TrialPay enable
    public void setEnableTrialpay(boolean enabled) {
        editor.putBoolean(KEY043, enabled);
        editor.apply();
    }

    public boolean getEnableTrialpay() {
        return sharedPrefs.getBoolean(KEY043, false);
    }

    //  44. trialpay fill rate
    public void setTrialpayFillRate(int rate) {
        editor.putString(KEY044, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public int getTrialpayFillRate() {
        // An absent fill rate reads as 0.
        String rate = sharedPrefs.getString(KEY044, encrypt("0"));
        rate = decrypt(rate);
        return Integer.parseInt(rate);
    }

    //  45. trialpay id
    public void setTrialpayId(String id) {
        editor.putString(KEY045, encrypt(id));
        editor.apply();
    }

    public String getTrialpayId() {
        String id = sharedPrefs.getString(KEY045, "");
        return decrypt(id);
    }

    //  46. trialpay coin rate
    public void setTrialpayCoinRate(double rate) {
        // The rate is a double, for example 0.8 saved as "0.8" and read back as 0.8.
        editor.putString(KEY046, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public double getTrialpayCoinRate() {
        String coin = sharedPrefs.getString(KEY046, encrypt("0"));
        coin = decrypt(coin);
        return Double.parseDouble(coin);
    }

    //  47. trialpay done message
    public void setTrialpayMessageDoneJob(String message) {
        editor.putString(KEY047, encrypt(message));
        editor.apply();
    }

    public String getTrialpayMessageDoneJob() {
        String message = sharedPrefs.getString(KEY047, "");
        return decrypt(message);
    }

    //  48. trialpay use to guide
    public void setTrialpayMessageGuide(String message) {
        editor.putString(KEY048, encrypt(message));
        editor.apply();
    }

    public String getTrialpayMessageGuide() {
        String message = sharedPrefs.getString(KEY048, "");
        return decrypt(message);
    }
    //*************************************** TRIALPAY ********************************************/


    //*************************************** SUPER_REWARDS ********************************************/

    //  49. Superreward enable
    public void setEnableSuperRewards(boolean enabled) {
        editor.putBoolean(KEY049, enabled);
        editor.apply();
    }

    public boolean getEnableSuperRewards() {
        return sharedPrefs.getBoolean(KEY049, false);
    }

    //  50. Superreward fill rate
    public void setSuperRewardsFillRate(int rate) {
        editor.putString(KEY050, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public int getSuperRewardsFillRate() {
        String rate = sharedPrefs.getString(KEY050, encrypt("0"));
        rate = decrypt(rate);
        return Integer.parseInt(rate);
    }

    //  51 Hash superreward
    public void setSuperRewardsHash(String hash) {
        // The hash is stored as cipher text like every other string value here.
        editor.putString(KEY051, encrypt(hash));
        editor.apply();
    }

    public String getSuperRewardsHash() {
        String hash = sharedPrefs.getString(KEY051, "");
        hash = decrypt(hash);
        return hash;
    }

    //  52 Secret superreward
    public void setSuperRewardsSecret(String secret) {
        // The secret is enciphered with the same fixed key as every other value and is returned
        // deciphered by the getter.
        editor.putString(KEY052, encrypt(secret));
        editor.apply();
    }

    public String getSuperRewardsSecret() {
        String secret = sharedPrefs.getString(KEY052, "");
        secret = decrypt(secret);
        return secret;
    }

    //  53 superreward coin rate
    public void setSuperRewardsCoinRate(int rate) {
        editor.putString(KEY053, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public int getSuperRewardsCoinRate() {
        String rate = sharedPrefs.getString(KEY053, encrypt("0"));
        // An absent rate reads as 0; undecipherable text throws NumberFormatException.
        rate = decrypt(rate);
        return Integer.parseInt(rate);
    }

    //  54. superreward done message
    public void setSuperRewardsDoneJob(String message) {
        editor.putString(KEY054, encrypt(message));
        editor.apply();
    }

    public String getSuperRewardsDoneJob() {
        String message = sharedPrefs.getString(KEY054, "");
        return decrypt(message);
    }
    //*************************************** SUPER_REWARD ********************************************/

    //*************************************** SUPER_SONIC ********************************************/

    //  55. SuperSonic enable
    public void setEnableSuperSonic(boolean enabled) {
        editor.putBoolean(KEY055, enabled);
        editor.apply();
    }

    public boolean getEnableSuperSonic() {
        return sharedPrefs.getBoolean(KEY055, false);
    }

    //  56. SuperSonic fill rate
    public void setSuperSonicFillRate(int rate) {
        // This fill rate is int text, so parseInt reads it back.
        editor.putString(KEY056, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public int getSuperSonicFillRate() {
        String rate = sharedPrefs.getString(KEY056, encrypt("0"));
        rate = decrypt(rate);
        return Integer.parseInt(rate);
    }

    //  57. SuperSonic key id
    public void setSuperSonicKey(String key) {
        editor.putString(KEY057, encrypt(key));
        editor.apply();
    }

    public String getSuperSonicKey() {
        String key = sharedPrefs.getString(KEY057, "");
        return decrypt(key);
    }

    //  58. SuperSonic coin rate
    public void setSuperSonicCoinRate(int rate) {
        editor.putString(KEY058, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public int getSuperSonicCoinRate() {
        String rate = sharedPrefs.getString(KEY058, encrypt("0"));
        rate = decrypt(rate);
        return Integer.parseInt(rate);
    }

    //  59. SuperSonic text done offer
    public void setSuperSonicMessageDoneJob(String message) {
        editor.putString(KEY059, encrypt(message));
        editor.apply();
    }

    public String getSuperSonicMessageDoneJob() {
        String message = sharedPrefs.getString(KEY059, "");
        return decrypt(message);
    }


    //*************************************** NATIVEX ********************************************/

    //  60. nativeX enable
    public void setEnableNativex(boolean enabled) {
        editor.putBoolean(KEY060, enabled);
        editor.apply();
    }

    public boolean getEnableNativex() {
        return sharedPrefs.getBoolean(KEY060, false);
    }

    //  61. NativeX fill rate
    public void setNativexFillRate(double rate) {
        // This fill rate is a double, unlike the int fill rates of the other networks. For
        // example, 40 is saved as "40.0".
        editor.putString(KEY061, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public double getNativexFillRate() {
        String rate = sharedPrefs.getString(KEY061, encrypt("0"));
        rate = decrypt(rate);
        // parseDouble also accepts integer text such as "40", so this getter tolerates int-style
        // text, but an int getter could not read "40.0".
        return Double.parseDouble(rate);
    }

    //  62. app id
    public void setNativeAppId(String appId) {
        editor.putString(KEY062, encrypt(appId));
        editor.apply();
    }

    public String getNativeAppId() {
        String appId = sharedPrefs.getString(KEY062, "");
        return decrypt(appId);
    }

    //  63. AdPlacement
    public void setNativeAdPlacement(String placement) {
        // The placement name is enciphered text and reads back as "" when absent.
        editor.putString(KEY063, encrypt(placement));
        editor.apply();
    }

    public String getNativeAdPlacement() {
        String placement = sharedPrefs.getString(KEY063, "");
        return decrypt(placement);
    }

    //  64. coin rate
    public void setNativeCoinRate(int coin) {
        editor.putString(KEY064, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getNativeCoinRate() {
        String coin = sharedPrefs.getString(KEY064, encrypt("0"));
        coin = decrypt(coin);
        return Integer.parseInt(coin);
    }

    //  65. done offer
    public void setNativeMessageDone(String message) {
        editor.putString(KEY065, encrypt(message));
        editor.apply();
    }

    public String getNativeMessageDone() {
        String message = sharedPrefs.getString(KEY065, "");
        return decrypt(message);
    }

    //*************************************** END NATIVEX ********************************************/

    /****************************** DAILY CHECKIN *****************************************************/

    //  66. enable daily checkin
    public void setEnableDailyCheckin(boolean enabled) {
        editor.putBoolean(KEY066, enabled);
        editor.apply();
    }

    public boolean getEnableDailyCheckin() {
        return sharedPrefs.getBoolean(KEY066, false);
    }

    //  67. Daily checkin coin
    public void setDailyCheckinCoin(int coin) {
        // The coin amount is saved as int text, for example 100 as "100".
        editor.putString(KEY067, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getDailyCheckinCoin() {
        String coin = sharedPrefs.getString(KEY067, encrypt("0"));
        coin = decrypt(coin);
        return Integer.parseInt(coin);
    }


    /****************************** END DAILY CHECKIN *****************************************************/

    //  68. enable support chat
    public void setEnableSupportChat(boolean enabled) {
        editor.putBoolean(KEY068, enabled);
        editor.apply();
    }

    public boolean getEnableSupportChat() {
        return sharedPrefs.getBoolean(KEY068, false);
    }


    //  69. enable recharge
    public void setEnableRecharge(boolean enabled) {
        editor.putBoolean(KEY069, enabled);
        editor.apply();
    }

    public boolean getEnableRecharge() {
        return sharedPrefs.getBoolean(KEY069, false);
    }

    //  70. recharge first value
    public void setRechargeValueFirst(String value) {
        // The value is saved as an opaque string; any parsing of its format is left to the caller.
        editor.putString(KEY070, encrypt(value));
        editor.apply();
    }

    public String getRechargeValueFirst() {
        String value = sharedPrefs.getString(KEY070, "");
        return decrypt(value);
    }

    // 71. recharge value
    public void setRechargeValue(String value) {
        editor.putString(KEY071, encrypt(value));
        editor.apply();
    }

    public String getRechargeValue() {
        String value = sharedPrefs.getString(KEY071, "");
        return decrypt(value);
    }

    //  72. recharge min amount
    public void setRechargeMinAmount(int minAmount) {
        // The minimum is saved as int text and read back with parseInt, so 0 is both the default
        // and a legal saved value.
        editor.putString(KEY072, encrypt(String.valueOf(minAmount)));
        editor.apply();
    }

    public int getRechargeMinAmount() {
        String minAmount = sharedPrefs.getString(KEY072, encrypt("0"));
        minAmount = decrypt(minAmount);
        return Integer.parseInt(minAmount);
    }

    //  73. enable paypal
    public void setEnablePaypal(boolean enabled) {
        editor.putBoolean(KEY073, enabled);
        editor.apply();
    }

    public boolean getEnablePaypal() {
        return sharedPrefs.getBoolean(KEY073, false);
    }

    //  74. paypal first value
    public void setPaypalValueFirst(String value) {
        editor.putString(KEY074, encrypt(value));
        editor.apply();
    }

    public String getPaypalValueFirst() {
        String value = sharedPrefs.getString(KEY074, "");
        return decrypt(value);
    }

    // 75. paypal value
    public void setPaypalValue(String value) {
        editor.putString(KEY075, encrypt(value));
        editor.apply();
    }

    public String getPaypalValue() {
        String value = sharedPrefs.getString(KEY075, "");
        return decrypt(value);
    }

    //  76. rate usd coin
    public void setRateUsdCoin(double rate) {
        // For example, a rate of 1000.0 is saved as "1000.0" and read back as 1000.0.
        editor.putString(KEY076, encrypt(String.valueOf(rate)));
        editor.apply();
    }

    public double getRateUsdCoin() {
        String rate = sharedPrefs.getString(KEY076, encrypt("0"));
        rate = decrypt(rate);
        return Double.parseDouble(rate);
    }

    /**************** INVITE FRIEND CONFIG **********************/

    //  77. title invite menu
    public void setInviteTitle(String title) {
        editor.putString(KEY077, encrypt(title));
        editor.apply();
    }

    public String getInviteTitle() {
        String title = sharedPrefs.getString(KEY077, "");
        return decrypt(title);
    }

    //  78. invite content
    public void setInviteContent(String content) {
        editor.putString(KEY078, encrypt(content));
        editor.apply();
    }

    public String getInviteContent() {
        String content = sharedPrefs.getString(KEY078, "");
        return decrypt(content);
    }

    //  79. invite fb link
    public void setInviteFbLink(String link) {
        editor.putString(KEY079, encrypt(link));
        editor.apply();
    }

    public String getInviteFbLink() {
        String link = sharedPrefs.getString(KEY079, "");
        return decrypt(link);
    }

    //  80. invite messenger link
    public void setInviteMessenger(String link) {
        editor.putString(KEY080, encrypt(link));
        editor.apply();
    }

    public String getInviteMessenger() {
        String link = sharedPrefs.getString(KEY080, "");
        return decrypt(link);
    }

    //  81. invite mail link
    public void setInviteMailLink(String mail) {
        editor.putString(KEY081, encrypt(mail));
        editor.apply();
    }

    public String getInviteMailLink() {
        String link = sharedPrefs.getString(KEY081, "");
        return decrypt(link);
    }

    //  82. invite introduce
    public void setInviteIntroduce(String introduce) {
        editor.putString(KEY082, encrypt(introduce));
        editor.apply();
    }

    public String getInviteIntroduce() {
        String introduce = sharedPrefs.getString(KEY082, "");
        return decrypt(introduce);
    }

    //  97. invite coin
    public void setInviteCoin(int coin) {
        // Invite coins are int text under KEY097.
        editor.putString(KEY097, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getInviteCoin() {
        // KEY097 sits among the invite keys although its number is out of sequence. An absent
        // value reads as 0.
        String coin = sharedPrefs.getString(KEY097, encrypt("0"));
        // Deciphering and parsing happen in one expression, so text that fails to decipher reaches
        // parseInt as "" and throws.
        return Integer.parseInt(decrypt(coin));
    }

    /**************** END INVITE FRIEND CONFIG **********************/


    /**************** UPDATE APP VERSION CONFIG @@@@@@@**************/
    //  83. enable update app
    public void setEnableUpdateApp(boolean enabled) {
        // A plain boolean flag, read back with false as its default.
        editor.putBoolean(KEY083, enabled);
        editor.apply();
    }

    public boolean getEnableUpdateApp() {
        return sharedPrefs.getBoolean(KEY083, false);
    }

    //  84. update app package
    public void setUpdateAppPackage(String packageName) {
        editor.putString(KEY084, encrypt(packageName));
        editor.apply();
    }

    public String getUpdateAppPackage() {
        String packageName = sharedPrefs.getString(KEY084, "");
        return decrypt(packageName);
    }

    //  85. update app version
    public void setUpdateAppVersion(int version) {
        // For example, version 12 is saved as "12"; an absent entry gives 0.
        editor.putString(KEY085, encrypt(String.valueOf(version)));
        editor.apply();
    }

    public int getUpdateAppVersion() {
        // An absent version reads as 0.
        String version = sharedPrefs.getString(KEY085, encrypt("0"));
        version = decrypt(version);
        return Integer.parseInt(version);
    }

    //  86. update app title
    public void setUpdateAppTitle(String title) {
        editor.putString(KEY086, encrypt(title));
        editor.apply();
    }

    public String getUpdateAppTitle() {
        String title = sharedPrefs.getString(KEY086, "");
        // An absent title reads back as "".
        return decrypt(title);
    }

    //  87. update app content
    public void setUpdateAppMessage(String content) {
        editor.putString(KEY087, encrypt(content));
        editor.apply();
    }

    public String getUpdateAppMessage() {
        String content = sharedPrefs.getString(KEY087, "");
        return decrypt(content);
    }

    //  88. update app option ok
    public void setUpdateAppOptionOk(String optionOk) {
        editor.putString(KEY088, encrypt(optionOk));
        editor.apply();
    }

    public String getUpdateAppOptionOk() {
        String optionOk = sharedPrefs.getString(KEY088, "");
        return decrypt(optionOk);
    }

    //  89. update app option cancel
    public void setUpdateAppOptionCancel(String optionCancel) {
        editor.putString(KEY089, encrypt(optionCancel));
        editor.apply();
    }

    public String getUpdateAppOptionCancel() {
        String optionCancel = sharedPrefs.getString(KEY089, "");
        return decrypt(optionCancel);
    }

    /**************** END UPDATE APP VERSION CONFIG @@@@@@@@@@**********/

    //  90. referral menu days
    public void setReferralMenuDays(int day) {
        // The days value is int text; an absent entry reads as 0.
        editor.putString(KEY090, encrypt(String.valueOf(day)));
        editor.apply();
    }

    public int getReferralMenuDays() {
        String day = sharedPrefs.getString(KEY090, encrypt("0"));
        day = decrypt(day);
        return Integer.parseInt(day);
    }

    /**************** ABOUT CONFIG **********************/

    //  91. about mail
    public void setAboutMail(String mail) {
        // The address is stored as cipher text and returned deciphered.
        editor.putString(KEY091, encrypt(mail));
        editor.apply();
    }

    public String getAboutMail() {
        String mail = sharedPrefs.getString(KEY091, "");
        return decrypt(mail);
    }

    //  92. about website
    public void setAboutWebsite(String website) {
        editor.putString(KEY092, encrypt(website));
        editor.apply();
    }

    public String getAboutWebsite() {
        String website = sharedPrefs.getString(KEY092, "");
        return decrypt(website);
    }

    //  93. about fb
    public void setAboutFb(String fanpage) {
        editor.putString(KEY093, encrypt(fanpage));
        editor.apply();
    }

    public String getAboutFb() {
        String fanpage = sharedPrefs.getString(KEY093, "");
        return decrypt(fanpage);
    }

    //  94. about hotline
    public void setAboutHotline(String hotline) {
        editor.putString(KEY094, encrypt(hotline));
        editor.apply();
    }

    public String getAboutHotline() {
        String hotline = sharedPrefs.getString(KEY094, "");
        return decrypt(hotline);
    }

    //  95. fanpageFbId
    public void setFanpageFbId(String pageId) {
        editor.putString(KEY095, encrypt(pageId));
        editor.apply();
    }

    public String getFanpageFbId() {
        String pageId = sharedPrefs.getString(KEY095, "");
        return decrypt(pageId);
    }

    //  96. time interval reload guide
    public void setTimeIntervalReloadGuide(int times) {
        // The interval is int text, read back through parseInt with a default of 0.
        editor.putString(KEY096, encrypt(String.valueOf(times)));
        editor.apply();
    }

    public int getTimeIntervalReloadGuide() {
        String times = sharedPrefs.getString(KEY096, encrypt("0"));
        times = decrypt(times);
        return Integer.parseInt(times);
    }

    //  98. coin share app link
    public void setCoinShareAppLink(int coin) {
        // The coin amount is saved as int text, for example 20 as "20".
        editor.putString(KEY098, encrypt(String.valueOf(coin)));
        editor.apply();
    }

    public int getCoinShareAppLink() {
        String coin = sharedPrefs.getString(KEY098, encrypt("0"));
        coin = decrypt(coin);
        return Integer.parseInt(coin);
    }

    //  99. user updated info
    public void setUser_upated_info(boolean upated_info) {
        // A plain boolean with false as the default when nothing is saved.
        editor.putBoolean(KEY099, upated_info);
        editor.apply();
    }

    public boolean getUser_upated_info() {
        return sharedPrefs.getBoolean(KEY099, false);
    }

    //  100. package app2
    public void setPackageApp2(String package_app_2) {
        // String.valueOf on a String goes to valueOf(Object), which returns "null" for null. So
        // setPackageApp2(null) saves the cipher text of "null", whereas setAppNextId(null) saves
        // "".
        editor.putString(KEY100, encrypt(String.valueOf(package_app_2)));
        editor.apply();
    }

    public String getPackageApp2() {
        // The default is plain "0", not cipher text. Base64 "0" yields no whole byte, so decrypt
        // gives "" and an absent entry reads as "" rather than "0".
        String package_app_2 = sharedPrefs.getString(KEY100, "0");
        package_app_2 = decrypt(package_app_2);
        return package_app_2;
    }

    //  101. URL APP2
    public void setURLApp2(String url_app_2) {
        // A null url is saved as the cipher text of "null" for the same String.valueOf reason as
        // in setPackageApp2.
        editor.putString(KEY101, encrypt(String.valueOf(url_app_2)));
        editor.apply();
    }

    public String getURLApp2() {
        // As in getPackageApp2, the plain "0" default deciphers to "", so an absent URL reads as
        // "".
        String url_app_2 = sharedPrefs.getString(KEY101, "0");
        url_app_2 = decrypt(url_app_2);
        return url_app_2;
    }

    //  102. Force APP Update
    public void setUpdate_app_force_update(boolean update_app_force_update) {
        // A plain boolean, false when absent.
        editor.putBoolean(KEY102, update_app_force_update);
        editor.apply();
    }

    public boolean getUpdate_app_force_update() {
        return sharedPrefs.getBoolean(KEY102, false);
    }

    //  103 Title_app2
    public void setApp2_title(String title_app2) {
        editor.putString(KEY103, encrypt(title_app2));
        editor.apply();
    }

    public String getApp2_title() {
        String title_app2 = sharedPrefs.getString(KEY103, "");
        return decrypt(title_app2);
    }

    //  104 app2_guide
    public void setApp2_guide(String guide_app) {
        // The guide text is enciphered; an empty guide and an absent one both read back as "".
        editor.putString(KEY104, encrypt(guide_app));
        editor.apply();
    }

    public String getApp2_guide() {
        String guide_app = sharedPrefs.getString(KEY104, "");
        return decrypt(guide_app);
    }

    //  105 app2_icon_url
    public void setApp2_icon_url(String icon_url) {
        editor.putString(KEY105, encrypt(icon_url));
        editor.apply();
    }

    public String getApp2_icon_url() {
        String icon_url = sharedPrefs.getString(KEY105, "");
        // An undecipherable icon URL reads back as "", the same as an absent one.
        return decrypt(icon_url);
    }

    /***********************************ENCRYPTION**************************************************************/

    public static String decrypt(String message) {
        // Stays "" unless doFinal succeeds, so every failure path returns the empty string.
        String stringOut = "";
        try {
            // The key is rebuilt on every call. MD5 of the fixed string's UTF-8 bytes gives 16
            // bytes, and Arrays.copyOf extends them to 24 with zero bytes that the loop below
            // overwrites.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("md5").digest("REPLACE_WITH_KEY".getBytes("utf-8")), 24);
            // 24-byte 3DES key: the 16-byte MD5 digest followed by its first 8 bytes
            for (int j = 0, k = 16; j < 8;) {
                // Trace: the first pass copies byte 0 to index 16 and the eighth copies byte 7 to
                // index 23, leaving j at 8 and k at 24. The third 8-byte DES key therefore equals
                // the first.
                keyBytes[k++] = keyBytes[j++];
            }

            // DESede splits the 24 bytes into three 8-byte DES keys and applies encrypt, decrypt,
            // encrypt with them.
            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            // The IV must be byte for byte the one encrypt uses; a different IV in CBC mode
            // garbles the first deciphered block.
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            // The transformation must match encrypt's exactly, or every stored value fails to
            // decipher.
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // The decoded bytes must be a multiple of 8 long and end in valid PKCS5 padding;
            // otherwise doFinal throws and the method returns "".
            byte[] plainTextBytes = cipher.doFinal(new BASE64Decoder().decodeBuffer(message));
            // UTF-8 matches the encoding encrypt uses for the plain text, so non-ASCII characters
            // survive the round trip.
            stringOut = new String(plainTextBytes, "UTF-8");
        } catch (Exception e) {
            // Every Exception is swallowed here after printing its stack trace; the caller only
            // ever sees "".
            e.printStackTrace();
        }
        return stringOut;
    }

    /**
     * An instance method, although it touches no fields; getters call it to build their defaults,
     * such as encrypt("0").
     */
    public String encrypt(String message) {
        String base64EncryptedString = "";
        try {
            // This key derivation must stay identical to decrypt's, or values saved earlier no
            // longer decipher.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("md5").digest("REPLACE_WITH_KEY".getBytes("utf-8")), 24);
            // 24-byte 3DES key: the 16-byte MD5 digest followed by its first 8 bytes
            for (int j = 0, k = 16; j < 8;) {
                keyBytes[k++] = keyBytes[j++];
            }

            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // The same zero-state IV and DESede/CBC/PKCS5Padding setup as decrypt, but in encrypt
            // mode.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            // Trace: "0" is 1 UTF-8 byte and is padded with seven more to one 8-byte block. An
            // 8-byte text gets a whole extra padding block, giving 16 cipher bytes.
            byte[] plainTextBytes = message.getBytes("utf-8");
            byte[] buf = cipher.doFinal(plainTextBytes);
            // For example, 8 cipher bytes become 12 Base64 characters and 16 become 24.
            base64EncryptedString = new BASE64Encoder().encode(buf);

        } catch (Exception ex) {
            // On any failure the result stays "", which the calling setter then saves; that entry
            // later reads as "", and numeric getters throw on it.
            ex.printStackTrace();
        }
        // Returns the Base64 text of the cipher bytes, or "" if anything above threw.
        return base64EncryptedString;
    }
}
