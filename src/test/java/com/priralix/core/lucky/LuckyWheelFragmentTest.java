/*
 * Checks a spin of the lucky wheel on the home screen's wheel tab. The spin first meets a broken
 * server answer, then an ended session, and must still pay; the coins won are read from the slice
 * the wheel stopped under the pointer and must match the stored balance, the server account, the
 * dialog and the home total. A second spin while the countdown runs is refused, and the account
 * keeps a single credit.
 */
package com.priralix.core.lucky;

import android.view.View;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.home.MainActivity;
import com.priralix.widget.wheel.LuckyWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelFragmentTest extends AppTestSupport {

    /** The index of the slice under the pointer, from the wheel's rotation. */
    private static int sliceUnderPointer(LuckyWheel wheel, int slices) {
        // The slice under the pointer lies at minus the rotation, brought into 0..360; the outer %
        // 360 turns a whole turn into 0 instead of 360, which would index one past the end, and
        // also handles Java's signed % for negative rotation. With 8 slices, 450 degrees gives
        // 270, index 6; -90 gives 90, index 2.
        float angle = (360f - wheel.getRotation() % 360f) % 360f;
        return (int) (angle / (360f / slices));
    }

    @Test
    public void spinPaysTheSliceUnderThePointerThenRefusesUntilTheCountdownEnds() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(home, LuckyWheelFragment.class).getView();
        final EMSharedPreferences shared = new EMSharedPreferences(app());

        try (AutoCloseable down = serverAnswers("User.getCoinsByLuckyWheel", BROKEN)) {
            tab.findViewById(R.id.btn_rotate).performClick();
            // Advances the main looper five seconds so delayed work started by the click, such as
            // the spin, can run before the result is awaited.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor("the failure shown", () -> dialogTexts().contains("Server Error!"));
        }
        // an ended session logs in again and the coins are paid
        server.invalidateSessions();
        tab.findViewById(R.id.btn_rotate).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The balance is "0" after the first login, so any other value means the win was stored.
        waitFor("the won coins", () -> !"0".equals(shared.getBalance()));

        // The slice values come from the stored comma-separated list, in the same order as the
        // wheel's slices.
        String[] slices = shared.getCoinOnLuckyWheel().split(",");
        String won = slices[sliceUnderPointer((LuckyWheel) tab.findViewById(R.id.lucky_wheel), slices.length)];
        GameServer.Account account = server.account(shared.getUserId());
        assertEquals(won, shared.getBalance());
        assertEquals(won, String.valueOf(account.balance));
        assertTrue(dialogTexts().contains("You received " + won + " coins"));
        assertEquals(won, homeTotal(home));
        // A countdown beginning with 03:5 means between three minutes fifty and three minutes
        // fifty-nine remain.
        waitFor("the countdown", () -> ((TextView) tab.findViewById(R.id.txt_time_count)).getText().toString().startsWith("Next spin in 03:5"));

        tab.findViewById(R.id.btn_rotate).performClick();
        assertTrue(dialogTexts().contains(home.getString(R.string.already_drawn)));
        // The failed spin and the refused one added nothing; only the paid spin is in the
        // account's credits.
        assertEquals(1, account.credits.size());
    }
}
