/*
 * Drives the home screen's get-coin tab end to end against the game server that AppTestSupport
 * starts once for the class. Each test calls home(), which logs in, opens MainActivity and keeps
 * its controller and the list in fields for the helpers below. Rows are read by binding each
 * position into a detached view holder, so rows out of sight count too. Tests act as the system
 * would: they deliver PACKAGE_ADDED to the manifest receiver and backdate the SharedPreferences
 * entries the app keeps. They then check the balance on the device, on the server and on screen.
 * Server settings a test changes are put back in a finally block, because the server outlives each
 * test.
 */
package com.priralix.core.getcoin;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.about.WebViewDirect;
import com.priralix.core.history.GetCoinHistoryFragment;
import com.priralix.core.history.HistoryActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.notification.NotificationService;
import com.priralix.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import standin.server.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetCoinTabTest extends AppTestSupport {
    /**
     * 86,400,000 ms; tests backdate by DAY plus one second, so a full day has surely passed.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Kept so a test can pause and resume the same MainActivity, or reach it again later.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Set by home(); every row helper reads it, so home() must run first in each test.
     */
    private RecyclerView list;

    /** Logs in, opens the home screen and waits until the get-coin list has all its sections. */
    private MainActivity home() throws Exception {
        login();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        list = (RecyclerView) tab(home, MainGetCoinFragment.class).getView().findViewById(R.id.rc_app_install);
        // The share-app section comes last, so once its row shows, the other sections are already
        // in.
        waitFor("the whole list", () -> position("Share Earn Money") >= 0);
        return home;
    }

    /** The texts the row at the position shows, bound as the list binds it. */
    private String rowTexts(int position) {
        // The holder is never attached to the list, so this works the same for any position and
        // leaves the visible rows alone.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** The adapter position of the first row showing the text, or -1. */
    private int position(String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Matching is by substring, so a search for "+30" also matches a row showing "+300";
            // the first match wins.
            if (rowTexts(i).contains(text)) return i;
        }
        return -1;
    }

    /** How many rows show just the text. */
    private int count(String text) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The match is exact after trimming, so a header row counts but a row that merely
            // contains the word does not.
            if (rowTexts(i).trim().equals(text)) rows++;
        }
        return rows;
    }

    private void tapRow(String text) {
        // rowView scrolls the row into sight because a click needs an attached holder; the text
        // must be on some row or the lookup fails.
        click(rowView(list, position(text)));
    }

    private void refresh() throws Exception {
        // The refresh layout is found through the list's parent, and pullToRefresh calls its
        // listener directly, without a gesture.
        pullToRefresh((SwipeRefreshLayout) ((View) list.getParent()).findViewById(R.id.sp_get_coin));
        waitFor("the whole list", () -> position("Share Earn Money") >= 0);
    }

    /** The system's PACKAGE_ADDED broadcast, delivered to the receiver the manifest names for it. */
    private static void packageAdded(String packageName) {
        // Installed first, so the package and its launcher activity exist when the receiver looks
        // it up.
        installApp(packageName);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        List<BroadcastReceiver> receivers = shadowOf(app()).getReceiversForIntent(added);
        // Exactly one receiver must match, so a second one in the manifest fails the test instead
        // of being picked silently.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app(), added);
        // Lets work the receiver posted to the main thread run before the test checks the results.
        shadowOf(getMainLooper()).idle();
    }

    private static SharedPreferences prefs(String name) {
        // The same private file the app reads and writes under that name.
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void listShowsTitledSectionsWithCoinsAndARefreshRebuildsIt() throws Exception {
        home();
        // These offers arrive after the rest of the list, so the section wait in home() does not
        // cover them.
        waitFor("the AppNext offers", () -> position("Next One") >= 0);
        int[] order = {position("Install apps"), position("Offer One"), position("+300"), position("Next One"),
                position("+400"), position("Open app"), position("Share"), position("Share Earn Money")};
        // Each later section must be present and must not sit above the one before it.
        for (int i = 1; i < order.length; i++) assertTrue(order[i - 1] <= order[i] && order[i] >= 0);
        int rows = list.getAdapter().getItemCount();
        refresh();
        // The count returning to the same number shows that the refresh rebuilt the list instead
        // of appending to it.
        waitFor("the AppNext offers", () -> list.getAdapter().getItemCount() == rows);
        MainActivity home = controller.get();
        // Switching to another tab and back must leave both inner pages of the get-coin pager
        // showing.
        tab(home, com.priralix.core.listgame.ListGameFragment.class);
        tab(home, MainGetCoinFragment.class);
        assertTrue(page(home, R.id.vp_main_get_coin, OpenAppFragment.class).getView().isShown());
        assertTrue(page(home, R.id.vp_main_get_coin, GetCoinFragment.class).getView().isShown());
    }

    @Test
    public void aSystemOfferIsCreditedOnceWhenItsPackageIsAddedWithinTenMinutes() throws Exception {
        MainActivity home = home();
        EMSharedPreferences shared = new EMSharedPreferences(app());
        tapRow("Offer One");
        assertTrue(dialogTexts().contains("search for Offer One by Example Studio"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button sends the user to the store page of the offer's package.
        assertEquals("market://details?id=com.example.offer.one", shadowOf(home).getNextStartedActivity().getDataString());

        // A package other than the tapped one earns nothing.
        packageAdded("com.example.offer.two");
        assertEquals(0, server.account(shared.getUserId()).credits.size());
        long clicked = Constant.appClickTime;
        // Moves the click 11 minutes (660,000 ms) into the past, outside the ten-minute window, so
        // even the right package earns nothing.
        Constant.appClickTime = clicked - 11 * 60 * 1000;
        packageAdded("com.example.offer.one");
        assertEquals(0, server.account(shared.getUserId()).credits.size());

        Constant.appClickTime = clicked;
        // With the click time restored, the same package is credited 300 coins.
        packageAdded("com.example.offer.one");
        waitFor("the install credit", () -> "300".equals(shared.getBalance()));
        // One entry records the credited install.
        assertEquals(1, prefs("listAppInstalled").getAll().size());
        controller.pause().resume();
        // After pause and resume, the home screen's coin total shows the new balance.
        assertEquals("300", homeTotal(home));
    }

    @Test
    public void anAppNextOfferOpensInTheWebViewAndWithTheWaitIsCreditedWhenTheListReopens() throws Exception {
        // With these two settings the offer opens in WebViewDirect, and its credit waits for time
        // to pass after the install.
        server.appConfig.put("appnext_click_using_webview", true);
        server.appConfig.put("appnext_enable_require_waiting_after_install", true);
        try {
            MainActivity home = home();
            EMSharedPreferences shared = new EMSharedPreferences(app());
            waitFor("the AppNext offers", () -> position("Next One") >= 0);
            tapRow("Next One");
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewDirect.class.getName(), web.getComponent().getClassName());
            assertEquals("https://www.example.com/appnext/next.one", web.getStringExtra("urlAppNext"));

            packageAdded("com.example.next.one");
            Map<String, ?> waiting = prefs("appNextInstalled").getAll();
            // Instead of a credit, the install is parked in appNextInstalled and the balance stays
            // at 0.
            assertEquals(1, waiting.size());
            assertEquals("0", shared.getBalance());

            String key = waiting.keySet().iterator().next();
            // Backdates the install two hours (7,200,000 ms), so the wait has passed when the list
            // reloads.
            prefs("appNextInstalled").edit().putLong(key, System.currentTimeMillis() - 2 * 60 * 60 * 1000).commit();
            refresh();
            // Reloading the list pays 400 coins, names the app in a dialog and clears the waiting
            // entry.
            waitFor("the credit after the wait", () -> "400".equals(shared.getBalance()));
            assertTrue(dialogTexts().contains("Next One"));
            assertEquals(0, prefs("appNextInstalled").getAll().size());

            // a store link that no app opens closes the web view
            shadowOf(app()).checkActivities(true);
            // With activity checks on, starting an activity that nothing resolves fails as on a
            // device, and the web view answers that by finishing.
            WebViewDirect direct = Robolectric.buildActivity(WebViewDirect.class, web).setup().get();
            android.webkit.WebView page = (android.webkit.WebView) direct.findViewById(R.id.webview);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.example.next.one");
            assertTrue(direct.isFinishing());
        } finally {
            // Puts the defaults back for the later tests in this class, even when an assertion
            // failed.
            server.appConfig.put("appnext_click_using_webview", false);
            server.appConfig.put("appnext_enable_require_waiting_after_install", false);
        }
    }

    @Test
    public void anInstalledOfferPaysForOpeningItOnceADayAndTheReminderNamesIt() throws Exception {
        MainActivity home = home();
        EMSharedPreferences shared = new EMSharedPreferences(app());
        tapRow("Offer One");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        packageAdded("com.example.offer.one");
        waitFor("the install credit", () -> "300".equals(shared.getBalance()));
        String key = prefs("listAppInstalled").getAll().keySet().iterator().next();
        // The stored value is a time in milliseconds followed by "-0"; moving the time a day and a
        // second back makes the offer due again for opening.
        prefs("listAppInstalled").edit().putString(key, (System.currentTimeMillis() - DAY - 1000) + "-0").commit();

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The service is created and started, then its notifyTask is run at once through
        // reflection rather than waiting for its timer.
        service.onStartCommand(null, 0, 1);
        java.lang.reflect.Field task = NotificationService.class.getDeclaredField("notifyTask");
        task.setAccessible(true);
        ((TimerTask) task.get(service)).run();
        // The first posted notification must carry the open-app reminder text.
        Notification reminder = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(Constant.notifyMessageOpen, shadowOf(reminder).getContentText().toString());

        refresh();
        // an app that lost its launcher since the list was built is not opened
        tapRow("+30");
        // Clears earlier starts, so the null check below sees only what this dialog press starts.
        shadowOf(home).clearNextStartedActivities();
        // Removing the launcher activity leaves the package installed but with nothing to open.
        shadowOf(app().getPackageManager()).removeActivity(new android.content.ComponentName("com.example.offer.one", "com.example.offer.one.Main"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // Restores the launcher activity for the next tap.
        installApp("com.example.offer.one");
        // Closing the resource puts the real server function back, even when the wait fails.
        try (AutoCloseable down = serverAnswers("User.addCoinOpenApp", BROKEN)) {
            tapRow("+30");
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            waitFor("the failure shown", () -> toast().equals("Server Error!"));
        }
        tapRow("+30");
        // Another try after the failure shows the open-app dialog again.
        assertTrue(dialogTexts().contains(Constant.messageOpenApp));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.example.offer.one", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // 300 for the install plus 30 for opening gives 330.
        waitFor("the open-app reward", () -> "330".equals(shared.getBalance()));
        waitFor("the list built again", () -> position("Share Earn Money") >= 0);
        // The rebuilt list holds one Share header, not two.
        assertEquals(1, count("Share"));
        // Stripping the leading digits leaves the suffix, which opening changed from "-0" to "-1".
        assertEquals("-1", String.valueOf(prefs("listAppInstalled").getString(key, "")).replaceAll("^\\d+", ""));
        refresh();
        // After opening, no row shows +30 any more.
        assertEquals(-1, position("+30"));

        // the server pays for opening an app once a day, whatever the app lists
        prefs("listAppInstalled").edit().putString(key, (System.currentTimeMillis() - DAY - 1000) + "-0").commit();
        refresh();
        tapRow("+30");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The app offers the reward again after the backdating, but the server refuses a second
        // payment on the same day.
        waitFor("the refusal", () -> dialogTexts().contains("already received the coins for opening this app today"));
        // The server balance stays at 330.
        assertEquals(330, server.account(shared.getUserId()).balance);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView earned = (RecyclerView) page(history, R.id.vp_history, GetCoinHistoryFragment.class).getView().findViewById(R.id.rc_history);
        // Two entries are expected, the install credit and the open credit, and both carry the
        // offer's name.
        waitFor("the coin history", () -> earned.getAdapter().getItemCount() == 2);
        assertEquals("Offer One", rowText(earned, 0, R.id.txt_title_history));
        assertEquals("Offer One", rowText(earned, 1, R.id.txt_title_history));
    }

    @Test
    public void aShareAppShowsItsGuideThenShareItsLink() throws Exception {
        MainActivity home = home();
        // The share row first shows a guide dialog.
        tapRow("Share Earn Money");
        assertTrue(dialogTexts().contains("Share this link with your friends."));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts a chooser that wraps the share intent, whose text is the
        // app's link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.example.com/earnmoney", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
