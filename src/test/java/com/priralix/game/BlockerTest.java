/*
 * Drives the falling-block game both through BlockerGameActivity and directly through GameState.
 * The first test starts a game at a chosen level using intent extras and advances the main looper
 * by one fall step. It then drops the piece, destroys the activity and opens a new one with other
 * extras, to show that the static GameState.resume() still returns the same unfinished game;
 * filling the well then ends it. The second test calls move, drop and the public well array on
 * fresh games to check stops at walls and blocks, and line clearing. Because the game outlives its
 * activity, the order of calls in the first test matters.
 */
package com.priralix.game;

import android.content.Intent;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.game.blocker.activities.BlockerGameActivity;
import com.priralix.game.blocker.components.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlockerTest extends AppTestSupport {

    /**
     * Puts the "mode" and "level" extras on the intent and runs setup(), so the activity is
     * already resumed when the controller is returned; the caller keeps the controller to drive
     * pause, stop and destroy later.
     */
    private static ActivityController<BlockerGameActivity> blocker(int mode, int level) {
        Intent intent = new Intent(app(), BlockerGameActivity.class).putExtra("mode", mode).putExtra("level", level);
        return Robolectric.buildActivity(BlockerGameActivity.class, intent).setup();
    }

    /** The rows of the well with the falling piece, as text. */
    private static String picture(GameState game) {
        // Builds one text line per row with '#' for a nonzero cell and '.' otherwise, so the
        // string has ROWS*(COLUMNS+1) characters and two pictures are equal only if every cell
        // matches.
        StringBuilder out = new StringBuilder();
        for (int row = 0; row < GameState.ROWS; row++) {
            for (int column = 0; column < GameState.COLUMNS; column++) out.append(game.cell(row, column) == 0 ? '.' : '#');
            out.append('\n');
        }
        return out.toString();
    }

    @Test
    public void aGameStartsAtTheLevelFallsResumesAndEndsWhenFull() throws Exception {
        login();
        ActivityController<BlockerGameActivity> controller = blocker(0, 3);
        BlockerGameActivity activity = controller.get();
        // resume() is static; right after setup it hands back the game the activity started, which
        // the rest of the test reads directly.
        GameState game = GameState.resume();
        assertNotNull(game);
        assertEquals(3, game.getLevel());
        // level 0 waits 800 ms a row
        assertTrue(game.stepMillis() < 800);
        String start = picture(game);
        // Idling one step plus 10 ms lets the scheduled fall run at least once, so the picture
        // must differ from the start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(game.stepMillis() + 10));
        assertFalse(start.equals(picture(game)));
        click(activity.findViewById(R.id.btn_drop_blocker));
        String dropped = picture(game);
        // The last two text rows, newlines included, are the final 2*(COLUMNS+1) characters; if
        // COLUMNS were 10, that would be the last 22. A '#' there shows the drop carried the piece
        // to the bottom.
        assertTrue(dropped.substring(dropped.length() - 2 * (GameState.COLUMNS + 1)).contains("#"));

        controller.pause().stop().destroy();
        assertFalse(GameState.isFinished());
        // The new activity asks for mode 1 at level 0, yet it gets the same game object, board and
        // "Level 3" score text, so the unfinished game takes precedence over the extras.
        activity = blocker(1, 0).get();
        assertSame(game, GameState.resume());
        assertEquals(dropped, picture(game));
        assertTrue(((TextView) activity.findViewById(R.id.txt_score_blocker)).getText().toString().contains("Level 3"));

        // Fills columns 1 to COLUMNS-1 of every row and leaves column 0 empty, so no row is
        // complete and none can clear; with the well this full, the next drop must end the game
        // and show the game-over dialog.
        for (int row = 0; row < GameState.ROWS; row++) Arrays.fill(game.well[row], 1, GameState.COLUMNS, 1);
        click(activity.findViewById(R.id.btn_drop_blocker));
        assertTrue(GameState.isFinished());
        assertTrue(dialogTexts().contains(activity.getString(R.string.game_over)));
    }

    @Test
    public void piecesStopAtWallsAndPiecesAndFullRowsClear() {
        // No activity is involved here. The loop moves left until move returns false, and the
        // bound on the count shows the piece stopped within one board width.
        GameState game = GameState.newGame(0, 10);
        int moves = 0;
        while (game.move(-1)) moves++;
        assertTrue(moves <= GameState.COLUMNS);
        boolean atWall = false;
        // The piece is looked for in the top four rows, so once it rests against the left wall,
        // one of those rows must have a filled cell in column 0.
        for (int row = 0; row < 4; row++) atWall |= game.cell(row, 0) != 0;
        assertTrue(atWall);
        assertFalse(game.move(-1));

        game = GameState.newGame(0, 10);
        // Blocks in the last column of rows 0 to 3 act as an obstacle. Once the piece stops they
        // are removed again, so cell() in column COLUMNS-2 shows only the piece, which must sit
        // right next to where they were.
        for (int row = 0; row < 4; row++) game.well[row][GameState.COLUMNS - 1] = 1;
        while (game.move(1)) {
        }
        for (int row = 0; row < 4; row++) game.well[row][GameState.COLUMNS - 1] = 0;
        boolean touchesBlock = false;
        for (int row = 0; row < 4; row++) touchesBlock |= game.cell(row, GameState.COLUMNS - 2) != 0;
        assertTrue(touchesBlock);

        game = GameState.newGame(2, 10);
        // The bottom row is full and column 0 of the row above holds one block. The drop clears
        // exactly one line at level 2, and 120 points are expected. The lone block then ends up in
        // the bottom row, which is no longer full.
        Arrays.fill(game.well[GameState.ROWS - 1], 1);
        game.well[GameState.ROWS - 2][0] = 1;
        game.drop();
        assertEquals(1, game.getLines());
        assertEquals(40 * 3, game.getScore());
        assertEquals(1, game.well[GameState.ROWS - 1][0]);
        int filled = 0;
        for (int c = 0; c < GameState.COLUMNS; c++) filled += game.well[GameState.ROWS - 1][c] != 0 ? 1 : 0;
        assertTrue(filled < GameState.COLUMNS);
    }
}
