// Stand-in for the app's own game server (stubs/server): a plain HTTP server on this machine,
// built on the JDK's HTTP server alone. It reads requests as the app sends them (Base64 of UTF-8
// JSON in the form field "data"), dispatches on "function" and answers as the app parses it.
// Accounts live in memory, keyed by device id; every answer is computed from the request and that
// state. Its data (app config, notifications, settings) is in stubs/server/data.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the app's HTTP calls on one port: /api dispatches by its "function" field to the handlers
 * registered in the constructor, while each other path has a handler of its own. All /api work and
 * push registration hold this object's lock, so account and session changes happen one request at
 * a time.
 */
public class GameServer {
    public static final int PORT = 8089;

    /** A server function: the caller's account (null before login), its inputData and the whole request. */
    public interface Function {
        Map<String, Object> call(Account account, Map<String, Object> input, Map<String, Object> request);
    }

    /**
     * Read once from the classpath at construction; a missing or unreadable file makes the
     * constructor throw IllegalStateException. settings holds the server's own lists and values,
     * such as VPN and proxy addresses, blocked devices and the payment settle time.
     */
    public final Map<String, Object> settings = data("settings.json");
    /**
     * Sent whole with every account reply and read on each call for coin amounts, rates and
     * percents, so a change to this map takes effect on the next request.
     */
    public final Map<String, Object> appConfig = data("app_config.json");
    /**
     * Keyed by device id, so one device maps to one account; insertion order is creation order,
     * which rankings keep for ties.
     */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /**
     * Session id to account; createAccount drops an account's old session before adding a new one,
     * so each account has at most one live session.
     */
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Function> functions = new HashMap<>();
    private final HttpServer http;
    /**
     * The caller's address, set under the lock at the start of each /api call and read by
     * createAccount in that same call.
     */
    private String remoteAddress = "";
    /**
     * User ids are handed out in creation order, starting at 1001.
     */
    private int nextUserId = 1001;

