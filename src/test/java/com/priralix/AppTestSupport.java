package com.priralix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.core.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.server.GameServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in game server for a test class and waits, with a bound, for the app's
 * requests to come back on the main thread.
 */
public abstract class AppTestSupport {
    protected static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer(GameServer.PORT).start();
    }

    /**
     * ButterKnife ignores clicks until a click it handled re-enables them from the main looper;
     * a test that ended before that must not leave the next one without clicks.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what + "; on screen: " + dialogTexts() + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The texts a view tree shows, one a line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The texts of every dialog on screen. */
    protected static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) out.append(texts(dialog.getWindow().getDecorView()));
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Shows the home screen's tab of the given fragment and returns the fragment. */
    protected static <T extends Fragment> T tab(Activity home, Class<T> type) {
        return page(home, R.id.vp_main, type);
    }

    /** Shows the page of the given fragment in a screen's pager and returns the fragment. */
    protected static <T extends Fragment> T page(Activity activity, int pagerId, Class<T> type) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return type.cast(adapter.getItem(i));
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The text a list's row shows in the given view, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    protected static String rowText(android.support.v7.widget.RecyclerView list, int position, int viewId) {
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** Installs an app with a launcher activity on the device. */
    protected static void installApp(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        android.content.IntentFilter launcher = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        launcher.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** The view of a list's row, scrolled into sight. */
    protected static View rowView(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view as a user does, one tap a frame. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last, of either AlertDialog kind. */
    protected static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        else ((android.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first EditText of a view tree. */
    protected static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Gives the logged-in account coins on the server and logs in again, so that the app knows its balance. */
    protected static void grantCoins(long coins) throws Exception {
        server.account(new com.priralix.base.EMSharedPreferences(app()).getUserId()).credit(coins, "grant", null);
        login();
    }

    /** The texts of the toast shown last. */
    protected static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Pulls a list down as a user does to refresh it. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The coin total the home screen shows. */
    protected static String homeTotal(Activity home) {
        return String.valueOf(((Spinner) home.findViewById(R.id.sp_total_coin)).getSelectedItem());
    }

    /** Forgets this install, so that the next login comes from a new device. */
    protected static void newDevice() {
        app().getSharedPreferences("gms_advertising_id", 0).edit().clear().commit();
        app().getSharedPreferences("_CONFIG_EARN_MONEY", 0).edit().clear().commit();
    }

    /** A server function whose connection breaks, as a failed network does. */
    protected static final GameServer.Function BROKEN = (account, input, request) -> {
        throw new IllegalStateException("the connection broke");
    };

    /** Answers the named server function with the given one until the returned closer runs. */
    @SuppressWarnings("unchecked")
    protected static AutoCloseable serverAnswers(String function, GameServer.Function answer) throws Exception {
        java.lang.reflect.Field field = GameServer.class.getDeclaredField("functions");
        field.setAccessible(true);
        java.util.Map<String, GameServer.Function> functions = (java.util.Map<String, GameServer.Function>) field.get(server);
        GameServer.Function before = functions.put(function, answer);
        return () -> functions.put(function, before);
    }

    /** Starts the app as the launcher does and follows the login until it opens the next screen. */
    protected static Intent login() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("the screen after login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
