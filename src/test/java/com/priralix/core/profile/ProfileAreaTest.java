/*
 * Covers the profile area: the profile tab and the screens its rows open, the coin ranking,
 * notifications, settings, the about, invite and share screens, and how EMFCMListenerService
 * handles push messages. Each test logs in against the GameServer in server, builds activities
 * with Robolectric and reads their views, the clipboard, the started intents and the posted
 * notifications. Activities started by a click are read back with started(), which names the class
 * or, for an implicit intent, its action and data. Server-dependent steps use waitFor, and broken
 * answers stay inside try-with-resources blocks.
 */
package com.priralix.core.profile;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.about.AboutUsActivity;
import com.priralix.core.about.FAQActivity;
import com.priralix.core.about.InviteFriendsActivity;
import com.priralix.core.about.SettingsActivity;
import com.priralix.core.about.ShareLinkActivity;
import com.priralix.core.history.HistoryActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.core.notify.NotificationActivity;
import com.priralix.core.notify.model.NotifyDatabase;
import com.priralix.core.top.TopCoinActivity;
import com.priralix.core.top.TopTotalFragment;
import com.priralix.core.top.TopWeekFragment;
import com.priralix.notification.EMFCMListenerService;
import com.priralix.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAreaTest extends AppTestSupport {

    /**
     * Takes the next started intent off the queue, so each call consumes one start; if the click
     * started nothing the intent is null and getComponent fails. Explicit intents give their class
     * name, others the action, a space, then the data URI.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void profileTabShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Two notifications are stored after login; the pause and resume that follow come after
        // that, so the badge read below can show 2.
        waitFor("the notifications", () -> new NotifyDatabase(app()).countNotify() == 2);
        controller.pause().resume();
        View tab = tab(home, ProfileFragment.class).getView();
        EMSharedPreferences shared = new EMSharedPreferences(app());
        // The name field shows the not-logged-in text even though the account has a session, while
        // the referral code still appears.
        assertEquals(home.getString(R.string.you_have_not_login), ((TextView) tab.findViewById(R.id.txt_name_user)).getText().toString());
        assertTrue(((TextView) tab.findViewById(R.id.txt_referral_code)).getText().toString().contains(shared.getReferralCode()));
        assertEquals("2", ((TextView) tab.findViewById(R.id.txt_number_notify)).getText().toString());

        // Copying puts text containing the referral code on the clipboard and confirms with a
        // toast.
        click(tab.findViewById(R.id.img_copy_referral_code));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(shared.getReferralCode()));
        assertEquals(home.getString(R.string.copy_referral_code_success), toast());

        // Rows are clicked in this order, and each must start exactly one activity, so the
        // expected list below matches one for one; reordering the ids means reordering that list
        // too.
        int[] rows = {R.id.rl_notifications, R.id.rl_top_coin, R.id.rl_coin_history, R.id.rl_about, R.id.rl_privacy, R.id.rl_faq,
                R.id.rl_setting, R.id.rl_share, R.id.rl_invite_friend, R.id.rl_rate_app, R.id.rl_chat, R.id.rl_chat_supporter};
        List<String> opened = new ArrayList<>();
        for (int row : rows) {
            click(tab.findViewById(row));
            opened.add(started(home));
        }
        // Rows for web pages, the store and the chat open by action and data, or by a class
        // outside the app, rather than by an app screen.
        assertEquals(java.util.Arrays.asList(NotificationActivity.class.getName(), TopCoinActivity.class.getName(),
                HistoryActivity.class.getName(), AboutUsActivity.class.getName(),
                "android.intent.action.VIEW " + home.getString(R.string.link_policy), FAQActivity.class.getName(),
                SettingsActivity.class.getName(), ShareLinkActivity.class.getName(), InviteFriendsActivity.class.getName(),
                "android.intent.action.VIEW market://details?id=com.emgnologin.appv1",
                "com.zopim.android.sdk.prechat.ZopimChatActivity",
                "android.intent.action.VIEW https://www.facebook.com/earnmoney"), opened);

        // The FAQ screen also opens on its own and shows its question text.
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        assertTrue(((TextView) faq.findViewById(R.id.txt_faq)).getText().toString().contains("How do I earn coins?"));
    }

    @Test
    public void topCoinsRanksTheAccountsByTheCoinsTheyEarned() throws Exception {
        login();
        // Three accounts on three devices earn 300, 700 and 100 coins; newDevice before each
        // login() gives the next login a separate account, which the three rows below confirm.
        grantCoins(300);
        newDevice();
        login();
        grantCoins(700);
        newDevice();
        login();
        grantCoins(100);
        TopCoinActivity top = Robolectric.buildActivity(TopCoinActivity.class).setup().get();
        // The pager's adapter is set only once the ranking has been loaded, so its presence is
        // what is awaited.
        waitFor("the ranking", () -> ((android.support.v4.view.ViewPager) top.findViewById(R.id.vp_main_top_coin)).getAdapter() != null);
        // The all-time and the weekly tab must both rank 700 first, then 300, then 100, numbered
        // from 1.
        for (Class<? extends android.support.v4.app.Fragment> tab : Arrays2.of(TopTotalFragment.class, TopWeekFragment.class)) {
            RecyclerView list = (RecyclerView) page(top, R.id.vp_main_top_coin, tab).getView().findViewById(R.id.rc_top_coin);
            assertEquals(3, list.getAdapter().getItemCount());
            List<String> ranks = new ArrayList<>(), coins = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ranks.add(rowText(list, i, R.id.txt_title_top));
                coins.add(rowText(list, i, R.id.txt_coin));
            }
            assertEquals(java.util.Arrays.asList("1", "2", "3"), ranks);
            assertEquals(java.util.Arrays.asList("700", "300", "100"), coins);
        }
        // The pager holds three pages, though only two of them are read here.
        assertEquals(3, ((android.support.v4.view.ViewPager) top.findViewById(R.id.vp_main_top_coin)).getAdapter().getCount());

        try (AutoCloseable down = serverAnswers("User.getTops", BROKEN)) {
            TopCoinActivity failed = Robolectric.buildActivity(TopCoinActivity.class).setup().get();
            // With the ranking request broken, the loading dialog must still close.
            waitFor("the loading closed", () -> !failed.dialogLoading.isShowing());
        }
    }

    /** Class literals as a list, without generic array warnings. */
    private static class Arrays2 {
        @SafeVarargs
        static <T> List<T> of(T... items) {
            return java.util.Arrays.asList(items);
        }
    }

    @Test
    public void notificationsListNewestFirstAndATapShowsOneAndMarksItRead() throws Exception {
        login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab bar's text reads 2 once both notifications are counted as unread.
        waitFor("the unread count on the profile tab", () -> texts(home.get().findViewById(R.id.tab_main)).equals("2\n"));
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rc_notify);
        // The later message heads the list, so the list runs newest first.
        assertEquals("Double coins weekend", rowText(list, 0, R.id.txt_title_notify));
        assertEquals("Welcome", rowText(list, 1, R.id.txt_title_notify));

        // Opening a row shows its title and its HTML body in a WebView, and marks it read, so the
        // unread count drops from 2 to 1.
        click(list.getChildAt(0));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Double coins weekend", ((TextView) detail.findViewById(R.id.txt_title_notify)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.txt_content_notify)).getLastLoadDataWithBaseURL().data.contains("<b>double</b>"));
        assertEquals(1, new NotifyDatabase(app()).countNotify());
        // The home screen's badge reads 1 after a pause and resume.
        home.pause().resume();
        assertEquals("1\n", texts(home.get().findViewById(R.id.tab_main)));
    }

    @Test
    public void settingsSendsTheNotificationSwitchAndKeepsTheAnswer() throws Exception {
        login();
        // Constant.isNotify is a static flag, true after login, that follows the setting the
        // server kept.
        assertTrue(Constant.isNotify);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch toggle = (Switch) settings.findViewById(R.id.switchNotification);
        toggle.setChecked(false);
        EMSharedPreferences shared = new EMSharedPreferences(app());
        // Turning the switch off reaches the server as setting 0 and clears the flag.
        waitFor("the setting kept", () -> !Constant.isNotify);
        assertEquals(0, server.account(shared.getUserId()).notificationSetting);
        // Logging in again keeps the flag off, so login takes the value from the server account.
        login();
        assertTrue(!Constant.isNotify);

        toggle.setChecked(true);
        waitFor("the second change kept", () -> Constant.isNotify);
        assertEquals(1, server.account(shared.getUserId()).notificationSetting);
        // With the change request broken, the switch turns back on and the flag stays true, so the
        // screen shows the setting that was kept.
        try (AutoCloseable down = serverAnswers("User.changeNotificationSetting", BROKEN)) {
            toggle.setChecked(false);
            waitFor("the switch showing the kept setting", toggle::isChecked);
        }
        assertTrue(Constant.isNotify);
    }

    @Test
    public void aboutInviteAndShareShowTheConfigAndCarryTheReferralCode() throws Exception {
        login();
        String code = new EMSharedPreferences(app()).getReferralCode();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tvEmail)).getText().toString().contains("support@example.com"));
        assertTrue(((TextView) about.findViewById(R.id.tvHotline)).getText().toString().contains("+1 555 0100"));
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().contains("1.0"));
        click(about.findViewById(R.id.tvFanpage));
        assertEquals("android.intent.action.VIEW https://www.facebook.com/earnmoney", started(about));

        // Installing a package under the messaging app's name gives its share button a target to
        // start.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        assertTrue(((TextView) invite.findViewById(R.id.textIntro)).getText().toString().contains(code));
        int[] buttons = {R.id.btWhatsappShare, R.id.btGmailShare, R.id.btSmsShare};
        for (int button : buttons) {
            click(invite.findViewById(button));
            Intent share = shadowOf(invite).getNextStartedActivity();
            // A share may come wrapped in a chooser; when an inner intent is present, it holds the
            // extras.
            Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
            Bundle extras = (inner != null ? inner : share).getExtras();
            // The text may be in EXTRA_TEXT or, for SMS, in sms_body; both are joined, a missing
            // one reading as "null", and the joined string doubles as the failure message.
            assertTrue(String.valueOf(extras.get(Intent.EXTRA_TEXT)) + extras.get("sms_body"),
                    (String.valueOf(extras.get(Intent.EXTRA_TEXT)) + extras.get("sms_body")).contains(code));
        }
        click(invite.findViewById(R.id.btChPlay));
        assertEquals("android.intent.action.VIEW market://details?id=com.emgnologin.appv1", started(invite));

        ShareLinkActivity share = Robolectric.buildActivity(ShareLinkActivity.class).setup().get();
        String link = ((TextView) share.findViewById(R.id.txt_link_share)).getText().toString();
        // The referrer is URL-encoded inside the link, so its last = appears as %3D;
        // Uri.getQueryParameter decodes it back to the plain referrer string.
        assertTrue(link.endsWith("user_id%3D" + new EMSharedPreferences(app()).getUserId()));
        assertEquals("utm_source=google-play&utm_medium=sharelink&user_id=" + new EMSharedPreferences(app()).getUserId(),
                android.net.Uri.parse(link).getQueryParameter("referrer"));
        click(share.findViewById(R.id.btCopy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPushMessageShowsADialogInTheAppOrANotificationOutside() throws Exception {
        login();
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // A running task whose top activity is MainActivity makes the app count as in front, so
        // the push shows as a dialog.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app().getPackageName(), MainActivity.class.getName());
        shadowOf(manager).setTasks(Collections.singletonList(task));
        Intent push = new Intent(app(), EMFCMListenerService.class).putExtra("title", "Hello").putExtra("body", "Coins are waiting");
        // Each message is delivered by starting the service with a new start id: 1 here, then 2, 3
        // and 4.
        Robolectric.buildService(EMFCMListenerService.class, push).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains("Coins are waiting"));

        // Changing the listed task's top activity to another app's makes the next push post a
        // notification that opens MainActivity.
        task.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        Robolectric.buildService(EMFCMListenerService.class, push).create().startCommand(0, 2);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(posted).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // with no task listed, and for a message of data alone, a notification is shown
        shadowOf(manager).setTasks(Collections.emptyList());
        Robolectric.buildService(EMFCMListenerService.class, push).create().startCommand(0, 3);
        Intent data = new Intent(app(), EMFCMListenerService.class).putExtra("campaign", "7");
        Robolectric.buildService(EMFCMListenerService.class, data).create().startCommand(0, 4);
        // Three notifications: one with another app on top, one with no task listed and one for
        // the data-only message; the first push, shown in the app, posted none.
        assertEquals(3, shadowOf(notifications).getAllNotifications().size());
    }
}