    public GameServer(int port) throws IOException {
        // Bound to the loopback address only, so only clients on this machine can connect; backlog
        // 0 leaves the queue length to the system.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::api);
        // Answers with the country and city taken from settings, not looked up, plus the caller's
        // address.
        http.createContext("/device-info/", e -> answer(e, deviceInfo(e)));
        http.createContext("/offers/check", e -> answer(e, proxyCheck(e)));
        http.createContext("/offers/appnext", e -> answer(e, one("apps", offers("appnext"))));
        // Reads the same Base64 "data" form field as /api but skips the session check; the body
        // names the user by user id.
        http.createContext("/push/register", e -> answer(e, registerPush(request(e))));
        functions.put("User.createAccountNoLogin", this::createAccount);
        functions.put("User.updateAccountInfo", this::updateAccount);
        functions.put("Account.InputReferralCode", this::inputReferralCode);
        // Credits the add_coin amount the request sends, under the type lucky_wheel.
        functions.put("User.getCoinsByLuckyWheel", (account, input, request) -> credit(account, number(input.get("add_coin")), "lucky_wheel"));
        functions.put("User.actionGetCoinHistory", (account, input, request) -> ok("data", one("getCoin_history", newestFirst(account.credits))));
        // Both read the same payment list; payments() splits it by whether the settle time from
        // settings has passed.
        functions.put("User.getPaymentHistory", (account, input, request) -> ok("data", one("payment_history", payments(account, true))));
        functions.put("User.getPendingPayment", (account, input, request) -> ok("data", one("pending_payment", payments(account, false))));
        functions.put("User.reportErrorRecharge", (account, input, request) -> reportError(account, input, "RECHARGE"));
        functions.put("User.reportErrorPaypalPayment", (account, input, request) -> reportError(account, input, "PAYPAL_PAYMENT"));
        functions.put("Purchase.LookNumber", (account, input, request) -> lookNumber(input));
        functions.put("Purchase.Payment", this::rechargePayment);
        functions.put("Account.PaypalPayment", this::paypalPayment);
        functions.put("User.getTops", (account, input, request) -> ok("data", tops()));
        functions.put("User.changeNotificationSetting", (account, input, request) -> {
            // A value number() cannot parse, a missing one included, throws here, so the exception
            // escapes the handler and no JSON reply is written.
            account.notificationSetting = (int) number(input.get("notification_setting"));
            return ok();
        });
        // The system offers from offers.json, less those this account was already credited an
        // install for.
        functions.put("App.getSystemApps", (account, input, request) -> ok("data", notCredited(account, offers("system"), "campaign_id")));
        functions.put("App.filterAppNextApps", this::filterAppNext);
        functions.put("User.addCoinInstallApp", this::installCredit);
        functions.put("User.addCoinOpenApp", this::openAppReward);
        functions.put("App.getShareApps", (account, input, request) -> ok("data", one("apps", offers("share"))));
        functions.put("User.userReviewApp", (account, input, request) -> {
            account.reviews.add(input);
            return ok();
        });
        // games.json, like the other data files read inside handlers, is read afresh on every call
        // rather than kept.
        functions.put("App.getListGamesToPlay", (account, input, request) -> ok("data", data("games.json").get("games")));
        functions.put("User.getCoinsByPlayGame", (account, input, request) -> credit(account, number(input.get("add_coin")), string(input.get("game_play"))));
        functions.put("User.daily_check_in", this::dailyCheckIn);
        // COINS_ON_CLICK_EEG is a comma-separated string and its second item is credited, so
        // "5,10" credits 10; with fewer than two items the index throws.
        functions.put("User.addCoinClickEgg", (account, input, request) ->
                credit(account, number(string(appConfig.get("COINS_ON_CLICK_EEG")).split(",")[1]), "click_egg"));
        // The credit's type comes from the request, and Account.credit turns it into the history
        // title.
        functions.put("User.addCoinGetMore", (account, input, request) -> credit(account, number(input.get("add_coin")), string(input.get("type"))));
        functions.put("User.getMessageNotification", (account, input, request) -> ok("data", data("notifications.json").get("messages")));
    }

    public GameServer start() {
        http.start();
        return this;
    }

    /**
     * Delay 0 stops at once without waiting for exchanges in progress.
     */
    public void stop() {
        http.stop(0);
    }

    /** Ends every session, as the real server does when they expire. */
    public synchronized void invalidateSessions() {
        // Accounts stay; every function but User.createAccountNoLogin then answers SESSION_INVALID
        // until the client logs in again and gets a new session id.
        sessions.clear();
    }

    public synchronized Account account(String userId) {
        // A linear search, since accounts is keyed by device id; null when no account has that
        // user id.
        for (Account account : accounts.values()) if (account.userId.equals(userId)) return account;
        return null;
    }

    private void api(HttpExchange exchange) throws IOException {
        // The body is read and decoded before taking the lock, and the reply written after it, so
        // a slow client does not hold up other requests.
        Map<String, Object> request = request(exchange);
        Map<String, Object> reply;
        synchronized (this) {
            remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
            // A missing field becomes the string "null", which matches no function and no session
            // key.
            Function function = functions.get(String.valueOf(request.get("function")));
            Account account = sessions.get(String.valueOf(request.get("session_id")));
            // A missing or non-map parameters or inputData gives an empty map, so handlers read
            // absent fields as null.
            Map<String, Object> input = map(map(request.get("parameters")).get("inputData"));
            // An unknown function is reported before the session check; only
            // User.createAccountNoLogin runs without a session, and it gets a null account.
            if (function == null) reply = fail("Unknown function " + request.get("function"));
            else if (account == null && !"User.createAccountNoLogin".equals(request.get("function")))
                reply = fail("SESSION_INVALID: your session has ended, please log in again");
            else reply = function.call(account, input, request);
        }
        answer(exchange, reply);
    }

