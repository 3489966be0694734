/*
 * Plays minesweeper and the marble-jump game by clicking the buttons of their grid, reading the
 * board back from button text and background colour. Fixed boards are put in by building the
 * activity with a saved-state Bundle (keys mines, opened, flagged, board) restored before resume,
 * so losing, winning and getting stuck can each be reached without chance. The first minesweeper
 * test uses a random field and checks only that the first tap opens an area and that a long press
 * flags a closed cell.
 */
package com.priralix.game;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.game.marbles.MarblesActivity;
import com.priralix.game.mines.MinesweeperGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MinesAndMarblesTest extends AppTestSupport {

    private static Button cell(android.app.Activity game, int index, int size) {
        ViewGroup board = (ViewGroup) game.findViewById(R.id.board_grid_game);
        // The grid is a ViewGroup of row ViewGroups: index / size picks the row and index % size
        // the column. For example, index 24 on a 7-wide board is row 3, column 3.
        return (Button) ((ViewGroup) board.getChildAt(index / size)).getChildAt(index % size);
    }

    private static <T extends android.app.Activity> T restored(Class<T> type, Bundle state) {
        // Runs the lifecycle step by step so that restoreInstanceState and postCreate receive the
        // bundle.
        return Robolectric.buildActivity(type).create().start().restoreInstanceState(state).postCreate(state).resume().visible().get();
    }

    /** How many cells of the 9x9 field are open (shown in the light colour). */
    private static int opened(MinesweeperGame game) {
        int open = 0;
        for (int i = 0; i < 81; i++) {
            // Open cells are recognised by their light background colour; closed cells have a
            // different colour, used in the first test.
            if (((android.graphics.drawable.ColorDrawable) cell(game, i, 9).getBackground()).getColor() == android.graphics.Color.parseColor("#ECEFF1")) open++;
        }
        return open;
    }

    @Test
    public void minesweeperOpensASafeAreaFirstAndFlags() throws Exception {
        login();
        MinesweeperGame game = Robolectric.buildActivity(MinesweeperGame.class).setup().get();
        assertEquals(0, opened(game));
        // Cell 40 is the centre of the 9x9 field. Blank text and at least 9 open cells show that
        // the first tap opens a mine-free area around it.
        click(cell(game, 40, 9));
        assertEquals("", cell(game, 40, 9).getText().toString());
        assertTrue(opened(game) >= 9);
        int closed = -1;
        // Picks the first cell that is still closed, having the closed colour and no text, and
        // long-presses it so it shows the flag "F".
        for (int i = 0; i < 81 && closed < 0; i++) if (opened(game) > 0 && cell(game, i, 9).getText().length() == 0
                && ((android.graphics.drawable.ColorDrawable) cell(game, i, 9).getBackground()).getColor() == android.graphics.Color.parseColor("#90A4AE")) closed = i;
        cell(game, closed, 9).performLongClick();
        assertEquals("F", cell(game, closed, 9).getText().toString());
    }

    @Test
    public void aMineEndsTheGameAndOpeningEverySafeCellWins() throws Exception {
        login();
        // cell 0 is safe but walled in by mines, so no flood reaches it
        boolean[] mines = new boolean[81];
        // Mines on cells 1 to 10 cover row 0 from column 1 to column 8 and row 1 in columns 0 and
        // 1. Cell 0's neighbours 1, 9 and 10 are all mines, giving 3. Cell 11 (row 1, column 2)
        // touches mines 1, 2, 3 and 10, giving 4.
        for (int i = 1; i <= 10; i++) mines[i] = true;
        Bundle state = new Bundle();
        state.putBooleanArray("mines", mines);
        state.putBooleanArray("opened", new boolean[81]);
        state.putBooleanArray("flagged", new boolean[81]);
        MinesweeperGame losing = restored(MinesweeperGame.class, state);
        click(cell(losing, 11, 9));
        assertEquals("4", cell(losing, 11, 9).getText().toString());
        // Cell 5 is a mine, so this click loses the game.
        click(cell(losing, 5, 9));
        assertTrue(dialogTexts().contains(losing.getString(R.string.mines_lost)));

        // A fresh opened array for the second game; the mines array is reused.
        state.putBooleanArray("opened", new boolean[81]);
        MinesweeperGame winning = restored(MinesweeperGame.class, state);
        // The click on the far corner opens every other safe cell it can reach, but cell 0 is
        // walled in, so there is no win until it is clicked as well.
        click(cell(winning, 80, 9));
        assertFalse(dialogTexts().contains(winning.getString(R.string.mines_won)));
        click(cell(winning, 0, 9));
        assertEquals("3", cell(winning, 0, 9).getText().toString());
        assertTrue(dialogTexts().contains(winning.getString(R.string.mines_won)));
    }

    @Test
    public void marblesJumpOnlyLegallyAndEndWithOneMarbleOrNoJump() throws Exception {
        login();
        MarblesActivity game = Robolectric.buildActivity(MarblesActivity.class).setup().get();
        assertEquals(game.getString(R.string.marbles_left, 32), ((android.widget.TextView) game.findViewById(R.id.txt_status_grid_game)).getText().toString());
        // Cell 3 is three rows above cell 24, not one jump away, so the move is refused and the
        // board stays as it was.
        click(cell(game, 3, 7));
        click(cell(game, 24, 7));
        assertEquals("O", cell(game, 3, 7).getText().toString());
        assertEquals("", cell(game, 24, 7).getText().toString());
        // Cell 22 jumps over 23 into the empty 24, which removes 23 and leaves 31 marbles.
        click(cell(game, 22, 7));
        click(cell(game, 24, 7));
        assertEquals("O", cell(game, 24, 7).getText().toString());
        assertEquals("", cell(game, 23, 7).getText().toString());
        assertEquals("", cell(game, 22, 7).getText().toString());
        assertEquals(game.getString(R.string.marbles_left, 31), ((android.widget.TextView) game.findViewById(R.id.txt_status_grid_game)).getText().toString());

        // With marbles only at 22 and 23, the jump into 24 leaves a single marble and wins.
        int[] two = new int[49];
        two[22] = two[23] = 1;
        Bundle state = new Bundle();
        state.putIntArray("board", two);
        MarblesActivity winning = restored(MarblesActivity.class, state);
        click(cell(winning, 22, 7));
        click(cell(winning, 24, 7));
        assertTrue(dialogTexts().contains(winning.getString(R.string.marbles_won)));

        int[] three = new int[49];
        // A third marble at cell 2 survives the jump, and no jump is left for the two remaining
        // marbles, so the game reports 2 left.
        three[22] = three[23] = three[2] = 1;
        state.putIntArray("board", three);
        MarblesActivity stuck = restored(MarblesActivity.class, state);
        click(cell(stuck, 22, 7));
        click(cell(stuck, 24, 7));
        assertTrue(dialogTexts().contains(stuck.getString(R.string.marbles_over, 2)));
    }
}
