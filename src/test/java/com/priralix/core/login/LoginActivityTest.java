/*
 * Drives the login screen against the GameServer held in server. The first test logs in twice: the
 * first start must create the server account, copy its ids and defaults into EMSharedPreferences
 * and ConfigPreferences, register for push, and lead to the guide, while the second start leads
 * home. The second test changes server settings so the login is refused, and restores each setting
 * in a finally block so a failed assertion can't leave the refusal in place for later steps.
 */
package com.priralix.core.login;

import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.guide.GuideAppActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.presenter.ConfigPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    @Test
    public void firstStartCreatesTheAccountSavesItAndOpensTheGuideThenTheHomeScreen() throws Exception {
        // The lucky wheel time reads 0 before any login, so the config checked after login() must
        // have been written by this first start.
        assertEquals(0, new ConfigPreferences(app()).getTimeBackLuckyWheel());
        Intent next = login();
        assertEquals(GuideAppActivity.class.getName(), next.getComponent().getClassName());

        final EMSharedPreferences shared = new EMSharedPreferences(app());
        // The stored user id must name an account the server created, and the device id and
        // referral code saved locally must equal that account's.
        GameServer.Account account = server.account(shared.getUserId());
        assertNotNull(account);
        assertEquals(account.deviceId, shared.getEMDeviceId());
        assertEquals(account.referralCode, shared.getReferralCode());
        assertFalse(shared.getSessionId().isEmpty());
        assertEquals("0", shared.getBalance());
        assertEquals("US", shared.getCountry());
        assertEquals("Earn Money", new ConfigPreferences(app()).getInviteTitle());

        // Registration is awaited through the stored flag before the token the server received is
        // compared with the Firebase token.
        waitFor("push registration", shared::getIsRegisterNotify);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), account.pushToken);

        // With the account already saved, a second login skips the guide and goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), login().getComponent().getClassName());
    }

    @Test
    public void refusalsShowTheServerMessageOrTheVpnDialog() throws Exception {
        String deviceId = AdvertisingIdClient.getAdvertisingIdInfo(app()).getId();
        // Listing this device's advertising id as blocked makes the server refuse the login, and
        // the dialog shows the server's own text.
        server.settings.put("blocked_devices", Collections.<Object>singletonList(deviceId));
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            waitFor("the server's message", () -> dialogTexts().contains("This device is blocked"));
            // The refusal keeps the activity open under its dialog rather than finishing it.
            assertFalse(activity.isFinishing());
        } finally {
            server.settings.put("blocked_devices", Collections.emptyList());
        }

        // Listing the loopback address as a VPN address makes the login fail with the VPN dialog,
        // since the test reaches the server from that address.
        server.settings.put("vpn_ips", Collections.<Object>singletonList("127.0.0.1"));
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            waitFor("the VPN dialog", () -> dialogTexts().contains("VPN detected"));
            // No session is stored when the VPN check refuses the login.
            assertTrue(new EMSharedPreferences(app()).getSessionId().isEmpty());
        } finally {
            server.settings.put("vpn_ips", Collections.emptyList());
        }
    }
}