    private Map<String, Object> createAccount(Account ignored, Map<String, Object> input, Map<String, Object> request) {
        // Checks run in this order: a listed VPN address answers with status "vpn" rather than
        // "1", then an empty device id, then a blocked device.
        if (list(settings.get("vpn_ips")).contains(remoteAddress)) return reply("vpn", "VPN or proxy connections are not allowed");
        String deviceId = string(input.get("device_id"));
        if (deviceId.isEmpty()) return fail("This device has no id");
        if (list(settings.get("blocked_devices")).contains(deviceId)) return fail("This device is blocked");
        // A device already known gets its old account back, with the same user id, balance and
        // history.
        Account account = accounts.get(deviceId);
        if (account == null) {
            account = new Account(String.valueOf(nextUserId++), deviceId);
            // The code is R, the user id and the first four characters of a random UUID in upper
            // case; since user ids are unique digits and the suffix always has four characters, no
            // two codes are equal, even ignoring case.
            account.referralCode = "R" + account.userId + UUID.randomUUID().toString().substring(0, 4).toUpperCase();
            accounts.put(deviceId, account);
        }
        // Blank profile fields in the request leave the stored values unchanged.
        account.profile(input);
        // Removes the account's previous session, if any, so the old session id stops working.
        sessions.values().remove(account);
        String session = UUID.randomUUID().toString();
        sessions.put(session, account);
        Map<String, Object> reply = accountData(account);
        reply.put("session_id", session);
        return reply;
    }

    private Map<String, Object> updateAccount(Account account, Map<String, Object> input, Map<String, Object> request) {
        account.profile(input);
        // Reaches the client as user_upated_info and is never set back to false.
        account.updated = true;
        return accountData(account);
    }

    private Map<String, Object> accountData(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", account.username);
        data.put("avatar_url", account.avatarUrl);
        data.put("email", account.email);
        data.put("sex", account.sex);
        data.put("user_id", account.userId);
        data.put("referral_code", account.referralCode);
        data.put("device_id", account.deviceId);
        data.put("notification_setting", account.notificationSetting);
        data.put("user_upated_info", account.updated);
        data.put("account", account.json());
        data.put("app_config", appConfig);
        return ok("data", data);
    }

    private Map<String, Object> inputReferralCode(Account account, Map<String, Object> input, Map<String, Object> request) {
        // Matched after trimming and without regard to case.
        String code = string(input.get("referral_code")).trim();
        Account owner = null;
        for (Account other : accounts.values()) if (other.referralCode.equalsIgnoreCase(code)) owner = other;
        // Checks run in order: unknown code, own code, then a code already entered; only the
        // entering account is credited, and the owner gets nothing here.
        if (owner == null) return fail("The referral code " + code + " does not exist");
        if (owner == account) return fail("You cannot enter your own referral code");
        if (account.referredBy != null) return fail("You have already entered a referral code");
        account.referredBy = owner.userId;
        // The reward comes from enter_referral_coin_received and shows in the history titled
        // Referral.
        account.credit(number(appConfig.get("enter_referral_coin_received")), "referral", null);
        return ok("account", account.json());
    }

    /** Adds coins to the account, records them and answers with the account. */
    private static Map<String, Object> credit(Account account, long coins, String type) {
        account.credit(coins, type, null);
        return ok("account", account.json());
    }

