package com.priralix.core.login.presenter;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigPreferencesTest {

    @Test
    public void storesEncryptedValuesAndReadsThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigPreferences config = new ConfigPreferences(context);
        assertEquals("", config.getInviteTitle());

        // Longer than one Base64 line, so the stored text holds line breaks.
        String title = "Invite your friends and earn coins together — ưu đãi mỗi ngày!";
        config.setInviteTitle(title);
        config.setDailyCheckinCoin(250);
        config.setEnableDailyCheckin(true);

        String stored = context.getSharedPreferences("config_earn_money", Context.MODE_PRIVATE).getString("077", "");
        assertFalse(stored.contains("Invite"));
        ConfigPreferences again = new ConfigPreferences(context);
        assertEquals(title, again.getInviteTitle());
        assertEquals(250, again.getDailyCheckinCoin());
        assertTrue(again.getEnableDailyCheckin());
    }
}
