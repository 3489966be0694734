/*
 * Plays Minesweeper on a 9x9 grid of buttons, with the mines laid only at the first tap. Three
 * boolean arrays indexed row * SIZE + column hold the state: mines (null until the first tap),
 * opened and flagged. Taps go to open and long presses go to flag, and both repaint through show,
 * which builds each button's text and colour from those arrays. open lays the mines if needed,
 * then either ends the game on a mine or flood-fills from the tapped cell and checks for a win;
 * over blocks all further input once the game ends. The arrays are saved and restored with the
 * instance state.
 */
package com.priralix.game.mines;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Minesweeper on a 9x9 field with 10 mines. The mines are laid at the first tap, away from the
 * tapped cell and its neighbours, so the first tap opens an area. A tap opens a cell, a cell with
 * no mine around opens its neighbours, a long press flags; a mine ends the game, opening every
 * safe cell wins.
 */
public class MinesweeperGame extends TimedCoinGameActivity {
    private static final int SIZE = 9, MINES = 10;
    private final Button[] cells = new Button[SIZE * SIZE];
    /**
     * mines stays null until layMines runs, and open uses that to recognise the first tap.
     */
    private boolean[] mines, opened = new boolean[SIZE * SIZE], flagged = new boolean[SIZE * SIZE];
    private boolean over;
    private TextView txtStatus;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_grid_game;
    }

    @Override
    protected String gamePlay() {
        return "MINES_GAME";
    }

    @Override
    protected String coins(GameMiniConfig config) {
        return config.getGAME_POINT_MINES_SWEPPER();
    }

    @Override
    public void initLayout() {
        initToolBar((Toolbar) findViewById(R.id.tool_bar_grid_game), R.string.minesweeper);
        txtStatus = (TextView) findViewById(R.id.txt_status_grid_game);
        txtStatus.setText(R.string.mines_guide);
        LinearLayout board = (LinearLayout) findViewById(R.id.board_grid_game);
        for (int row = 0; row < SIZE; row++) {
            LinearLayout line = new LinearLayout(this);
            board.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int column = 0; column < SIZE; column++) {
                final int index = row * SIZE + column;
                Button cell = new Button(this);
                // Zero padding leaves room for the digit in the small cells.
                cell.setPadding(0, 0, 0, 0);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(index);
                    }
                });
                cell.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        flag(index);
                        // Returning true consumes the long press, so it is not also delivered as a
                        // click that would open the cell.
                        return true;
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(2, 2, 2, 2);
                line.addView(cell, params);
                cells[index] = cell;
            }
        }
        show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray("mines", mines);
        outState.putBooleanArray("opened", opened);
        outState.putBooleanArray("flagged", flagged);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mines = savedInstanceState.getBooleanArray("mines");
        opened = savedInstanceState.getBooleanArray("opened");
        flagged = savedInstanceState.getBooleanArray("flagged");
        show();
    }

    private List<Integer> neighbours(int index) {
        List<Integer> around = new ArrayList<>();
        int row = index / SIZE, column = index % SIZE;
        // Walks the 3x3 block around the cell and keeps the cells on the board, so a corner has 3
        // neighbours, an edge cell 5 and an inner cell 8.
        for (int r = row - 1; r <= row + 1; r++)
            for (int c = column - 1; c <= column + 1; c++)
                if (r >= 0 && r < SIZE && c >= 0 && c < SIZE && (r != row || c != column)) around.add(r * SIZE + c);
        return around;
    }

    private int minesAround(int index) {
        int count = 0;
        for (int cell : neighbours(index)) if (mines[cell]) count++;
        return count;
    }

    private void layMines(int firstTap) {
        List<Integer> free = new ArrayList<>();
        List<Integer> safe = neighbours(firstTap);
        // Leaves out the tapped cell and its neighbours, so the first cell opened has no mine
        // around it and the flood fill spreads; a corner tap leaves 81 - 4 = 77 candidates and an
        // inner tap 72, both enough for 10 mines.
        for (int i = 0; i < SIZE * SIZE; i++) if (i != firstTap && !safe.contains(i)) free.add(i);
        Collections.shuffle(free);
        mines = new boolean[SIZE * SIZE];
        // After the shuffle the first MINES candidates get the mines, which gives exactly ten
        // distinct mined cells.
        for (int i = 0; i < MINES; i++) mines[free.get(i)] = true;
    }

    private void open(int index) {
        // Opened and flagged cells ignore taps, so a flag must be removed with a long press before
        // that cell can be opened.
        if (over || opened[index] || flagged[index]) return;
        if (mines == null) layMines(index);
        if (mines[index]) {
            over = true;
            // On a loss every mine is marked opened so that show paints it; safe cells keep their
            // state.
            for (int i = 0; i < mines.length; i++) opened[i] |= mines[i];
            show();
            endDialog(R.string.mines_lost);
            return;
        }
        // Flood fill with a stack: each popped cell is opened, and when none of its neighbours
        // holds a mine, all of them are pushed. Cells already opened or flagged are skipped when
        // popped, so each cell opens once and flags stop the spread; a mine is never pushed,
        // because only cells with no mine around them push their neighbours.
        List<Integer> toOpen = new ArrayList<>();
        toOpen.add(index);
        while (!toOpen.isEmpty()) {
            int cell = toOpen.remove(toOpen.size() - 1);
            if (opened[cell] || flagged[cell]) continue;
            opened[cell] = true;
            if (minesAround(cell) == 0) toOpen.addAll(neighbours(cell));
        }
        show();
        // Mines are opened only on a loss, so exactly MINES closed cells left means every safe
        // cell is open: 81 - 10 = 71 opened cells win.
        int closed = 0;
        for (boolean open : opened) if (!open) closed++;
        if (closed == MINES) {
            over = true;
            endDialog(R.string.mines_won);
        }
    }

    private void flag(int index) {
        // Only closed cells can be flagged; a second long press removes the flag.
        if (over || opened[index]) return;
        flagged[index] = !flagged[index];
        show();
    }

    private void endDialog(int message) {
        new android.app.AlertDialog.Builder(this).setTitle(R.string.minesweeper).setMessage(message)
                .setPositiveButton(R.string.act_accept, null).show();
    }

    private void show() {
        for (int i = 0; i < cells.length; i++) {
            boolean mine = mines != null && mines[i];
            // Shows F on a closed flagged cell, nothing on other closed cells, * on an opened
            // mine, and the neighbour count on an opened safe cell, leaving a count of zero blank.
            cells[i].setText(flagged[i] && !opened[i] ? "F" : !opened[i] ? "" : mine ? "*" : minesAround(i) == 0 ? "" : String.valueOf(minesAround(i)));
            cells[i].setBackgroundColor(!opened[i] ? Color.parseColor("#90A4AE") : mine ? Color.parseColor("#E53935") : Color.parseColor("#ECEFF1"));
        }
    }
}