    /** Finds the number's country by its dial code and its operator by the prefix after it, or by the slug asked for. */
    private Map<String, Object> lookNumber(Map<String, Object> input) {
        String number = string(input.get("number")).trim();
        String slug = string(input.get("operatorSlug"));
        // Countries are tried in file order; the first whose dial code starts the number with at
        // least five more characters after it wins, even if none of its operators then matches and
        // operator stays null.
        for (Object item : list(data("operators.json").get("countries"))) {
            Map<String, Object> country = map(item);
            String dialCode = string(country.get("dial_code"));
            if (!number.startsWith(dialCode) || number.length() < dialCode.length() + 5) continue;
            String local = number.substring(dialCode.length());
            Map<String, Object> found = null;
            List<Object> alternatives = new ArrayList<>();
            for (Object op : list(country.get("operators"))) {
                Map<String, Object> operator = map(op);
                boolean byPrefix = false;
                for (Object prefix : list(operator.get("prefixes"))) byPrefix |= local.startsWith(string(prefix));
                // Without a slug operators match by prefix of the local part, otherwise by slug; a
                // later match overwrites an earlier one, so the last matching operator is
                // returned.
                if (slug.isEmpty() ? byPrefix : slug.equals(operator.get("slug"))) {
                    found = new LinkedHashMap<>(operator);
                    found.remove("prefixes");
                    // Drops the number's first character, so "+123456789" is returned as
                    // "123456789".
                    found.put("number", number.substring(1));
                }
                // Every operator of the country, the matched one included, is listed as an
                // alternative without its prefixes.
                Map<String, Object> alternative = new LinkedHashMap<>();
                alternative.put("slug", operator.get("slug"));
                alternative.put("name", operator.get("name"));
                alternative.put("logoImage", operator.get("logoImage"));
                alternatives.add(alternative);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("country", one("alpha2", country.get("alpha2")));
            data.put("operator", found);
            data.put("altOperator", alternatives);
            return ok("data", data);
        }
        return fail("The number " + number + " is not served");
    }

    private Map<String, Object> rechargePayment(Account account, Map<String, Object> input, Map<String, Object> request) {
        // The amount is in coins and must be between 1 and the balance; with a balance of 500 an
        // amount of 200 leaves 300.
        long coins = number(input.get("amount"));
        if (coins <= 0 || coins > account.balance) return fail("You do not have enough coins for this recharge");
        // Recorded as a RECHARGE payment that lists as recharge while pending; the request's
        // valuePackage is kept as the amount.
        account.pay(coins, "RECHARGE", "recharge", string(input.get("number")), "", string(input.get("valuePackage")));
        // ok() adds keys after the empty message, so this message replaces it.
        return ok("message", "Your recharge of " + input.get("valuePackage") + " to " + input.get("number") + " is on its way.", "data", one("account", account.json()));
    }

    private Map<String, Object> paypalPayment(Account account, Map<String, Object> input, Map<String, Object> request) {
        // The amount is in US dollars, cut to whole dollars by number(), then converted at
        // exchange_rate_usd_coin and rounded: 5 dollars at a rate of 1000 need 5000 coins.
        long usd = number(input.get("amount"));
        long coins = Math.round(usd * ((Number) appConfig.get("exchange_rate_usd_coin")).doubleValue());
        if (usd <= 0 || coins > account.balance) return fail("You do not have enough coins for this payment");
        // Records the dollar amount as the payment amount; the coins go to minus_coin.
        account.pay(coins, "PAYPAL_PAYMENT", "paypal", string(input.get("paypal_id")), "USD", String.valueOf(usd));
        return ok("account", account.json());
    }

    /** The accounts ranked by the coins they earned in all, this week and this month. */
    private Map<String, Object> tops() {
        java.util.Calendar week = java.util.Calendar.getInstance(), month = java.util.Calendar.getInstance();
        for (java.util.Calendar day : new java.util.Calendar[]{week, month}) {
            day.set(java.util.Calendar.HOUR_OF_DAY, 0);
            day.set(java.util.Calendar.MINUTE, 0);
            day.set(java.util.Calendar.SECOND, 0);
        }
        // Moves back to the first day of the current week by the default locale, so the week
        // ranking counts credits from that midnight on.
        week.set(java.util.Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        Map<String, Object> data = new LinkedHashMap<>();
        // Since 0 counts every credit the account ever had.
        data.put("top_total", ranking(0));
        data.put("top_week", ranking(week.getTimeInMillis()));
        data.put("top_month", ranking(month.getTimeInMillis()));
        return data;
    }

    private List<Object> ranking(long since) {
        // Sums coins from credits at or after since; payments are not subtracted, so this is not
        // the balance.
        List<Object[]> earned = new ArrayList<>();
        for (Account account : accounts.values()) {
            long coins = 0;
            for (Map<String, Object> credit : account.credits) if (number(credit.get("time")) >= since) coins += number(credit.get("added_coin"));
            // Accounts that earned nothing in the period are left out.
            if (coins > 0) earned.add(new Object[]{account, coins});
        }
        // List.sort is stable, so accounts with equal coins keep creation order.
        earned.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<Object> ranking = new ArrayList<>();
        // At most 20 rows, ordered from 1, with the coins as a string.
        for (int i = 0; i < earned.size() && i < 20; i++) {
            Account account = (Account) earned.get(i)[0];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("avatar_url", account.avatarUrl);
            row.put("coins", String.valueOf(earned.get(i)[1]));
            row.put("order", i + 1);
            row.put("user_name", account.username);
            ranking.add(row);
        }
        return ranking;
    }

    private static List<Object> offers(String kind) {
        // Reads offers.json each time; a kind the file lacks gives an empty list.
        return list(data("offers.json").get(kind));
    }

    /** The offers whose campaign the account has not been credited for yet. */
    private static List<Object> notCredited(Account account, List<Object> offers, String campaignKey) {
        List<Object> out = new ArrayList<>();
        // An offer without the campaign key is looked up as an empty campaign id.
        for (Object offer : offers) if (account.installCredit(string(map(offer).get(campaignKey))) == null) out.add(offer);
        return out;
    }

    private Map<String, Object> filterAppNext(Account account, Map<String, Object> ignored, Map<String, Object> request) {
        List<Object> data = new ArrayList<>();
        // Here inputData is a list of blocks, which api() turned into an empty input map, so it is
        // read from the request itself.
        for (Object block : list(map(request.get("parameters")).get("inputData"))) {
            // Each block is copied with its other keys unchanged and only lstApps filtered.
            Map<String, Object> filtered = new LinkedHashMap<>(map(block));
            filtered.put("lstApps", notCredited(account, list(filtered.get("lstApps")), "campaignId"));
            data.add(filtered);
        }
        return ok("data", data);
    }

    /** The coins an offer's install is worth, by the server's own data; -1 for an unknown offer. */
    private long installCoins(String network, String campaign) {
        // Network "system" looks up campaign_id in the system offers and pays its coin field;
        // "AppNext" looks up campaignId in the appnext offers and pays appnext_coin_install_rate
        // times revenue_rate cut to a whole number, so a rate of 50 and "2" pays 100. Names are
        // case-sensitive, and any other network matches nothing and gives -1.
        for (Object item : offers("system".equals(network) ? "system" : "appnext")) {
            Map<String, Object> offer = map(item);
            if ("system".equals(network) && campaign.equals(offer.get("campaign_id"))) return number(offer.get("coin"));
            if ("AppNext".equals(network) && campaign.equals(offer.get("campaignId"))) {
                return (long) (((Number) appConfig.get("appnext_coin_install_rate")).doubleValue() * Double.parseDouble(string(offer.get("revenue_rate"))));
            }
        }
        return -1;
    }

    /** Credits an offer's install, once per account and campaign. */
    private Map<String, Object> installCredit(Account account, Map<String, Object> input, Map<String, Object> request) {
        String campaign = string(input.get("campaign_id"));
        long coins = installCoins(string(input.get("ads_network")), campaign);
        // An unknown offer is reported before the repeat check.
        if (coins < 0) return fail("Unknown offer " + campaign);
        if (account.installCredit(campaign) != null) return fail("You already received the coins for this app");
        // These details go into the credit record, so its campaign_id is what later repeat checks
        // and open-app rewards find, and its ads_network picks the open-app percent.
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("campaign_id", campaign);
        details.put("app_name", input.get("app_title"));
        details.put("app_icon_url", input.get("app_icon_url"));
        details.put("ads_network", input.get("ads_network"));
        account.credit(coins, "install", details);
        return ok("account", account.json());
    }

    /** Pays the configured percent of an installed offer's coins for opening it, once a day. */
    private Map<String, Object> openAppReward(Account account, Map<String, Object> input, Map<String, Object> request) {
        String campaign = string(input.get("campaign_id"));
        // Only an app credited for an install can earn this reward.
        Map<String, Object> install = account.installCredit(campaign);
        if (install == null) return fail("This app was not installed from an offer");
        // Today's date by the server's clock and time zone; credit dates start with it, so the
        // limit resets at local midnight rather than after 24 hours.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Map<String, Object> credit : account.credits) {
            if ("open_app".equals(credit.get("type")) && campaign.equals(credit.get("campaign_id")) && string(credit.get("date")).startsWith(today)) {
                return fail("You already received the coins for opening this app today");
            }
        }
        // Any network other than AppNext uses the system percent.
        String percent = "AppNext".equals(install.get("ads_network")) ? "appnext_open_app_get_percent_coins" : "system_ads_open_app_get_percent_coins";
        // added_coin is stored as a string and parsed back; the product is cut to a whole number,
        // so 100 install coins at 15 percent give 15.
        long coins = (long) (number(install.get("added_coin")) * ((Number) appConfig.get(percent)).doubleValue() / 100);
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("campaign_id", campaign);
        details.put("app_name", install.get("app_name"));
        details.put("app_icon_url", install.get("app_icon_url"));
        account.credit(coins, "open_app", details);
        return ok("account", account.json());
    }

    /** The configured check-in coins, once in 24 hours. */
    private Map<String, Object> dailyCheckIn(Account account, Map<String, Object> input, Map<String, Object> request) {
        // Unlike the open-app limit, this is a rolling 24 hours from any earlier check-in, not a
        // calendar day.
        for (Map<String, Object> credit : account.credits) {
            long since = System.currentTimeMillis() - number(credit.get("time"));
            if ("daily_check_in".equals(credit.get("type")) && since < 24 * 60 * 60 * 1000L) {
                // Hours left are 24 minus whole hours passed: a check-in 5.5 hours ago counts as
                // 5, so the message says 19 hours.
                return fail("You have checked in today. Come back in " + (24 - since / 3600000) + " hours");
            }
        }
        return credit(account, number(appConfig.get("daily_checkin_reward_coin")), "daily_check_in");
    }

    /** The account's payments that are settled, or still pending, newest first. */
    private List<Object> payments(Account account, boolean settled) {
        // A payment settles once payment_settle_seconds have passed since it was made; with 600, a
        // payment made 5 minutes ago is still pending.
        long settleMillis = number(settings.get("payment_settle_seconds")) * 1000;
        List<Object> out = new ArrayList<>();
        for (Object item : newestFirst(account.payments)) {
            // Works on copies, so the stored records keep their time and pending_type.
            Map<String, Object> payment = new LinkedHashMap<>(map(item));
            // time and pending_type are removed before the filter, so neither reaches the client
            // in either list.
            boolean isSettled = System.currentTimeMillis() - number(payment.remove("time")) >= settleMillis;
            String pendingType = string(payment.remove("pending_type"));
            if (isSettled != settled) continue;
            // Pending payments show their pending type, such as recharge or paypal, in place of
            // the payment type.
            if (!settled) payment.put("payment_type", pendingType);
            out.add(payment);
        }
        return out;
    }

    private static Map<String, Object> reportError(Account account, Map<String, Object> input, String type) {
        for (Map<String, Object> payment : account.payments) {
            // Matches any payment of that id and type, settled or pending; a request without
            // trans_id matches none.
            if (payment.get("trans_id").equals(input.get("trans_id")) && payment.get("payment_type").equals(type)) {
                // The whole request input is kept as the report.
                account.reports.add(input);
                return ok();
            }
        }
        return fail("Unknown transaction " + input.get("trans_id"));
    }

    private static List<Object> newestFirst(List<Map<String, Object>> records) {
        // Records are appended in time order, so reversing a copy gives newest first and leaves
        // the account's list as it was.
        List<Object> out = new ArrayList<>(records);
        java.util.Collections.reverse(out);
        return out;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private Map<String, Object> deviceInfo(HttpExchange exchange) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "success");
        reply.put("countryCode", settings.get("country_code"));
        reply.put("city", settings.get("city"));
        reply.put("query", exchange.getRemoteAddress().getAddress().getHostAddress());
        return reply;
    }

