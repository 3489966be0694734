/*
 * Robolectric tests for the earn-more tab and the screens its rows lead to: the row list and what
 * each row starts, the daily check-in with its 24-hour lock, the egg clicker that pays on each
 * tenth tap, the mini-game launcher with its blocker level dialog, and the second-app tab. Each
 * test logs in through the shared support class, builds a real activity, and drives it with view
 * clicks and touch events. It then checks the started intents, dialogs, toasts and stored balance
 * against the test server's account. Server failures are set up for one call name at a time inside
 * try-with-resources blocks, and the main looper is advanced by hand where timers run.
 */
package com.priralix.core.getmore;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.home.MainActivity;
import com.priralix.game.MiniGameActivity;
import com.priralix.game.blocker.activities.BlockerGameActivity;
import com.priralix.game.blocker.components.GameState;
import com.priralix.game.color.EasyGameActivity;
import com.priralix.game.marbles.MarblesActivity;
import com.priralix.game.memory.MemoryGameActivity;
import com.priralix.game.mines.MinesweeperGame;
import com.priralix.game.slider.SliderPuzzleActivity;
import com.priralix.game.twozero.TwoZeroActivity;
import com.priralix.widget.count.Flipmeter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetMoreTabTest extends AppTestSupport {

    /**
     * Pops the next intent the activity started and reduces it to one string. An explicit intent
     * gives its target class name and a view intent gives its data URI, so one list can hold both
     * kinds. If nothing was started, the intent is null and the dereference throws, so a row that
     * opens nothing fails the test.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void tabRowsOpenTheFanPageCheckInEggClickerMiniGamesAndOfferWall() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) tab(home, GetMoreFragment.class).getView().findViewById(R.id.rc_get_more);
        // Row 1 is the daily check-in row, and its earn-money badge must be visible on a fresh
        // login before any check-in has been made.
        assertEquals(View.VISIBLE, rowView(rows, 1).findViewById(R.id.rl_earn_money).getVisibility());
        List<String> titles = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        // Walks every row the adapter reports, recording its title and what its click started. The
        // two lists below therefore check both order and count: five rows give five titles and
        // five started targets.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            titles.add(rowText(rows, i, R.id.txt_title));
            click(rowView(rows, i));
            opened.add(started(home));
        }
        assertEquals(Arrays.asList(home.getString(R.string.title_like_fanpage), home.getString(R.string.daily_login),
                home.getString(R.string.click_get_coin), home.getString(R.string.mini_game_title), home.getString(R.string.offer_wall)), titles);
        EMSharedPreferences shared = new EMSharedPreferences(app());
        // The fan-page and offer-wall rows start view intents, so their data strings are compared;
        // the offer-wall URI carries the logged-in user's id read from preferences.
        assertEquals(Arrays.asList("https://www.facebook.com/earnmoney", DailyLoginActivity.class.getName(), ClickEggActivity.class.getName(),
                MiniGameActivity.class.getName(), "superrewards://offers?h=sr-hash&uid=" + shared.getUserId()), opened);
    }

    @Test
    public void dailyCheckInPaysOnceIn24Hours() throws Exception {
        login();
        EMSharedPreferences shared = new EMSharedPreferences(app());
        DailyLoginActivity daily = Robolectric.buildActivity(DailyLoginActivity.class).setup().get();
        // The check-in award is shown as +100 before any request is made.
        assertEquals("+100", ((TextView) daily.findViewById(R.id.txt_coin_daily)).getText().toString());
        // The first attempt runs while the check-in call answers BROKEN, so a Server Error dialog
        // appears, and the later balance of 100 shows the failure paid nothing. The AutoCloseable
        // is closed when the block ends, so the retry below runs outside that scope.
        try (AutoCloseable down = serverAnswers("User.daily_check_in", BROKEN)) {
            click(daily.findViewById(R.id.btn_check_in));
            waitFor("the failure shown", () -> dialogTexts().contains("Server Error!"));
        }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        click(daily.findViewById(R.id.btn_check_in));
        waitFor("the check-in", () -> "100".equals(shared.getBalance()));
        assertTrue(dialogTexts().contains("You receive +100 coins"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After one simulated second, the top title shows a countdown starting with 23:59:5,
        // meaning just under 24 hours remain. Only that prefix is matched, so the test does not
        // depend on which second in that range is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) daily.findViewById(R.id.txt_title_top)).getText().toString().contains("23:59:5"));

        // A second tap inside the 24 hours is refused with a toast that is read at once, without
        // waiting on any request.
        click(daily.findViewById(R.id.btn_check_in));
        assertEquals("Sorry, You have checked in today", toast());
        // Zeroing the saved check-in time gets past the local check, so this tap reaches the
        // server. The server still refuses because its own credit is recent, and both the local
        // and server balances stay at 100.
        shared.saveTimeDailyLogin(0);
        click(daily.findViewById(R.id.btn_check_in));
        waitFor("the server's refusal", () -> dialogTexts().contains("You have checked in today"));
        assertEquals("100", shared.getBalance());
        assertEquals(100, server.account(shared.getUserId()).balance);

        // a check-in whose dialog is closed without accept is kept too
        server.account(shared.getUserId()).credits.get(0).put("time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        // The credit's time was moved 25 hours back, past the 24-hour window, so this check-in is
        // accepted and the balance goes from 100 to 200.
        click(daily.findViewById(R.id.btn_check_in));
        waitFor("the second check-in", () -> "200".equals(shared.getBalance()));
        // Cancelling the success dialog instead of pressing its button must still leave a saved
        // check-in time above 0.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        assertTrue(shared.getTimeDailyLogin() > 0);
    }

    @Test
    public void everyTenthTapOnTheEggAwardsItsCoins() throws Exception {
        login();
        // Registers media info for the egg's click sound resource so the shadow media player has
        // an entry for that data source when the activity plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), android.net.Uri.parse("android.resource://" + app().getPackageName() + "/" + R.raw.click_egg)),
                new ShadowMediaPlayer.MediaInfo());
        EMSharedPreferences shared = new EMSharedPreferences(app());
        ClickEggActivity egg = Robolectric.buildActivity(ClickEggActivity.class).setup().get();
        View character = egg.findViewById(R.id.img_character_click);
        // Each tap is a single ACTION_DOWN followed by 600 ms of looper time; the check at tap 9
        // shows no coins reach the server before the tenth tap.
        for (int tap = 1; tap <= 10; tap++) {
            character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            if (tap == 9) assertEquals("0", String.valueOf(server.account(shared.getUserId()).balance));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The flip meter text is compared as the full seven-character string, leading zero
        // included.
        assertEquals("0999990", ((Flipmeter) egg.findViewById(R.id.flip_meter)).getText().toString());
        // The tenth tap pays 5 coins, read back from the stored balance once the request finishes,
        // and it also opens the congratulations dialog.
        waitFor("the egg's coins", () -> "5".equals(shared.getBalance()));
        assertTrue(dialogTexts().contains(egg.getString(R.string.congratulations)));

        // A further ten taps while the egg reward call answers BROKEN must show the Server Error
        // dialog instead of a payout.
        try (AutoCloseable down = serverAnswers("User.addCoinClickEgg", BROKEN)) {
            for (int tap = 1; tap <= 10; tap++) {
                character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            }
            waitFor("the failure shown", () -> dialogTexts().contains("Server Error!"));
        }
    }

    @Test
    public void miniGamesOpenEachGameAndTheBlockerLevelDialog() throws Exception {
        login();
        MiniGameActivity games = Robolectric.buildActivity(MiniGameActivity.class).setup().get();
        // The tiles are listed in the same order as the expected class list below, so a tile that
        // opens the wrong game shows up as a mismatch at that index.
        int[] tiles = {R.id.rl_two_zero_game, R.id.rl_memory_game, R.id.rl_mines_game, R.id.rl_marbles_game, R.id.rl_slider_game, R.id.rl_color_game};
        List<String> opened = new ArrayList<>();
        for (int tile : tiles) {
            click(games.findViewById(tile));
            opened.add(started(games));
        }
        assertEquals(Arrays.asList(TwoZeroActivity.class.getName(), MemoryGameActivity.class.getName(), MinesweeperGame.class.getName(),
                MarblesActivity.class.getName(), SliderPuzzleActivity.class.getName(), EasyGameActivity.class.getName()), opened);

        // Prepares a saved blocker game by filling every row of the well except column 0 and
        // advancing one step. After this the dialog offers no resume, so this saved state is not
        // treated as one that can be continued.
        GameState.newGame(0, 10);
        for (int row = 0; row < GameState.ROWS; row++) Arrays.fill(GameState.resume().well[row], 1, GameState.COLUMNS, 1);
        GameState.resume().step();
        click(games.findViewById(R.id.rl_blocker_game));
        assertTrue(dialogTexts().contains("Play for five minutes to earn 50 coins."));
        assertTrue(!dialogTexts().contains(games.getString(R.string.title_resume)));
        ((SeekBar) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.levelseekbar)).setProgress(4);
        // Confirming after the seek bar is set to 4 starts the blocker for a result with mode 0
        // and level 4, the level taken from the seek bar's progress.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult start = shadowOf(games).getNextStartedActivityForResult();
        assertEquals(BlockerGameActivity.class.getName(), start.intent.getComponent().getClassName());
        assertEquals(0, start.intent.getIntExtra("mode", -1));
        assertEquals(4, start.intent.getIntExtra("level", -1));

        // A fresh game from newGame(4, 10), left untouched, counts as resumable. The dialog
        // therefore shows the resume title, and its neutral button starts the blocker with mode 1.
        GameState.newGame(4, 10);
        click(games.findViewById(R.id.rl_blocker_game));
        assertTrue(dialogTexts().contains(games.getString(R.string.title_resume)));
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, shadowOf(games).getNextStartedActivityForResult().intent.getIntExtra("mode", -1));
    }

    @Test
    public void secondAppTabOpensTheStoreThenTheAppOnceInstalled() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(home, GuideInstallApp2Fragment.class).getView();
        // Before the package is installed, the tab shows the install label on its play button.
        assertEquals("Our other app", ((TextView) tab.findViewById(R.id.txt_title_app_2)).getText().toString());
        assertEquals(home.getString(R.string.install_app_now), ((TextView) tab.findViewById(R.id.txt_play_game)).getText().toString());
        // scrolling the guide opens nothing, a tap on it opens the store
        shadowOf(home).clearNextStartedActivities();
        View guide = tab.findViewById(R.id.txt_content_app_2);
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // An up event 290 px below the down event (y 10 to 300) is a scroll and starts nothing.
        // The same down and up at one point counts as a tap and opens the store URI.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 300, 0));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("https://www.example.com/secondapp", started(home));
        // While the package is missing, the play button opens the same store URI as the guide
        // text.
        click(tab.findViewById(R.id.txt_play_game));
        assertEquals("https://www.example.com/secondapp", started(home));
        // Once the package is registered as installed, the guide row launches that package's own
        // activity instead of the store.
        installApp("com.example.secondapp");
        click(tab.findViewById(R.id.rl_guide_app_2));
        assertEquals("com.example.secondapp", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }
}
