/*
 * Hosts a sliding-tile puzzle that pays a coin reward for staying on the screen. initLayout parses
 * the game config JSON from shared storage with Gson to get the slider reward, shows it in the
 * guide text, and sets up the toolbar. Each onResume starts a one-second timer that fills the
 * board and a five-minute timer that, when it ends, builds a presenter and requests the reward;
 * the presenter's success callback then shows the reward dialog. The tile order is carried across
 * configuration changes through the retained non-configuration instance.
 */
package com.priralix.game.slider;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.game.PlusCoinGameModel;
import com.priralix.core.game.PlusCoinGamePresenter;
import com.priralix.core.game.PlusCoinGameView;
import com.priralix.core.game.entity.GameMiniConfig;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;

import java.util.LinkedList;

import org.json.JSONObject;

public class SliderPuzzleActivity extends BaseActivity implements PlusCoinGameView{

    @BindView(R.id.gameboard)GameBoardView gameBoard;
    @BindView(R.id.tool_bar_slider)Toolbar toolBarSlider;
    @BindView(R.id.txt_guide_slider)TextView txtGuideSlider;

    /**
     * Stays null until the five-minute coin timer finishes, because it is only created there.
     */
    private PlusCoinGamePresenter presenter;

    /**
     * Reward amount as a string; set in initLayout and used both in the guide text and in the coin
     * request.
     */
    private String coinPlus;
    private CountDownTimer playTimer, counterCoin;


    @Override
    public int getLayoutActivity() {
        return R.layout.activity_slider_puzzle;
    }

    @Override
    public void errorByUser(String msg) {

    }

    @Override
    public void errorLoading(String message) {
        EMManager.getInstance().showToastError(this, message);
    }

    @Override
    public void initLayout() {
        String gameConfig   = shared.getGameConfig();
        Gson gson = new Gson();
        // The config is stored as one JSON string, so each launch parses it again instead of
        // keeping a typed copy.
        GameMiniConfig gameMiniConfig = gson.fromJson(gameConfig,GameMiniConfig.class);
        coinPlus = gameMiniConfig.getGAME_POINT_SLIDER();
        txtGuideSlider.setText(String.format(getString(R.string.guide_slider_game),coinPlus));
        initToolBar();
        // Restore the tile order kept across a configuration change
        LinkedList restoredTiles = (LinkedList) getLastCustomNonConfigurationInstance();
        // Null on a fresh start, when there was no earlier instance to hand over.
        if (restoredTiles != null) {
            gameBoard.setTileOrder(restoredTiles);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A single 1000 ms period means onTick never does anything useful here, and the board is
        // filled once, one second after each resume.
        playTimer = new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                clickPlay();
            }
        };
        playTimer.start();
        // 300000 ms is five minutes; onPause cancels it and onResume builds a new one, so leaving
        // at, say, 4 minutes 50 seconds starts the count again from the full five minutes.
        counterCoin = new CountDownTimer(300000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                final PlusCoinGameModel model = new PlusCoinGameModel();
                // The presenter is attached to this view before plusCoinGame is called, so the
                // success callback can reach onPlusCoinGameSuccess.
                presenter = new PlusCoinGamePresenter(model);
                presenter.attachView(SliderPuzzleActivity.this);
                presenter.plusCoinGame(shared,"SLIDER_GAME",coinPlus);

            }
        };
        counterCoin.start();
    }

    // Both timers are started again by onResume; the coin timer counts time on the screen.
    @Override
    protected void onPause() {
        super.onPause();
        playTimer.cancel();
        counterCoin.cancel();
    }

    public void clickPlay(){
        // This runs on every resume; a board in play, or one restored in initLayout, keeps its
        // order, and only a new board is shuffled.
        gameBoard.fillTiles();
    }

    private void initToolBar() {
        toolBarSlider.setNavigationIcon(R.drawable.ic_back);
        toolBarSlider.setTitle(R.string.slider_puzzle);
        setSupportActionBar(toolBarSlider);
        toolBarSlider.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returned to the framework and read back by getLastCustomNonConfigurationInstance in
        // initLayout.
        return gameBoard.getTileOrder();
    }


    @Override
    public void onPlusCoinGameSuccess(JSONObject response) {
        // presenter is always set here, since the request that leads to this callback is sent only
        // after the presenter is assigned.
        presenter.dialogPlusCoinGame(SliderPuzzleActivity.this,response,shared);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when the user accepts the
        // dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.exit_game_title);
        builder.setMessage(R.string.exit_game_message);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               finish();
            }
        });
        builder.setNegativeButton(getString(R.string.act_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog alert = builder.show();
        alert.show();
    }
}
