/*
 * Handles package broadcasts that arrive after the user taps a reward offer. A broadcast counts
 * only within ten minutes of Constant.appClickTime. It yields the package name from the intent
 * data and launches that app. If the package matches the offer in Constant.appCoin, the receiver
 * either stores the offer for a later payout or asks AddCoinPresenter to credit the install. The
 * reply reaches addCoinInstallAppSuccess, which saves the balance, marks the offer paid and starts
 * the review step; a session-invalid reply starts ReLoginPresenter, whose reLoginSuccess resends
 * the credit request.
 */
package com.priralix.core.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;

import com.priralix.base.EMSharedPreferences;
import com.priralix.core.finish.model.AddCoinModel;
import com.priralix.core.finish.presenter.AddCoinPresenter;
import com.priralix.core.finish.view.AddCoinView;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class EarnMoneyReceiver extends BroadcastReceiver implements AddCoinView, ReLoginView {

    private final String TAG = "EarnMoneyReceiver";
    /**
     * Set at the start of every onReceive and read later by the timer, the presenter callbacks and
     * getAppName, so none of those may run before a broadcast has been received.
     */
    Context context;
    /**
     * Created only below API 21 and kept in a field so that onTick can cancel the very timer it
     * belongs to.
     */
    CountDownTimer installWatchTimer;
    private AddCoinPresenter presenter;
    private AddCoinModel model;
    /**
     * Package name parsed from the current broadcast and passed to userReviewApp after a
     * successful credit; empty until a broadcast has been parsed.
     */
    private String packageApp = "";

    private ReLoginPresenter reLoginPresenter;
    private ReLoginModel reLoginModel;
    private EMSharedPreferences sharedPre;
    /**
     * Keys are the offer serialized to JSON and values the time the payout was deferred; written
     * instead of crediting when the wait setting applies.
     */
    private SharedPreferences saveAppNextInstall;
    /**
     * Keys are the offer serialized to JSON and values "<millis>-0", written once a credit
     * succeeds.
     */
    private SharedPreferences listAppInstalled;
    /**
     * Supplies getAppNextEnableWait, which picks deferral over immediate crediting for one
     * network.
     */
    private ConfigPreferences configPre;
    private SharedPreferences saveInstalPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences, model and presenter are rebuilt on every broadcast so the callbacks below
        // use this broadcast's context; the presenter is attached before any credit call can be
        // made.
        this.context = context;
        configPre = new ConfigPreferences(context);
        saveAppNextInstall = this.context.getSharedPreferences("appNextInstalled", 0);
        saveInstalPref = this.context.getSharedPreferences("instalInstalled", 0);
        listAppInstalled = this.context.getSharedPreferences("listAppInstalled", 0);
        sharedPre = new EMSharedPreferences(this.context);
        model = new AddCoinModel();
        presenter = new AddCoinPresenter(model);
        presenter.attachView(this);
        // Broadcasts outside the ten-minute window are ignored entirely, including the app launch
        // and analytics.
        if (checkTime()) {
            try {
                // The data string has the form "package:<name>", so "package:com.example.app"
                // yields "com.example.app"; a missing data string throws here and the outer catch
                // skips everything below.
                packageApp = intent.getDataString().split(":")[1];

                PackageManager pm = this.context.getPackageManager();
                Intent i = pm.getLaunchIntentForPackage(packageApp);
                this.context.startActivity(i);

                // Logged for every in-window broadcast that got this far, before the package is
                // compared with the offer.
                MixUtils.sendAnalytic(this.context, "InstallFinished", "adsNetwork", Constant.appCoin.getAdsNetwork());
                if (Constant.isDebug) {
                    Log.d(TAG, "onReceive: " + intent.getAction() + ":" + intent.getDataString() + "::" + getAppName(intent.getDataString().split(":")[1]) + " " + intent.getDataString().split(":")[1]);
                }
                try {
                    L.e("ccc", checkTime() + " " + intent.getAction() + " " + Intent.ACTION_PACKAGE_ADDED + " " + checkAppGetCoin(intent.getDataString().split(":")[1]));
                    // Crediting needs all three: still inside the window, a PACKAGE_ADDED action,
                    // and a package accepted by checkAppGetCoin.
                    if (checkTime() && intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && checkAppGetCoin(intent.getDataString().split(":")[1])) {
                        // Below API 21 the app must keep running for the full 60 seconds before
                        // the payout step; on newer levels that step runs at once.
                        if (Build.VERSION.SDK_INT < 21) {
                            installWatchTimer = new CountDownTimer(60000L, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Each second the running processes are scanned for one named
                                    // after the installed package; if none is found the timer is
                                    // cancelled, so onFinish does not run and nothing is credited.
                                    boolean running = false;
                                    ActivityManager am = (ActivityManager) EarnMoneyReceiver.this.context.getSystemService(Context.ACTIVITY_SERVICE);
                                    List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
                                    for (ActivityManager.RunningAppProcessInfo info : runningProcess) {
                                        if (info.processName.equals(intent.getDataString().split(":")[1])) {
                                            running = true;
                                        }
                                        if (Constant.isDebug) {
                                            Log.d(TAG, "List: " + info.processName);
                                        }
                                    }
                                    if (!running) {
                                        installWatchTimer.cancel();
                                    }

                                }

                                @Override
                                public void onFinish() {
                                    // Same choice as the API 21+ branch: for the named network
                                    // with the wait setting on, the offer is stored with the
                                    // current time instead of being credited now.
                                    if (Constant.appCoin.getAdsNetwork().equals("AppNext") && configPre.getAppNextEnableWait()) {
                                        // add into list
                                        SharedPreferences.Editor editorAppIns = saveAppNextInstall.edit();
                                        // The whole offer as JSON is the key, so deferring the
                                        // same offer again overwrites its earlier timestamp.
                                        editorAppIns.putLong(new Gson().toJson(Constant.appCoin), System.currentTimeMillis());
                                        editorAppIns.apply();

                                    } else {
                                        presenter.addCoinFinishInstallApp(sharedPre);
                                    }
                                }
                            }.start();
                        } else {
                            L.e("ccc", Constant.appCoin.getAdsNetwork() + (configPre.getAppNextEnableWait()));
                            // With the wait setting off, or for any other network, the credit
                            // request goes to the server immediately.
                            if (Constant.appCoin.getAdsNetwork().equals("AppNext") && configPre.getAppNextEnableWait()) {
                                // add into list
                                SharedPreferences.Editor editorAppIns = saveAppNextInstall.edit();
                                editorAppIns.putLong(new Gson().toJson(Constant.appCoin), System.currentTimeMillis());
                                editorAppIns.apply();
                            } else {
                                presenter.addCoinFinishInstallApp(sharedPre);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                // Runs for every in-window broadcast that parsed and launched, whether or not
                // coins were credited, because failures in the credit block are caught by their
                // own handler.
                FirebaseMessaging.getInstance().subscribeToTopic("user_installed_app");
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }


    /**
     * Reply status "0" means credited and carries account.balance; status "1" with a message
     * starting "SESSION_INVALID:" starts a re-login; any other reply is ignored, and a missing key
     * is only logged.
     */
    @Override
    public void addCoinInstallAppSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("0")) {
                FirebaseMessaging.getInstance().subscribeToTopic("user_installed_app");
                if (Constant.appCoin.getAdsNetwork().equals("AppNext")) {
                    MixUtils.sendAnalytic(context, "InstallFinished", "installFinishedAppN", Constant.appCoin.getAdsNetwork());
                } else {
                    MixUtils.sendAnalytic(context, "InstallFinished", "installFinishedSystem", Constant.appCoin.getAdsNetwork());
                }
                // Balance is saved before the offer is recorded, so a JSON error on the balance
                // leaves the offer unrecorded.
                sharedPre.saveBalance(jsonObject.getJSONObject("account").getString("balance"));
                SharedPreferences.Editor editorAppIns = listAppInstalled.edit();
                editorAppIns.putString(new Gson().toJson(Constant.appCoin), System.currentTimeMillis() + "-" + 0);
                editorAppIns.apply();
                // packageApp is the package parsed from this broadcast in onReceive.
                presenter.userReviewApp(sharedPre, context, packageApp);
            } else if (jsonObject.getString("status").equals("1") && jsonObject.getString("message").startsWith("SESSION_INVALID:")) {
                // The re-login reports to this receiver, so reLoginSuccess can resend the same
                // credit request.
                reLoginModel = new ReLoginModel();
                reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedPre);
                reLoginPresenter.attachView(this);
                reLoginPresenter.reLogin(context);
            }
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    @Override
    public void errorLoading(String errorMessage) {
    }

    @Override
    public void errorByUser(String errorMessage) {
    }

    /**
     * True when the package equals the offer's app code, or for any package when the offer's
     * network equals the one string accepted unconditionally; false when no offer is set or a
     * getter call throws, for example on a null network after a code mismatch.
     */
    private boolean checkAppGetCoin(String packageName) {
        try {
            if (Constant.appCoin != null) {
                return Constant.appCoin.getApp_code().equals(packageName) || Constant.appCoin.getAdsNetwork().equals("AppLovin");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        return false;
    }

    /**
     * The window is 1000 * 60 * 10 = 600000 ms: a click at t passes a broadcast at t+599999 and
     * rejects one at t+600000.
     */
    public boolean checkTime() {
        try {
            long oldTime = Constant.appClickTime;
            long newTime = System.currentTimeMillis();
            //Give 10 minutes for install
            return newTime - oldTime < (1000 * 60 * 10);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        return false;
    }

    /**
     * Returns the package manager's label for an installed package, or "(unknown)" when the lookup
     * fails; used only in debug logging.
     */
    private String getAppName(String packageApp) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(packageApp, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
    }

    /**
     * Resends the credit after a successful re-login; the new reply is handled again by
     * addCoinInstallAppSuccess.
     */
    @Override
    public void reLoginSuccess(String result) {
        presenter.addCoinFinishInstallApp(sharedPre);
    }
}
