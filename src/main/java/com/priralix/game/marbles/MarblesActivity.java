/*
 * Plays peg solitaire on a 7x7 grid of buttons, where only the cross-shaped cells are shown and
 * used. initLayout builds one button per cell and puts a marble in every hole but the centre. Each
 * tap goes to tap, which selects a marble first; on an empty hole it asks jumped whether the move
 * is legal. A legal jump updates the int board (1 for a marble, 0 for empty), and then checkEnd
 * counts the marbles and looks for any jump that is left. show repaints every button from board
 * and the selection, and the board is kept across recreation through the saved instance state.
 */
package com.priralix.game.marbles;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.core.game.entity.GameMiniConfig;
import com.priralix.game.TimedCoinGameActivity;

/**
 * Marbles (peg solitaire) on the cross of 33 holes, all filled but the centre. Tap a marble,
 * then an empty hole two away in a line: the marble jumps over its neighbour, which goes. One
 * marble left wins; no jump left ends the game.
 */
public class MarblesActivity extends TimedCoinGameActivity {
    /**
     * CENTRE is row 3, column 3 of the 7x7 grid: 3 * 7 + 3 = 24.
     */
    private static final int SIZE = 7, CENTRE = 24;
    private final Button[] holes = new Button[SIZE * SIZE];
    /**
     * Indexed row * SIZE + column; cells outside the cross stay 0, so they never hold a marble and
     * jumped never accepts them as a target.
     */
    private int[] board = new int[SIZE * SIZE];
    /**
     * Index of the marble picked by the last tap, or -1 when none is picked; it is cleared after
     * each jump.
     */
    private int selected = -1;
    private TextView txtStatus;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_grid_game;
    }

    @Override
    protected String gamePlay() {
        return "MARBLES_GAME";
    }

    @Override
    protected String coins(GameMiniConfig config) {
        return config.getGAME_POINT_MARBLES();
    }

    /** Whether the cell is one of the 33 holes of the cross. */
    private static boolean isHole(int index) {
        // A cell is on the cross when it lies in the middle three rows or the middle three
        // columns: index 0 (row 0, column 0) is outside, while index 2 (row 0, column 2) is a
        // hole.
        int row = index / SIZE, column = index % SIZE;
        return (row >= 2 && row <= 4) || (column >= 2 && column <= 4);
    }

    @Override
    public void initLayout() {
        initToolBar((Toolbar) findViewById(R.id.tool_bar_grid_game), R.string.marbles);
        txtStatus = (TextView) findViewById(R.id.txt_status_grid_game);
        LinearLayout grid = (LinearLayout) findViewById(R.id.board_grid_game);
        for (int row = 0; row < SIZE; row++) {
            LinearLayout line = new LinearLayout(this);
            grid.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int column = 0; column < SIZE; column++) {
                final int index = row * SIZE + column;
                Button hole = new Button(this);
                // Corner cells are INVISIBLE rather than GONE, so they keep their share of the
                // row's weight and the cross stays aligned.
                hole.setVisibility(isHole(index) ? View.VISIBLE : View.INVISIBLE);
                hole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tap(index);
                    }
                });
                line.addView(hole, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                holes[index] = hole;
                // Every hole except the centre starts with a marble, which gives 32 marbles.
                board[index] = isHole(index) && index != CENTRE ? 1 : 0;
            }
        }
        show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("board", board);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the starting board that initLayout built with the saved one before repainting.
        board = savedInstanceState.getIntArray("board");
        show();
    }

    /** The hole jumped over from one hole to another, or -1 when that is not a legal jump. */
    private int jumped(int from, int to) {
        // Rejects a negative or too large target, a corner cell, a start without a marble and a
        // filled target; the bounds checks matter because checkEnd passes from + step without
        // checking it.
        if (from < 0 || to < 0 || to >= board.length || !isHole(to) || board[from] != 1 || board[to] != 0) return -1;
        int rowFrom = from / SIZE, rowTo = to / SIZE, columnFrom = from % SIZE, columnTo = to % SIZE;
        // Requiring the same row or the same column at a distance of two keeps a sideways step
        // from wrapping onto another row. The hole jumped over is the average of the two: from 10
        // to 24 (column 3, rows 1 and 3) gives 17.
        boolean inLine = (rowFrom == rowTo && Math.abs(columnFrom - columnTo) == 2) || (columnFrom == columnTo && Math.abs(rowFrom - rowTo) == 2);
        int over = (from + to) / 2;
        return inLine && board[over] == 1 ? over : -1;
    }

    private void tap(int index) {
        // Tapping any marble selects it, replacing an earlier pick; tapping an empty hole acts
        // only when a marble is selected and the jump is legal, and otherwise just repaints.
        if (board[index] == 1) {
            selected = index;
        } else if (selected >= 0 && jumped(selected, index) >= 0) {
            // Removes the marble jumped over, empties the start and fills the target, so each jump
            // lowers the marble count by one.
            board[jumped(selected, index)] = 0;
            board[selected] = 0;
            board[index] = 1;
            selected = -1;
            checkEnd();
        }
        show();
    }

    private void checkEnd() {
        int marbles = 0;
        boolean canJump = false;
        for (int from = 0; from < board.length; from++) {
            if (board[from] != 1) continue;
            marbles++;
            // Tries all four jump directions from each marble. For the sideways steps of ±2, a
            // target on another row means the step wrapped past the edge, so it is skipped; any
            // index off the board is rejected by jumped.
            for (int step : new int[]{-2, 2, -2 * SIZE, 2 * SIZE}) {
                int to = from + step;
                if (step % SIZE != 0 && to / SIZE != from / SIZE) continue;
                canJump |= jumped(from, to) >= 0;
            }
        }
        // The game ends with one marble left, which is a win, or when no marble can jump, in which
        // case the dialog shows how many marbles remain.
        if (marbles == 1 || !canJump) {
            new android.app.AlertDialog.Builder(this).setTitle(R.string.marbles)
                    .setMessage(marbles == 1 ? getString(R.string.marbles_won) : getString(R.string.marbles_over, marbles))
                    .setPositiveButton(R.string.act_accept, null).show();
        }
    }

    private void show() {
        int marbles = 0;
        for (int i = 0; i < board.length; i++) {
            marbles += board[i];
            holes[i].setText(board[i] == 1 ? "O" : "");
            // The selection colour comes before the marble colour, so a picked marble shows
            // highlighted.
            holes[i].setBackgroundColor(i == selected ? Color.parseColor("#FFB300") : board[i] == 1 ? Color.parseColor("#5E35B1") : Color.parseColor("#D7CCC8"));
            holes[i].setTextColor(Color.WHITE);
        }
        // Board values are only 0 or 1, so their sum is the number of marbles left.
        txtStatus.setText(getString(R.string.marbles_left, marbles));
    }
}
