/*
 * Runs a five-minute countdown each time the screen comes to the front and cancels it when the
 * screen leaves, so only an unbroken stay pays. When the countdown ends, it builds a presenter,
 * attaches this screen as the presenter's view, and asks for the subclass's coins, taken from the
 * stored game config. The presenter answers through onPlusCoinGameSuccess, which shows its dialog,
 * or through errorLoading, which shows a toast. Subclasses give the game name and the coin amount,
 * and they call initToolBar for a back arrow.
 */
package com.priralix.game;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.emgnologin.appv1.R;
import com.google.gson.Gson;
import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.game.PlusCoinGameModel;
import com.priralix.core.game.PlusCoinGamePresenter;
import com.priralix.core.game.PlusCoinGameView;
import com.priralix.core.game.entity.GameMiniConfig;

import org.json.JSONObject;

/**
 * A mini game that pays its configured coins after five minutes on the screen, as the slider
 * puzzle does, and asks before the player leaves it.
 */
public abstract class TimedCoinGameActivity extends BaseActivity implements PlusCoinGameView {
    /**
     * Set only when a countdown finishes, so it stays null until the first payout;
     * onPlusCoinGameSuccess depends on it.
     */
    private PlusCoinGamePresenter presenter;
    private CountDownTimer coinTimer;

    /** The game_play name the server records the coins under. */
    protected abstract String gamePlay();

    /** The coins of five minutes of this game. */
    protected abstract String coins(GameMiniConfig config);

    /**
     * Parses the stored config JSON again on every call; nothing is cached.
     */
    protected GameMiniConfig gameConfig() {
        return new Gson().fromJson(shared.getGameConfig(), GameMiniConfig.class);
    }

    protected void initToolBar(Toolbar toolbar, int title) {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // The toolbar arrow closes the screen at once, without the confirmation that the back key
        // asks for.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 300000 ms is five minutes, and the one-second ticks do nothing. A fresh timer on every
        // resume means time spent before a pause is not carried over.
        coinTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Each payout builds and attaches a new presenter, so a second five-minute stay
                // replaces the first presenter.
                presenter = new PlusCoinGamePresenter(new PlusCoinGameModel());
                presenter.attachView(TimedCoinGameActivity.this);
                presenter.plusCoinGame(shared, gamePlay(), coins(gameConfig()));
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a hidden screen from paying; onResume starts a full countdown again.
        coinTimer.cancel();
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
        EMManager.getInstance().showToastError(this, message);
    }

    @Override
    public void onBackPressed() {
        // Only the accept button closes the screen; cancel just dismisses the dialog.
        new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.exit_game_title)
                .setMessage(R.string.exit_game_message)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(R.string.act_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.act_cancel, null)
                .show();
    }
}
