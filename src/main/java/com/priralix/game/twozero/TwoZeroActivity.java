/*
 * Plays 2048 on a 4x4 grid of TextViews driven by swipes. cells holds each tile's value by row *
 * SIZE + column, with 0 for an empty cell. A GestureDetector on the board turns each fling into a
 * direction for move, which rebuilds every row or column and adds to the score; when anything
 * changed, it places a new tile through addTile and repaints with show. After a move, the win
 * toast shows once through won, and canMove decides whether the game is over, which then blocks
 * further moves. Cells and score are kept across recreation through the saved instance state.
 */
package com.priralix.game.twozero;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emgnologin.appv1.R;
import com.priralix.core.game.entity.GameMiniConfig;
import com.priralix.game.TimedCoinGameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 2048 on a 4x4 board. A swipe slides every tile that way; two equal tiles that meet merge once
 * per move and score their sum; a move that changed the board adds a 2 (or, one time in ten, a
 * 4) on a free cell. Reaching 2048 wins; a full board with no merge left ends the game.
 */
public class TwoZeroActivity extends TimedCoinGameActivity {
    private static final int SIZE = 4;
    private final Random random = new Random();
    private final TextView[] tiles = new TextView[SIZE * SIZE];
    /**
     * Each value is 0 or a power of two from 2 up.
     */
    private int[] cells = new int[SIZE * SIZE];
    private int score;
    private boolean won, over;
    private TextView txtScore;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_two_zero;
    }

    @Override
    protected String gamePlay() {
        return "GAME_2048";
    }

    @Override
    protected String coins(GameMiniConfig config) {
        return config.getGAME_POINT_2048();
    }

    @Override
    public void initLayout() {
        initToolBar((Toolbar) findViewById(R.id.tool_bar_two_zero), R.string.game_2048);
        txtScore = (TextView) findViewById(R.id.txt_score_two_zero);
        LinearLayout board = (LinearLayout) findViewById(R.id.board_two_zero);
        for (int row = 0; row < SIZE; row++) {
            LinearLayout line = new LinearLayout(this);
            board.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int column = 0; column < SIZE; column++) {
                TextView tile = new TextView(this);
                tile.setGravity(Gravity.CENTER);
                tile.setTextSize(24);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(4, 4, 4, 4);
                line.addView(tile, params);
                tiles[row * SIZE + column] = tile;
            }
        }
        final GestureDetector swipes = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onTouch returns the detector's result, so returning true for the down event
                // keeps the board receiving the rest of the gesture, including the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                float dx = end.getX() - start.getX(), dy = end.getY() - start.getY();
                // The larger displacement picks the axis and its sign picks the direction; a tie
                // goes vertical.
                if (Math.abs(dx) > Math.abs(dy)) move(dx < 0 ? -1 : 1, 0);
                else move(0, dy < 0 ? -1 : 1);
                return true;
            }
        });
        board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipes.onTouchEvent(event);
            }
        });
        // The game starts with two random tiles.
        addTile();
        addTile();
        show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("cells", cells);
        outState.putInt("score", score);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cells = savedInstanceState.getIntArray("cells");
        score = savedInstanceState.getInt("score");
        show();
    }

    /** Slides every tile one way: (-1, 0) left, (1, 0) right, (0, -1) up, (0, 1) down. */
    private void move(int dx, int dy) {
        if (over) return;
        boolean changed = false;
        for (int line = 0; line < SIZE; line++) {
            // the cells of one row or column, from the edge the tiles move towards
            int[] index = new int[SIZE];
            for (int i = 0; i < SIZE; i++) {
                int along = (dx + dy) < 0 ? i : SIZE - 1 - i;
                index[i] = dx != 0 ? line * SIZE + along : along * SIZE + line;
            }
            List<Integer> merged = new ArrayList<>();
            // justMerged keeps a tile made by a merge from merging again in the same move: left on
            // 2, 2, 4 gives 4, 4 and not 8, and 2, 2, 2, 2 gives 4, 4.
            boolean justMerged = false;
            for (int i : index) {
                if (cells[i] == 0) continue;
                int last = merged.size() - 1;
                if (!justMerged && last >= 0 && merged.get(last) == cells[i]) {
                    merged.set(last, cells[i] * 2);
                    // Each merge adds the new tile's value to the score.
                    score += cells[i] * 2;
                    justMerged = true;
                } else {
                    merged.add(cells[i]);
                    justMerged = false;
                }
            }
            // Writes the packed values back along the line and fills the rest with zeros; any cell
            // whose value differs marks the move as changed.
            for (int i = 0; i < SIZE; i++) {
                int value = i < merged.size() ? merged.get(i) : 0;
                changed |= cells[index[i]] != value;
                cells[index[i]] = value;
            }
        }
        // A swipe that moves nothing adds no tile and skips the end checks.
        if (!changed) return;
        addTile();
        show();
        // won lets the toast appear only the first time a 2048 tile exists.
        for (int value : cells) {
            if (value == 2048 && !won) {
                won = true;
                Toast.makeText(this, R.string.reached_2048, Toast.LENGTH_LONG).show();
            }
        }
        // Game over comes only when the board is full and no two neighbours are equal.
        if (!canMove()) {
            over = true;
            new android.app.AlertDialog.Builder(this).setTitle(R.string.game_over)
                    .setMessage(getString(R.string.game_over_score, score)).setPositiveButton(R.string.act_accept, null).show();
        }
    }

    private void addTile() {
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < cells.length; i++) if (cells[i] == 0) free.add(i);
        // Picks a free cell at random; nextInt(10) == 0 happens one time in ten and gives a 4,
        // otherwise a 2. A full board gets no tile.
        if (!free.isEmpty()) cells[free.get(random.nextInt(free.size()))] = random.nextInt(10) == 0 ? 4 : 2;
    }

    private boolean canMove() {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == 0) return true;
            // Only the right and lower neighbours are compared, which covers each adjacent pair
            // once; i % SIZE < SIZE - 1 stops the last column from being compared with the first
            // cell of the next row.
            if (i % SIZE < SIZE - 1 && cells[i] == cells[i + 1]) return true;
            if (i + SIZE < cells.length && cells[i] == cells[i + SIZE]) return true;
        }
        return false;
    }

    private void show() {
        txtScore.setText(getString(R.string.score, score));
        for (int i = 0; i < cells.length; i++) {
            tiles[i].setText(cells[i] == 0 ? "" : String.valueOf(cells[i]));
            // shade is the power of two of the value, capped at 11 (2048): 8 gives shade 3, hue 40
            // - 9 = 31 and saturation 0.15 + 0.21 = 0.36, with white text because shade is above
            // 2.
            int shade = cells[i] == 0 ? 0 : Math.min(11, Integer.numberOfTrailingZeros(cells[i]));
            tiles[i].setBackgroundColor(cells[i] == 0 ? Color.parseColor("#CDC1B4") : Color.HSVToColor(new float[]{40 - shade * 3, 0.15f + shade * 0.07f, 0.95f}));
            tiles[i].setTextColor(shade > 2 ? Color.WHITE : Color.parseColor("#776E65"));
        }
    }
}