    private Map<String, Object> proxyCheck(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        // The greedy pattern takes the value of the last ip= in the query; when there is none the
        // whole query is used as the address, so x=1 is looked up as "x=1".
        String ip = query == null ? "" : query.replaceFirst("^.*ip=([^&]*).*$", "$1");
        Map<String, Object> reply = new LinkedHashMap<>();
        // The strings "1.0" for a listed address and "0.0" otherwise.
        reply.put("result", list(settings.get("proxy_ips")).contains(ip) ? "1.0" : "0.0");
        return reply;
    }

    /**
     * Synchronized because this path runs outside api()'s lock; the request names the account by
     * user id, not device id.
     */
    private synchronized Map<String, Object> registerPush(Map<String, Object> request) {
        Account account = account(string(request.get("user_id")));
        if (account == null || string(request.get("notification_id")).isEmpty()) return fail("Unknown user or token");
        // A new token replaces any earlier one.
        account.pushToken = string(request.get("notification_id"));
        return ok();
    }

    // ---- transport ----

    private static Map<String, Object> request(HttpExchange exchange) throws IOException {
        // The body is split as a form; the first field starting with data= is URL-decoded,
        // Base64-decoded with the MIME decoder, which skips line breaks, and parsed as UTF-8 JSON.
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            if (field.startsWith("data=")) {
                String base64 = URLDecoder.decode(field.substring(5), "UTF-8");
                return Json.object(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
            }
        }
        // Without a data field the request is empty, so /api answers Unknown function null.
        return new HashMap<>();
    }

