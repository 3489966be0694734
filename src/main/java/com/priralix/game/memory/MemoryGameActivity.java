/*
 * Runs a pairs-matching card game in three sizes and pays coins through PlusCoinGamePresenter when
 * a board is cleared. initLayout reads the coin amount for each level from the stored game
 * configuration and shows the level chooser. clickMemory sends a level choice to deal, which
 * builds a shuffled grid of face-down buttons that keep their face in the view tag. Each card tap
 * goes to turn, which keeps at most two open unmatched cards in firstUp and secondUp and uses a
 * Handler to turn a mismatch back after a second. When every card is matched, the presenter is
 * created and attached, and its success callback shows the reward dialog.
 */
package com.priralix.game.memory;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.google.gson.Gson;
import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.game.PlusCoinGameModel;
import com.priralix.core.game.PlusCoinGamePresenter;
import com.priralix.core.game.PlusCoinGameView;
import com.priralix.core.game.entity.GameMiniConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * The memory game: pick a level, then turn two cards at a time. A pair stays face up, other
 * cards turn back after a second. Clearing the board pays that level's coins from
 * GAME_POINT_MEMORY ("level 1,level 2,level 3") once.
 */
public class MemoryGameActivity extends BaseActivity implements PlusCoinGameView {
    /**
     * Rows and columns for each level; each product is even, so the cards form whole pairs: 12, 16
     * and 20 cards.
     */
    private static final int[][] LEVELS = {{3, 4}, {4, 4}, {4, 5}};
    /**
     * One letter per pair; level 3 needs 10 pairs and so uses all ten letters.
     */
    private static final String FACES = "ABCDEFGHIJ";

    @BindView(R.id.ll_level_memory)
    LinearLayout llLevelMemory;
    @BindView(R.id.tools_bar_memory)
    Toolbar toolsBarMemory;
    @BindView(R.id.txt_coin_level_1)
    TextView txtCoinLevel1;
    @BindView(R.id.txt_coin_level_2)
    TextView txtCoinLevel2;
    @BindView(R.id.txt_coin_level_3)
    TextView txtCoinLevel3;

    private final Handler handler = new Handler();
    private final List<Button> cards = new ArrayList<>();
    /**
     * Coin amounts by level, split from the comma-separated config value and read at index level -
     * 1.
     */
    private String[] coins;
    /**
     * level is the last level dealt (1 to 3); matched counts the cards that are face up in pairs.
     */
    private int level, matched;
    /**
     * firstUp is an open card waiting for its partner; secondUp is set only while a mismatched
     * pair waits to turn back, and it blocks further taps in the meantime.
     */
    private Button firstUp, secondUp;
    private PlusCoinGamePresenter presenter;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_memory_game;
    }

    @Override
    public void initLayout() {
        toolsBarMemory.setNavigationIcon(R.drawable.ic_back);
        toolsBarMemory.setTitle(R.string.memory_game);
        setSupportActionBar(toolsBarMemory);
        toolsBarMemory.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The config value must hold at least three comma-separated entries, because the next
        // lines read indexes 0 to 2.
        coins = new Gson().fromJson(shared.getGameConfig(), GameMiniConfig.class).getGAME_POINT_MEMORY().split(",");
        txtCoinLevel1.setText(getString(R.string.memory_level_coins, 1, coins[0]));
        txtCoinLevel2.setText(getString(R.string.memory_level_coins, 2, coins[1]));
        txtCoinLevel3.setText(getString(R.string.memory_level_coins, 3, coins[2]));
        showChooser(true);
    }

    /**
     * Called with a clicked chooser view: each level view deals a new board, and the change-level
     * text goes back to the chooser.
     */
    void clickMemory(View view) {
        switch (view.getId()) {
            case R.id.rl_level_1:
                deal(1);
                break;
            case R.id.rl_level_2:
                deal(2);
                break;
            case R.id.rl_level_3:
                deal(3);
                break;
            case R.id.txt_chose_level:
                showChooser(true);
                break;
        }
    }

    /**
     * The chooser and the board, together with its change-level text, are shown in turn, never
     * together.
     */
    private void showChooser(boolean chooser) {
        llLevelMemory.setVisibility(chooser ? View.VISIBLE : View.GONE);
        findViewById(R.id.board_memory).setVisibility(chooser ? View.GONE : View.VISIBLE);
        findViewById(R.id.txt_chose_level).setVisibility(chooser ? View.GONE : View.VISIBLE);
    }

    /** Deals the level's face-down pairs in a random order. */
    private void deal(int level) {
        this.level = level;
        matched = 0;
        firstUp = secondUp = null;
        // Drops any pending turn-back from the previous deal, so it cannot reach the fields or
        // cards of the new board.
        handler.removeCallbacksAndMessages(null);
        int rows = LEVELS[level - 1][0], columns = LEVELS[level - 1][1];
        List<String> faces = new ArrayList<>();
        // Adds each face twice; level 1 has 3 * 4 / 2 = 6 pairs, A to F.
        for (int i = 0; i < rows * columns / 2; i++) {
            faces.add(String.valueOf(FACES.charAt(i)));
            faces.add(String.valueOf(FACES.charAt(i)));
        }
        Collections.shuffle(faces);
        LinearLayout board = (LinearLayout) findViewById(R.id.board_memory);
        board.removeAllViews();
        cards.clear();
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(this);
            board.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int column = 0; column < columns; column++) {
                Button card = new Button(this);
                // The grid is filled row by row from the shuffled list, so row * columns + column
                // walks the list once.
                card.setTag(faces.get(row * columns + column));
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turn((Button) v);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(4, 4, 4, 4);
                line.addView(card, params);
                cards.add(card);
                faceDown(card);
            }
        }
        showChooser(false);
    }

    private void faceDown(Button card) {
        card.setText("?");
        card.setBackgroundColor(Color.parseColor("#3949AB"));
        card.setTextColor(Color.WHITE);
    }

    private void turn(Button card) {
        // Ignores taps while a mismatch is waiting, taps on the first open card itself, and taps
        // on any card not showing "?", which covers matched cards.
        if (secondUp != null || card == firstUp || !"?".contentEquals(card.getText())) return;
        card.setText((String) card.getTag());
        card.setBackgroundColor(Color.parseColor("#FFF59D"));
        card.setTextColor(Color.BLACK);
        if (firstUp == null) {
            firstUp = card;
        } else if (firstUp.getTag().equals(card.getTag())) {
            firstUp = null;
            matched += 2;
            // The presenter is created only here, on the last pair, and onPlusCoinGameSuccess
            // depends on this having run.
            if (matched == cards.size()) {
                presenter = new PlusCoinGamePresenter(new PlusCoinGameModel());
                presenter.attachView(this);
                presenter.plusCoinGame(shared, "MEMORY_GAME", coins[level - 1]);
            }
        } else {
            secondUp = card;
            // After 1000 ms both cards turn face down and both fields are cleared, which allows
            // taps again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    faceDown(firstUp);
                    faceDown(secondUp);
                    firstUp = secondUp = null;
                }
            }, 1000);
        }
    }

    @Override
    public void onPlusCoinGameSuccess(JSONObject response) {
        presenter.dialogPlusCoinGame(this, response, shared);
    }

    @Override
    public void errorByUser(String msg) {
    }

    @Override
    public void errorLoading(String message) {
        // Loading errors from the coin request are shown as an error toast.
        EMManager.getInstance().showToastError(this, message);
    }
}
