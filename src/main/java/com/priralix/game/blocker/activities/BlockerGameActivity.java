/*
 * Builds the game in initLayout, either resuming the shared GameState or starting a new one, and
 * draws it with an inner view and a score line. While the screen is in front, a Handler posts a
 * runnable that steps the game and posts itself again at the game's pace; onPause removes it. Each
 * button press and each step ends in refresh, which redraws the board and, once the game is
 * finished, stops the falling and shows the final score. The coin payout comes from the parent
 * class.
 */
package com.priralix.game.blocker.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.core.game.entity.GameMiniConfig;
import com.priralix.game.TimedCoinGameActivity;
import com.priralix.game.blocker.components.GameState;

/**
 * The blocker game's screen. Mode 0 starts a new game at the extra "level"; mode 1 resumes the
 * game left unfinished. The piece falls while the screen is shown; the buttons move, rotate and
 * drop it.
 */
public class BlockerGameActivity extends TimedCoinGameActivity {
    /**
     * Indexed by GameState.cell. Entry 0 is the empty-cell colour and entries 1 to 7 are the piece
     * colours, since a piece's colour is its type plus one.
     */
    private static final int[] COLOURS = {Color.parseColor("#263238"), Color.CYAN, Color.YELLOW, Color.MAGENTA,
            Color.GREEN, Color.RED, Color.parseColor("#FF9800"), Color.BLUE};
    /**
     * Built on the thread that creates the activity, so the falling steps run on the same thread
     * as the clicks and the drawing.
     */
    private final Handler handler = new Handler();
    private GameState game;
    private BoardView board;
    private TextView txtScore;
    private boolean showGrid;

    private final Runnable fall = new Runnable() {
        @Override
        public void run() {
            game.step();
            refresh();
            // Posts itself again only while the game goes on, and reads the delay afresh each
            // time, so a level gained in this step speeds up the next fall. For example, at level
            // 3 the wait is 800 - 210 = 590 ms.
            if (!game.finished()) handler.postDelayed(this, game.stepMillis());
        }
    };

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_blocker_game;
    }

    @Override
    protected String gamePlay() {
        return "BLOCKER_GAME";
    }

    @Override
    protected String coins(GameMiniConfig config) {
        return config.getGAME_POINT_BLOCKER();
    }

    @Override
    public void initLayout() {
        initToolBar((Toolbar) findViewById(R.id.tool_bar_blocker), R.string.blocker);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        showGrid = settings.getBoolean("show_grid", true);
        // The setting is stored as a string and parsed here. With the default of 10, every ten
        // cleared rows add one level.
        int levelUpLines = Integer.parseInt(settings.getString("level_up_lines", "10"));
        // resume() gives null when no game is left unfinished, so mode 1 with nothing to resume
        // falls back to a new game at the requested level.
        game = getIntent().getIntExtra("mode", 0) == 1 ? GameState.resume() : null;
        if (game == null) game = GameState.newGame(getIntent().getIntExtra("level", 0), levelUpLines);
        txtScore = (TextView) findViewById(R.id.txt_score_blocker);
        board = new BoardView(this);
        ((FrameLayout) findViewById(R.id.board_blocker)).addView(board);
        View.OnClickListener controls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The last branch serves the drop button, the only other button given this
                // listener. GameState ignores every call once the game is finished.
                if (id == R.id.btn_left_blocker) game.move(-1);
                else if (id == R.id.btn_right_blocker) game.move(1);
                else if (id == R.id.btn_rotate_blocker) game.rotate();
                else game.drop();
                refresh();
            }
        };
        for (int id : new int[]{R.id.btn_left_blocker, R.id.btn_rotate_blocker, R.id.btn_right_blocker, R.id.btn_drop_blocker}) {
            findViewById(id).setOnClickListener(controls);
        }
        // Draws the starting board before the first fall is posted.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished game stays still when the screen comes back; otherwise falling restarts after
        // a full step's wait.
        if (!game.finished()) handler.postDelayed(fall, game.stepMillis());
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(fall);
    }

    private void refresh() {
        txtScore.setText(getString(R.string.blocker_score, game.getScore(), game.getLevel(), game.getLines()));
        board.invalidate();
        if (game.finished()) {
            // Removing the callback here also covers a finish reached through a button press, when
            // a fall may still be posted.
            handler.removeCallbacks(fall);
            new android.app.AlertDialog.Builder(this).setTitle(R.string.game_over)
                    .setMessage(getString(R.string.blocker_score, game.getScore(), game.getLevel(), game.getLines()))
                    .setPositiveButton(R.string.act_accept, null).show();
        }
    }

    /** Draws the well with the falling piece, the cells apart when the grid setting is on. */
    private class BoardView extends View {
        private final Paint paint = new Paint();

        BoardView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Cells are square and sized by the tighter of width/10 and height/20. For example, a
            // 500x800 view gives min(50, 40) = 40 px cells, so the well is drawn 400 px wide from
            // the left edge.
            float cell = Math.min(getWidth() / (float) GameState.COLUMNS, getHeight() / (float) GameState.ROWS);
            // With the grid on, each cell shrinks by one pixel on every side, which leaves a
            // two-pixel gap between neighbours.
            int gap = showGrid ? 1 : 0;
            for (int row = 0; row < GameState.ROWS; row++) {
                for (int column = 0; column < GameState.COLUMNS; column++) {
                    // cell already paints the falling piece over the well, so this one pass draws
                    // both.
                    paint.setColor(COLOURS[game.cell(row, column)]);
                    canvas.drawRect(column * cell + gap, row * cell + gap, (column + 1) * cell - gap, (row + 1) * cell - gap, paint);
                }
            }
        }
    }
}