    private static void answer(HttpExchange exchange, Map<String, Object> reply) throws IOException {
        // Every reply goes out with status 200; success or failure is only in the JSON status
        // field.
        byte[] bytes = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until the stream reports no more bytes.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static Map<String, Object> data(String name) {
        // A missing resource gives a null stream, which read() fails on with NullPointerException;
        // that becomes an IllegalStateException naming the file.
        try (InputStream in = GameServer.class.getResourceAsStream("/server-data/" + name)) {
            return Json.object(new String(read(in), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stand-in server data " + name + ": " + e);
        }
    }

    // ---- replies and values ----

    public static Map<String, Object> reply(String status, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("message", message);
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        // Status "1" marks a failure; ok() uses "0".
        return reply("1", message);
    }

    public static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> reply = reply("0", "");
        // Takes key-value pairs in turn; an odd count throws, and a key given twice keeps its last
        // value.
        for (int i = 0; i < keysAndValues.length; i += 2) reply.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return reply;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object value) {
        // Anything but a map gives a new empty map, so writes to it are lost.
        return value instanceof Map ? (Map<String, Object>) value : new HashMap<String, Object>();
    }

    public static List<Object> list(Object value) {
        // Anything but a list gives a new empty list; the cast is unchecked.
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    public static String string(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static long number(Object value) {
        // Numbers are cut to whole values, so 2.9 gives 2; a string must hold a whole number, and
        // "" or "2.5" throws NumberFormatException.
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(string(value).trim());
    }

    /** One account of the stand-in server: profile, balance and what it earned and spent. */
    public static class Account {
        public final String userId;
        public final String deviceId;
        /**
         * referralCode is set when the account is created; referredBy stays null until a code is
         * entered, and pushToken until the device registers for push.
         */
        public String username = "", email = "", avatarUrl = "", sex = "", referralCode, referredBy, pushToken;
        /**
         * Changed only by credit() and pay().
         */
        public long balance;
        public boolean updated;
        public int notificationSetting = 1;
        /**
         * Every credit in order; it feeds the coin history, rankings and the install, open-app and
         * check-in limits.
         */
        public final List<Map<String, Object>> credits = new ArrayList<>();
        /**
         * Every payment in order; its size numbers the next transaction id.
         */
        public final List<Map<String, Object>> payments = new ArrayList<>();
        public final List<Map<String, Object>> reports = new ArrayList<>();
        public final List<Map<String, Object>> reviews = new ArrayList<>();

        Account(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }

        void profile(Map<String, Object> input) {
            // full_name wins when that key is present, even if empty, and fullname is then not
            // read.
            String name = string(input.containsKey("full_name") ? input.get("full_name") : input.get("fullname"));
            if (!name.isEmpty()) username = name;
            if (!string(input.get("email")).isEmpty()) email = string(input.get("email"));
            if (!string(input.get("avatar_url")).isEmpty()) avatarUrl = string(input.get("avatar_url"));
            if (!string(input.get("sex")).isEmpty()) sex = string(input.get("sex"));
        }

        /** The install credit of a campaign, or null. */
        Map<String, Object> installCredit(String campaign) {
            for (Map<String, Object> credit : credits) if ("install".equals(credit.get("type")) && campaign.equals(credit.get("campaign_id"))) return credit;
            return null;
        }

        /** Adds coins to the balance and records them for the coin history. */
        public Map<String, Object> credit(long coins, String type, Map<String, Object> details) {
            balance += coins;
            Map<String, Object> record = new LinkedHashMap<>();
            // Stored as a string, as the client reads it; number() parses it back where a sum is
            // needed.
            record.put("added_coin", String.valueOf(coins));
            record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // Milliseconds, used for rankings and the check-in limit; date is the readable form.
            record.put("time", System.currentTimeMillis());
            // Without details the title is the type with its first letter upper case, the rest
            // lower case and underscores as spaces: lucky_wheel becomes Lucky wheel.
            record.put("type", type);
            // App credits carry the app's name and icon; any other credit is titled by its type.
            if (details != null) record.putAll(details);
            else record.put("data", type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase().replace('_', ' '));
            credits.add(record);
            return record;
        }

        /** Takes the coins of a payment and records it, pending until the server settles it. */
        void pay(long coins, String type, String pendingType, String receiver, String currency, String amount) {
            // No balance check here; callers check before paying.
            balance -= coins;
            Map<String, Object> payment = new LinkedHashMap<>();
            // Ids count the account's payments from 1, so user 1001's third payment is T1001-3.
            payment.put("trans_id", "T" + userId + "-" + (payments.size() + 1));
            payment.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            payment.put("time", System.currentTimeMillis());
            payment.put("payment_type", type);
            // pending_type and time stay internal: payments() strips both before replying.
            payment.put("pending_type", pendingType);
            payment.put("received_acc", receiver);
            payment.put("minus_coin", String.valueOf(coins));
            payment.put("currency", currency);
            payment.put("amount", amount);
            payment.put("valuePackage", amount);
            payments.add(payment);
        }

        public Map<String, Object> json() {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("account_id", "A" + userId);
            account.put("user_id", userId);
            // The balance goes out as a string, with the account id formed as A plus the user id.
            account.put("balance", String.valueOf(balance));
            return account;
        }
    }
}
