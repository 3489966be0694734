/*
 * Plays the 2048 game and the memory card game through their views. 2048 boards are seeded from a
 * saved-state "cells" array, read back from the board's TextViews, and moved with synthetic
 * swipes. Memory cards are paired by their view tags, which equal the face text a card shows when
 * turned up. Coin payouts are checked through the locally stored balance and the credit entries of
 * the server account.
 */
package com.priralix.game;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.AppTestSupport;
import com.priralix.base.EMSharedPreferences;
import com.priralix.game.memory.MemoryGameActivity;
import com.priralix.game.twozero.TwoZeroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwoZeroAndMemoryTest extends AppTestSupport {

    /**
     * Takes the 16 cells row by row; the step-by-step lifecycle passes them to the activity as
     * saved state.
     */
    private static TwoZeroActivity twoZero(int... cells) {
        Bundle state = new Bundle();
        state.putIntArray("cells", cells);
        return Robolectric.buildActivity(TwoZeroActivity.class).create().start().restoreInstanceState(state).postCreate(state).resume().visible().get();
    }

    /** The numbers of the board, row by row, 0 for an empty cell. */
    private static int[] board(TwoZeroActivity game) {
        ViewGroup board = (ViewGroup) game.findViewById(R.id.board_two_zero);
        int[] cells = new int[16];
        for (int i = 0; i < 16; i++) {
            // The board is a set of row layouts of TextViews; empty text is read as 0.
            CharSequence text = ((TextView) ((ViewGroup) board.getChildAt(i / 4)).getChildAt(i % 4)).getText();
            cells[i] = text.length() == 0 ? 0 : Integer.parseInt(text.toString());
        }
        return cells;
    }

    private static void swipe(TwoZeroActivity game, float dx, float dy) {
        View board = game.findViewById(R.id.board_two_zero);
        // Presses at the board's centre, moves halfway and lifts at the full offset, 20 ms apart;
        // a dx of -200 is a swipe to the left.
        float x = board.getWidth() / 2f, y = board.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Idling runs whatever the move posted before the board is read.
        shadowOf(getMainLooper()).idle();
    }

    private static int count(int[] cells) {
        int tiles = 0;
        for (int cell : cells) if (cell != 0) tiles++;
        return tiles;
    }

    @Test
    public void twoZeroStartsWithTwoTilesAndPaysAfterFiveMinutes() throws Exception {
        login();
        TwoZeroActivity game = Robolectric.buildActivity(TwoZeroActivity.class).setup().get();
        assertEquals(2, count(board(game)));
        int[] before = board(game);
        // two tiles can always move one of the four ways
        float[][] ways = {{-200, 0}, {200, 0}, {0, -200}, {0, 200}};
        // Each swipe is tried only while the board still equals its start, so the loop stops after
        // the first one that changes it.
        for (int i = 0; i < 4 && java.util.Arrays.equals(before, board(game)); i++) swipe(game, ways[i][0], ways[i][1]);
        // slides and merges keep the sum; the move adds one new 2 or 4
        int added = java.util.Arrays.stream(board(game)).sum() - java.util.Arrays.stream(before).sum();
        // For example, a 2 and a 2 merging into 4 keep a sum of 4; one new 4 makes the total 8, so
        // 4 is added.
        assertTrue(added == 2 || added == 4);

        EMSharedPreferences shared = new EMSharedPreferences(app());
        // Five minutes of clock time pay 50 coins through the server, recorded as a GAME_2048
        // credit.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("the game's coins", () -> "50".equals(shared.getBalance()));
        assertTrue(dialogTexts().contains(game.getString(R.string.congratulations)));
        assertEquals("GAME_2048", server.account(shared.getUserId()).credits.get(0).get("type"));
        game.onBackPressed();
        assertTrue(dialogTexts().contains(game.getString(R.string.exit_game_message)));
    }

    @Test
    public void twoZeroMergesOncePerMoveAddsTilesOnlyAfterAChangeAndEnds() throws Exception {
        login();
        // The row 2 2 2 2 swiped left merges each pair once, giving 4 4. The score of 8 is 4+4,
        // and one random tile makes 3 tiles in all.
        TwoZeroActivity game = twoZero(2, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        swipe(game, -200, 0);
        int[] cells = board(game);
        // 2 2 2 2 becomes 4 4, not 8; the one new tile may land anywhere free
        assertArrayEquals(new int[]{4, 4}, java.util.Arrays.copyOf(cells, 2));
        assertEquals(3, count(cells));
        assertEquals(game.getString(R.string.score, 8), ((TextView) game.findViewById(R.id.txt_score_two_zero)).getText().toString());

        // These tiles are already packed to the left with no equal neighbours, so the swipe
        // changes nothing and no new tile appears.
        TwoZeroActivity still = twoZero(2, 4, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        swipe(still, -200, 0);
        assertArrayEquals(new int[]{2, 4, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, board(still));

        // Two 1024s merge into 2048, which raises the win toast.
        TwoZeroActivity winning = twoZero(1024, 1024, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        swipe(winning, -200, 0);
        assertEquals(2048, board(winning)[0]);
        assertEquals(winning.getString(R.string.reached_2048), toast());

        // The only empty cell is index 0. The left swipe shifts row 0 and drops the new 2 or 4
        // into index 3, between 32 and 512, so the full board has no equal neighbours and the game
        // ends.
        TwoZeroActivity ending = twoZero(0, 8, 16, 32, 64, 128, 256, 512, 8, 16, 32, 64, 128, 256, 512, 1024);
        swipe(ending, -200, 0);
        assertEquals(16, count(board(ending)));
        assertTrue(dialogTexts().contains(ending.getString(R.string.game_over)));
    }

    @Test
    public void memoryDealsALevelTurnsBackMismatchesAndPaysTheLevelOnce() throws Exception {
        login();
        MemoryGameActivity game = Robolectric.buildActivity(MemoryGameActivity.class).setup().get();
        // Level 2 is labelled with 20 coins. Choosing level 1 hides the level chooser and deals 12
        // cards.
        assertEquals("Level 2: 20 coins", ((TextView) game.findViewById(R.id.txt_coin_level_2)).getText().toString());
        click(game.findViewById(R.id.rl_level_1));
        assertEquals(View.GONE, game.findViewById(R.id.ll_level_memory).getVisibility());
        List<Button> cards = new ArrayList<>();
        ViewGroup board = (ViewGroup) game.findViewById(R.id.board_memory);
        for (int row = 0; row < board.getChildCount(); row++)
            for (int i = 0; i < ((ViewGroup) board.getChildAt(row)).getChildCount(); i++) cards.add((Button) ((ViewGroup) board.getChildAt(row)).getChildAt(i));
        assertEquals(12, cards.size());

        Map<Object, List<Button>> pairs = new HashMap<>();
        // Groups the cards by tag, so each group is one pair.
        for (Button card : cards) pairs.computeIfAbsent(card.getTag(), k -> new ArrayList<>()).add(card);
        List<List<Button>> pairList = new ArrayList<>(pairs.values());
        // One card from each of two different pairs is a mismatch: the second shows its face, and
        // after a second both turn back to "?".
        click(pairList.get(0).get(0));
        click(pairList.get(1).get(0));
        assertEquals(pairList.get(1).get(0).getTag(), pairList.get(1).get(0).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("?", pairList.get(0).get(0).getText().toString());
        assertEquals("?", pairList.get(1).get(0).getText().toString());

        EMSharedPreferences shared = new EMSharedPreferences(app());
        // Matching every pair finishes level 1 and pays 10 coins. A further click and two seconds
        // of idling still leave a single credit.
        for (List<Button> pair : pairList) {
            click(pair.get(0));
            click(pair.get(1));
            assertEquals(pair.get(0).getTag(), pair.get(0).getText().toString());
        }
        waitFor("the level's coins", () -> "10".equals(shared.getBalance()));
        assertTrue(dialogTexts().contains(game.getString(R.string.congratulations)));
        click(cards.get(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, server.account(shared.getUserId()).credits.size());

        click(game.findViewById(R.id.txt_chose_level));
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_level_memory).getVisibility());

        // a level chosen right after a mismatch deals a fresh face-down board that plays on
        click(game.findViewById(R.id.rl_level_1));
        // Clicks the first card of row 0 and then a card with a different tag, making a mismatch,
        // then switches to level 2 before the cards turn back.
        ViewGroup row = (ViewGroup) board.getChildAt(0);
        click(row.getChildAt(0));
        click(row.getChildAt(row.getChildAt(0).getTag().equals(row.getChildAt(1).getTag()) ? 2 : 1));
        click(game.findViewById(R.id.txt_chose_level));
        click(game.findViewById(R.id.rl_level_2));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds all 16 cards of the new board show "?", and clicking one still turns
        // it up, so the pending turn-back from the old deal does not upset the new board.
        assertTrue(texts(board).matches("(\\?\n){16}"));
        Button fresh = (Button) ((ViewGroup) board.getChildAt(0)).getChildAt(0);
        click(fresh);
        assertEquals(fresh.getTag(), fresh.getText().toString());
    }
}
