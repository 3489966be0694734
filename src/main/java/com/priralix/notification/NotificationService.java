/*
 * Runs as a started service that once a day checks the stored install records of reward apps and,
 * when an installed one is due to be opened again, posts a reminder notification. onStartCommand
 * builds the timer task and schedules it; each run calls checkAppNeedOpen on the timer's thread
 * and shows the notification only on true. onDestroy cancels the timer, and START_STICKY asks the
 * system to recreate the service after it is killed.
 */
package com.priralix.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.LoginActivity;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;
import com.google.gson.Gson;
import com.emgnologin.appv1.R;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {
    private final String TAG = "NotificationService";
    private Timer mTimer;
    private TimerTask notifyTask;
    /**
     * Reopened on every check; each entry's key is an AppCoin in JSON and its value is
     * install-time millis, a dash, then a day count.
     */
    private SharedPreferences listAppInstalled;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.e("show notify", "show notify");
        notifyTask = new TimerTask() {
            @Override
            public void run() {
                if (checkAppNeedOpen()) showNotification();
            }
        };
        // A new start replaces the reminder timer of the one before.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        Calendar t = Calendar.getInstance();
        // First run is at 19:00:00 today; Timer runs a first time already in the past at once,
        // then repeats with a fixed delay of 86,400,000 ms, one day.
        t.set(Calendar.HOUR_OF_DAY, 19);
        t.set(Calendar.MINUTE, 0);
        t.set(Calendar.SECOND, 0);
        mTimer.schedule(notifyTask, t.getTime(), 24 * 60 * 60 * 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns true as soon as one stored entry matches an installed package and its day count
     * falls in that network's window, otherwise false.
     */
    private boolean checkAppNeedOpen() {
        try {
            L.e("check", "check open app");
            listAppInstalled = getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE);
            ConfigPreferences configPreferences = new ConfigPreferences(this);
            Map<String, ?> entries = listAppInstalled.getAll();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                AppCoin appCoin = new Gson().fromJson(entry.getKey(), AppCoin.class);
                // Example: a value stored as T-2 and read 3.5 days after T gives numInstall 2 and
                // numDayInstall 3 by integer division, so 3 > 2 passes the lower bound.
                long numInstall = Integer.valueOf(entry.getValue().toString().split("-")[1]);
                long numDayInstall = (System.currentTimeMillis() -
                        Long.parseLong(entry.getValue().toString().split("-")[0])) / (1000 * 60 * 60 * 24);
                List<ApplicationInfo> packages = getBaseContext()
                        .getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo : packages) {
                    if (packageInfo.packageName.equals(appCoin.getApp_code())) {
                        // The window is above the stored count and at most the network's limit:
                        // Constant.numDayOpenSystem for "system", the ConfigPreferences value for
                        // "AppNext", Constant.numDayOpenInstal for "Instal"; other networks never
                        // match.
                        if (numDayInstall > numInstall &&
                                numDayInstall <= Constant.numDayOpenSystem && appCoin.getAdsNetwork().equals("system"))
                            return true;
                        else if (numDayInstall > numInstall &&
                                numDayInstall <= configPreferences.getAppNextDayOpen() && appCoin.getAdsNetwork().equals("AppNext"))
                            return true;
                        else if (numDayInstall > numInstall &&
                                numDayInstall <= Constant.numDayOpenInstal && appCoin.getAdsNetwork().equals("Instal"))
                            return true;
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a value without a dash or with a non-numeric part, ends the
            // whole scan and the method returns false.
            Log.e(TAG, ex.toString());
        }
        return false;
    }

    private void showNotification() {
        try {
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getApplicationContext().getString(R.string.app_name))
                    .setContentText(Constant.notifyMessageOpen);
            // Tapping opens LoginActivity with the parent activities declared for MainActivity
            // placed beneath it on the back stack.
            Intent resultIntent = new Intent(this, LoginActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            notifyBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Fixed id 0 means a new reminder replaces one still shown instead of stacking.
            mNotificationManager.notify(
                    0,
                    notifyBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }
}
