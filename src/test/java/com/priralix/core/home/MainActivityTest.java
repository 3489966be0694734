/*
 * Robolectric tests for the home screen and the guide that leads to it. They check the start-up
 * total, the notification service start and the fetched notifications, and the referral-code
 * dialog's refusals and one-time award. They also check the update and VPN dialogs driven by
 * server config, and the guide's start button. Server config changed for a test is put back in a
 * finally block so later tests see the usual values.
 */
package com.priralix.core.home;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.guide.GuideAppActivity;
import com.priralix.core.notify.model.NotifyDatabase;
import com.priralix.notification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * Opens the referral dialog, fills its text field and presses the positive button directly, so
     * each call sends one request from a fresh dialog.
     */
    private static void enterReferralCode(MainActivity activity, String code) {
        activity.openDialogReferralCode();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void homeShowsTheTotalFetchesNotificationsAndStartsTheReminder() throws Exception {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh account shows a total of 0, start-up starts the notification service, and two
        // notifications end up in the local database.
        assertEquals("0", homeTotal(activity));
        assertEquals(NotificationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        waitFor("the notifications", () -> new NotifyDatabase(app()).countNotify() == 2);
    }

    @Test
    public void referralCodeOfAnotherAccountAddsItsCoinsOnceAfterReLogin() throws Exception {
        login();
        final EMSharedPreferences shared = new EMSharedPreferences(app());
        // The first account's code is kept, then newDevice and a second login give another account
        // whose own code is used for the self-referral case.
        String firstCode = shared.getReferralCode();
        newDevice();
        login();
        String ownCode = shared.getReferralCode();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // An unknown code and the account's own code are each refused with their own toast.
        enterReferralCode(activity, "NOSUCHCODE");
        waitFor("the unknown code refused", () -> toast().contains("does not exist"));
        enterReferralCode(activity, ownCode);
        waitFor("the own code refused", () -> toast().contains("own referral code"));

        // With sessions invalidated, using the code first needs a new login. While account
        // creation answers BROKEN, only the Server Error toast appears. The retry logs in anew,
        // shown by the changed session id, and adds 500 coins to both the stored balance and the
        // home total.
        server.invalidateSessions();
        try (AutoCloseable down = serverAnswers("User.createAccountNoLogin", BROKEN)) {
            enterReferralCode(activity, firstCode);
            waitFor("the failed login", () -> toast().equals("Server Error!"));
        }
        String session = shared.getSessionId();
        enterReferralCode(activity, firstCode);
        waitFor("the referral coins", () -> "500".equals(shared.getBalance()));
        assertNotEquals(session, shared.getSessionId());
        assertEquals("500", homeTotal(activity));

        // Entering the same code again is refused and the balance stays at 500.
        enterReferralCode(activity, firstCode);
        waitFor("a second code refused", () -> toast().contains("already entered"));
        assertEquals("500", shared.getBalance());
    }

    @Test
    public void homeChecksForAnUpdateAndAProxy() throws Exception {
        // The server's update version code set to 2 brings up the update dialog, and the enabled
        // proxy check with a loopback entry brings up the VPN dialog. The update dialog is checked
        // at once, while the VPN dialog is waited for.
        server.appConfig.put("update_app_version_code", 2L);
        server.appConfig.put("enable_check_vpn_proxy", true);
        server.settings.put("proxy_ips", Collections.<Object>singletonList("127.0.0.1"));
        try {
            login();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(dialogTexts().contains("A new version is available."));
            waitFor("the VPN dialog", () -> dialogTexts().contains("VPN detected"));
        } finally {
            server.appConfig.put("update_app_version_code", 1L);
            server.appConfig.put("enable_check_vpn_proxy", false);
            server.settings.put("proxy_ips", Collections.emptyList());
        }
    }

    @Test
    public void guideButtonOpensTheHomeScreen() throws Exception {
        login();
        GuideAppActivity guide = Robolectric.buildActivity(GuideAppActivity.class).setup().get();
        // The start button opens the home screen and finishes the guide, so the guide is not left
        // behind it.
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
