/*
 * Runs the game-list tab and two small games in Robolectric activities, against the server that
 * the tests reach through the inherited server field. The list test first makes the list call
 * fail, to check the error toast. It then installs one game's package, so that game's row offers
 * Open while the other offers Install, and follows both buttons and the row's guide dialog. The
 * slider and colour tests play through the views and advance the main looper's clock or wait for
 * server replies to reach the coin payouts. They count the credit entries on the server account to
 * show that pauses, rotations and recreations pay no round twice.
 */
package com.priralix.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.home.MainActivity;
import com.priralix.core.listgame.ListGameFragment;
import com.priralix.game.color.EasyGameActivity;
import com.priralix.game.color.GameOverActivity;
import com.priralix.game.slider.GameBoardView;
import com.priralix.game.slider.SliderPuzzleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import standin.server.GameServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppTestSupport {

    private static void touch(View view, int cell) {
        // Splits the shorter side into four squares and aims at the centre of the chosen one; for
        // cell 6 with squares of 90 px, that gives x = 2*90+45 = 225 and y = 1*90+45 = 135. Using
        // the shorter side keeps taps on the square cells at the top of a tall board.
        float size = Math.min(view.getWidth(), view.getHeight()) / 4f;
        float x = (cell % 4) * size + size / 2, y = (cell / 4) * size + size / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, form a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void gameListShowsTheServersGamesOpensThemAndShowsTheirGuide() throws Exception {
        login();
        // serverAnswers makes the list call answer BROKEN only while the try block runs; closing
        // it lets the later activity load the real list.
        try (AutoCloseable down = serverAnswers("App.getListGamesToPlay", BROKEN)) {
            tab(Robolectric.buildActivity(MainActivity.class).setup().get(), ListGameFragment.class);
            waitFor("the failure shown", () -> toast().equals("Server Error!"));
        }
        // Only the puzzle package is installed, so its row must say Open and the other row
        // Install.
        installApp("com.example.game.puzzle");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) tab(home, ListGameFragment.class).getView().findViewById(R.id.rc_list_game);
        waitFor("the games", () -> list.getAdapter().getItemCount() == 2);
        // After the two rows arrive, idling lets the adapter bind their views before their texts
        // are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Street Racer", rowText(list, 0, R.id.txt_title_game));
        assertEquals(home.getString(R.string.install), rowText(list, 0, R.id.btn_open_app));
        assertEquals(home.getString(R.string.open), rowText(list, 1, R.id.btn_open_app));

        // The button of the game that is not installed opens its web address; the installed game's
        // button launches its package. Tapping the row itself opens the guide dialog, whose web
        // view is loaded with the guide's HTML.
        click(list.getChildAt(0).findViewById(R.id.btn_open_app));
        assertEquals("https://www.example.com/games/racer", shadowOf(home).getNextStartedActivity().getDataString());
        click(list.getChildAt(1).findViewById(R.id.btn_open_app));
        assertEquals("com.example.game.puzzle", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        click(list.getChildAt(0));
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals("Street Racer", ((TextView) guide.findViewById(R.id.txt_title_game)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) guide.findViewById(R.id.wv_guide_game)).getLastLoadDataWithBaseURL().data.contains("first race"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void sliderShufflesSolvablySlidesTilesAndPaysAfterFiveMinutes() throws Exception {
        login();
        // The qualifier gives a 360x740 dp screen, so the board is much taller than wide; idling
        // two seconds lets the shuffle and layout finish before the board is read.
        ActivityController<SliderPuzzleActivity> controller = Robolectric.buildActivity(SliderPuzzleActivity.class).setup();
        SliderPuzzleActivity slider = controller.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameBoardView board = (GameBoardView) slider.findViewById(R.id.gameboard);
        // a tall board draws square cells at its top
        assertTrue(board.getHeight() > board.getWidth() * 3 / 2);
        LinkedList<?> order = board.getTileOrder();
        assertEquals(16, order.size());
        assertFalse(board.isSolved());
        // solvable on a 4x4 board: inversions plus the blank's row counted from the bottom is odd
        int inversions = 0;
        // Counts pairs of tiles that are out of order, skipping the blank 0. Here 4 - index/4 is
        // the blank's row counted from the bottom, starting at 1.
        for (int i = 0; i < 16; i++)
            for (int j = i + 1; j < 16; j++)
                if ((Integer) order.get(i) != 0 && (Integer) order.get(j) != 0 && (Integer) order.get(i) > (Integer) order.get(j)) inversions++;
        // Worked case, nearly solved order: there are no inversions, the blank is at index 14,
        // 14/4 = 3 and 4-3 = 1, and (0+1) % 2 = 1, so the order is solvable.
        assertEquals(1, (inversions + 4 - order.indexOf(0) / 4) % 2);

        List<Integer> nearlySolved = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 0, 15);
        // fillTiles redraws the tiles from the order that was just set, so touches act on this
        // layout.
        board.setTileOrder(new LinkedList<>(nearlySolved));
        board.fillTiles();
        // Cell 0 is not next to the blank at index 14, so tapping it must leave the order
        // unchanged.
        touch(board, 0);
        assertEquals(nearlySolved, board.getTileOrder());
        // the board in play stays through a pause and a rotation, and one coin timer runs
        controller.pause().resume();
        // The order must come through pause/resume and recreate(). After recreate the activity and
        // board are new objects, so both are looked up again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(nearlySolved, board.getTileOrder());
        controller.recreate();
        slider = controller.get();
        board = (GameBoardView) slider.findViewById(R.id.gameboard);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(nearlySolved, board.getTileOrder());
        // Cell 15 holds tile 15, right of the blank; tapping it slides the tile into the blank and
        // gives the solved order and the toast.
        touch(board, 15);
        assertTrue(board.isSolved());
        assertEquals("Solved! Well done.", toast());

        EMSharedPreferences shared = new EMSharedPreferences(app());
        // Five minutes of clock time fire the coin timer; the balance is awaited because the
        // credit goes through the server.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("the game's coins", () -> "50".equals(shared.getBalance()));
        // The sleep and the second idle give any late callback time to post its dialog or a
        // further credit, so exactly one credit shows that only one timer ran despite the pause
        // and the recreation.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, server.account(shared.getUserId()).credits.size());
        assertTrue(dialogTexts().contains(slider.getString(R.string.congratulations)));
        assertEquals("SLIDER_GAME", server.account(shared.getUserId()).credits.get(0).get("type"));

        // Back must ask for confirmation in a dialog rather than finish the activity.
        slider.onBackPressed();
        assertTrue(dialogTexts().contains(slider.getString(R.string.exit_game_message)));
        assertFalse(slider.isFinishing());
    }

    @Test
    public void colorGameScoresTheLighterPickEndsOnAWrongOneAndKeepsTheBest() throws Exception {
        login();
        EasyGameActivity game = Robolectric.buildActivity(EasyGameActivity.class).setup().get();
        Button top = (Button) game.findViewById(R.id.top_button), bottom = (Button) game.findViewById(R.id.bottom_button);
        for (int pick = 0; pick < 3; pick++) {
            // The lighter button is taken as the one whose background has the lower alpha; three
            // right picks are expected to give 6 points.
            boolean topLighter = ((ColorDrawable) top.getBackground()).getAlpha() < ((ColorDrawable) bottom.getBackground()).getAlpha();
            click(topLighter ? top : bottom);
        }
        assertEquals("6", ((TextView) game.findViewById(R.id.color_points)).getText().toString());
        boolean topLighter = ((ColorDrawable) top.getBackground()).getAlpha() < ((ColorDrawable) bottom.getBackground()).getAlpha();
        // A wrong pick ends the round: the game starts GameOverActivity with points, best and
        // newScore, and finishes itself.
        click(topLighter ? bottom : top);
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals(6, over.getIntExtra("points", -1));
        assertEquals(6, over.getIntExtra("best", -1));
        assertTrue(over.getBooleanExtra("newScore", false));
        assertTrue(game.isFinishing());

        // The result screen is built from the very intent the game sent, and it must store the
        // best of 6 under HIGHSCORE in the app's preferences file.
        GameOverActivity result = Robolectric.buildActivity(GameOverActivity.class, over).setup().get();
        assertEquals("Level 0", ((TextView) result.findViewById(R.id.level_indicator)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.highscore_txt).getVisibility());
        assertEquals(6, app().getSharedPreferences(app().getString(R.string.preference_file_key), Context.MODE_PRIVATE).getInt("HIGHSCORE", 0));
        click(result.findViewById(R.id.replay_btn));
        assertEquals(EasyGameActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // a lower score keeps the best
        EasyGameActivity again = Robolectric.buildActivity(EasyGameActivity.class).setup().get();
        // This game ends on its first, wrong pick, so the stored best of 6 is reported and
        // newScore is false.
        Button againTop = (Button) again.findViewById(R.id.top_button), againBottom = (Button) again.findViewById(R.id.bottom_button);
        boolean lighter = ((ColorDrawable) againTop.getBackground()).getAlpha() < ((ColorDrawable) againBottom.getBackground()).getAlpha();
        click(lighter ? againBottom : againTop);
        Intent second = shadowOf(again).getNextStartedActivity();
        assertEquals(6, second.getIntExtra("best", -1));
        assertFalse(second.getBooleanExtra("newScore", true));
    }

    @Test
    public void colorGamePaysTheCoinsOfThePointsTier() throws Exception {
        login();
        EMSharedPreferences shared = new EMSharedPreferences(app());
        // Each pair is the points of a round and the coins expected for them. The balance is a
        // running total, so the expected values are 0, 5, 15 and 35.
        int[][] pointsAndCoins = {{30, 0}, {50, 5}, {100, 10}, {130, 20}};
        long balance = 0;
        for (int[] tier : pointsAndCoins) {
            Intent over = new Intent(app(), GameOverActivity.class).putExtra("points", tier[0]).putExtra("level", 1).putExtra("best", tier[0]);
            ActivityController<GameOverActivity> screen = Robolectric.buildActivity(GameOverActivity.class, over).setup();
            // Held in a final local so that the lambda can read it.
            final long expected = balance + tier[1];
            GameServer.Account account = server.account(shared.getUserId());
            // Waits until both the server account and the locally stored balance show the running
            // total.
            waitFor("the tier's coins", () -> account.balance == expected && String.valueOf(expected).equals(shared.getBalance()));
            shadowOf(getMainLooper()).idle();
            // a rotation does not pay the round again
            screen.recreate();
            // Had the recreated screen paid again, the next tier's wait would never meet its
            // expected total.
            balance = expected;
        }
        // Three credits, one for each paying tier, since the 30-point round pays nothing.
        assertEquals(3, server.account(shared.getUserId()).credits.size());
    }
}
