/*
 * Screen that lists the mini games and launches the one tapped. getLayoutActivity names the
 * layout, and initLayout sets up the toolbar, whose back arrow finishes the activity. clickMini
 * maps each tapped row to an analytics event and a game activity. The blocker game instead opens a
 * level dialog whose buttons start a new game at the chosen level or resume an unfinished one,
 * both for a result tagged SCORE_REQUEST.
 */
package com.priralix.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.game.entity.GameMiniConfig;
import com.priralix.game.blocker.activities.BlockerGameActivity;
import com.priralix.game.blocker.components.GameState;
import com.priralix.game.color.EasyGameActivity;
import com.priralix.game.marbles.MarblesActivity;
import com.priralix.game.memory.MemoryGameActivity;
import com.priralix.game.mines.MinesweeperGame;
import com.priralix.game.slider.SliderPuzzleActivity;
import com.priralix.game.twozero.TwoZeroActivity;
import com.priralix.utilities.MixUtils;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;

public class MiniGameActivity extends BaseActivity {
    @BindView(R.id.tool_bar_mini)
    Toolbar toolBarMini;

    //Variable for blocker game
    private int gameId;
    /**
     * Seek bar and label of the level dialog, replaced each time choseLevelBlockerGame inflates a
     * new dialog view.
     */
    private SeekBar leveldialogBar;
    private TextView leveldialogtext;
    /**
     * Request code for both the new-game and the resume launches of BlockerGameActivity.
     */
    public static final int SCORE_REQUEST = 0;
    /**
     * Level chosen in the dialog. It is reset to 0 on each opening, updated as the seek bar moves
     * and read when Start is pressed.
     */
    private int startLevel;
    private AlertDialog.Builder startLevelDialog;
    private View dialogView;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_mini_game;
    }

    @Override
    public void initLayout() {
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolBar(){
        toolBarMini.setNavigationIcon(R.drawable.ic_back);
        toolBarMini.setTitle(R.string.mini_game_title);
        setSupportActionBar(toolBarMini);

        toolBarMini.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_two_zero_game, R.id.rl_memory_game, R.id.rl_mines_game, R.id.rl_marbles_game,
            R.id.rl_slider_game, R.id.rl_color_game, R.id.rl_blocker_game})
    public void clickMini(View view) {
        // Each row sends a three-string analytics event before leaving; every row except the
        // blocker one opens its game through gotoGame.
        switch (view.getId()) {
            case R.id.rl_two_zero_game:
                MixUtils.sendAnalytic(this, "mini game 2048", "GAME 2048", "GAME 2048");
                gotoGame(TwoZeroActivity.class);
                break;
            case R.id.rl_memory_game:
                MixUtils.sendAnalytic(this, "Mini Game Memory", "MEMORY GAME", "MEMORY GAME");
                gotoGame(MemoryGameActivity.class);
                break;
            case R.id.rl_mines_game:
                MixUtils.sendAnalytic(this, "Mines Sweeper Game", "MINES SWEEPERS GAME", "MINES SWEEPERS GAME");
                gotoGame(MinesweeperGame.class);
                break;
            case R.id.rl_marbles_game:
                MixUtils.sendAnalytic(this, "Marble Game", "MARBLES GAME", "MARBLES GAME");
                gotoGame(MarblesActivity.class);
                break;
            case R.id.rl_slider_game:
                MixUtils.sendAnalytic(this, "Slider Game", "SLIDER GAME", "SLIDER GAME");
                gotoGame(SliderPuzzleActivity.class);
                break;
            case R.id.rl_color_game:
                MixUtils.sendAnalytic(this, "Color Phun Game", "COLOR PHUN GAME", "COLOR PHUN GAME");
                gotoGame(EasyGameActivity.class);
                break;
            case R.id.rl_blocker_game:
                MixUtils.sendAnalytic(this, "Blocker Game", "BLOCKER GAME", "BLOCKER GAME");
                choseLevelBlockerGame();
                break;
        }
    }

    private void gotoGame(Class<?> cls){
        // Every game except blocker starts through this one helper, so they share the same launch
        // options.
        EMManager.getInstance().nextActivity(this, cls, false);
    }

    /**
     * Builds and shows the level dialog; nothing launches until a button is pressed.
     */
    public void choseLevelBlockerGame() {

        // With readAgain true, both preference files are reread on each opening, but
        // setDefaultValues only fills in keys that have no stored value yet.
        PreferenceManager.setDefaultValues(this, R.xml.simple_preferences, true);
        PreferenceManager.setDefaultValues(this, R.xml.advanced_preferences, true);
        startLevel = 0;
        startLevelDialog = new AlertDialog.Builder(this);
        startLevelDialog.setTitle(R.string.startLevelDialogTitle);
        // Not cancelable, so back presses and outside taps don't close it; only a button does.
        startLevelDialog.setCancelable(false);
        startLevelDialog.setNegativeButton(R.string.startLevelDialogCancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        startLevelDialog.setPositiveButton(R.string.startLevelDialogStart,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(MiniGameActivity.this,
                                BlockerGameActivity.class);
                        Bundle b = new Bundle();
                        // Mode 0 starts a new game at startLevel, read when Start is pressed, so
                        // the last seek bar position wins.
                        b.putInt("mode", 0);
                        b.putInt("level", startLevel);
                        b.putString("playername", shared.getUserId());
                        i.putExtras(b);
                        startActivityForResult(i, SCORE_REQUEST);
                    }
                });
        // The Resume button is added only while GameState reports an unfinished game.
        if (!GameState.isFinished()) {
            startLevelDialog.setNeutralButton(getString(R.string.title_resume),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onClickResume();
                        }
                    });
        }
        // Inflated with no parent because the dialog takes the view through setView.
        dialogView = getLayoutInflater().inflate(
                R.layout.blocker_seek_bar_dialog, null);
        leveldialogtext = (TextView) dialogView
                .findViewById(R.id.leveldialogleveldisplay);
        TextView guideGameDialog = (TextView) dialogView.findViewById(R.id.txt_guide_game);
        leveldialogBar = (SeekBar) dialogView
                .findViewById(R.id.levelseekbar);

        // Get point for game
        Gson gson = new Gson();
        // The stored game config JSON supplies the blocker point value shown in the guide text.
        GameMiniConfig gameConfig = gson.fromJson(shared.getGameConfig(), GameMiniConfig.class);

        String guideText = String.format(getString(R.string.guide_blocker_game), gameConfig.getGAME_POINT_BLOCKER());

        guideGameDialog.setText(guideText);

        leveldialogBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // Concatenating with an empty string turns the int into text, so setText
                        // doesn't read the number as a resource id.
                        leveldialogtext.setText("" + progress);
                        startLevel = progress;
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        // If the bar already sits at 0, setProgress(0) fires no change callback, so the label is
        // also set directly below.
        leveldialogBar.setProgress(startLevel);
        leveldialogtext.setText("" + startLevel);

        startLevelDialog.setView(dialogView);
        startLevelDialog.show();

    }

    /**
     * Resume the blocker game
     */
    public void onClickResume() {
        Intent i = new Intent(MiniGameActivity.this, BlockerGameActivity.class);
        Bundle b = new Bundle();
        // Mode 1 asks BlockerGameActivity to resume; unlike the new-game launch, no level is sent.
        b.putInt("mode", 1);
        b.putString("playername", shared.getUserId());
        i.putExtras(b);
        startActivityForResult(i, SCORE_REQUEST);
    }
}
