/*
 * Shows the end-of-game results and pays out coins. It counts the play, reads the score, level,
 * best and new-record flag from the launching Intent, and displays them. Coin amounts for three
 * score tiers come from a comma-separated string in the stored game config. The matching tier goes
 * to PlusCoinGamePresenter, which reports back through onPlusCoinGameSuccess or errorLoading on
 * this activity as its view. When the window first gains focus, the score counts up from zero and
 * a new-record label fades in.
 */
package com.priralix.game.color;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.priralix.base.EMSharedPreferences;
import com.priralix.base.EMManager;
import com.priralix.core.game.PlusCoinGameModel;
import com.priralix.core.game.PlusCoinGamePresenter;
import com.priralix.core.game.PlusCoinGameView;
import com.priralix.core.game.entity.GameMiniConfig;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;

import org.json.JSONObject;

public class GameOverActivity extends ColorPhunGameActivity implements PlusCoinGameView{

    private TextView pointsBox, highScoreText;
    private int level, points, best;
    private boolean newScore, shown = false;
    private SharedPreferences sharedPreferences;
    private String[] coin;
    private EMSharedPreferences sharedP;
    private PlusCoinGamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_game_over);

        TextView coin1, coin2, coin3, level_ind, best_lbl, best_box;
        Button replayBtn;
        coin1 = (TextView) findViewById(R.id.txt_coin_level_1);
        coin2 = (TextView) findViewById(R.id.txt_coin_level_2);
        coin3 = (TextView) findViewById(R.id.txt_coin_level_3);
        level_ind = (TextView) findViewById(R.id.level_indicator);
        pointsBox = (TextView) findViewById(R.id.points_box);
        best_lbl = (TextView) findViewById(R.id.best_label);
        best_box = (TextView) findViewById(R.id.best_box);
        highScoreText = (TextView) findViewById(R.id.highscore_txt);
        replayBtn = (Button) findViewById(R.id.replay_btn);

        sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // timesplayed
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The play counter lives in the app's private preference file; a missing key reads as 0,
        // so the first game stores 1.
        int times = sharedPreferences.getInt("TIMESPLAYED", 0);
        editor.putInt("TIMESPLAYED", times + 1);
        editor.apply();

        Bundle b = getIntent().getExtras();

        // Requires the launching Intent to carry extras; absent keys read as 0 or false.
        points = b.getInt("points");
        level = b.getInt("level");
        best = b.getInt("best");
        newScore = b.getBoolean("newScore");

        // Pads to three digits, so 7 shows as 007.
        pointsBox.setText(String.format("%03d", points));
        best_box.setText(String.format("%03d", best));
        level_ind.setText("Level " + Integer.toString(level));
        if (newScore) highScoreText.setVisibility(View.VISIBLE);
        else highScoreText.setVisibility(View.INVISIBLE);

        sharedP = new EMSharedPreferences(this);
        PlusCoinGameModel model = new PlusCoinGameModel();
        presenter = new PlusCoinGamePresenter(model);
        presenter.attachView(this);

        //Cargar los puntos
        Gson gson = new Gson();
        GameMiniConfig gameMiniConfig = gson.fromJson(sharedP.getGameConfig(), GameMiniConfig.class);
        // The config string must hold at least three comma-separated amounts, indexed 0 to 2 by
        // tier in plusCoin.
        coin = gameMiniConfig.getGAME_POINT_COLOR_PHUN().split(",");

        coin1.setText(String.format(getString(R.string.color_level_1), coin[0]));
        coin2.setText(String.format(getString(R.string.color_level_2), coin[1]));
        coin3.setText(String.format(getString(R.string.color_level_3), coin[2]));


        // A screen recreated after a configuration change was paid when it was first made.
        if (savedInstanceState == null) plusCoin();
    }

    private void plusCoin() {
        // The tiers share their edge values and the first match wins. 40 to 80 pays coin[0], 81 to
        // 120 pays coin[1], above 120 pays coin[2], and under 40 pays nothing; for example, 80
        // gets coin[0] and 120 gets coin[1].
        if (40<= points && points <= 80){
            presenter.plusCoinGame(sharedP, "COLOR_PHUN", coin[0]);
        }else if (80<= points && points <= 120){
            presenter.plusCoinGame(sharedP, "COLOR_PHUN", coin[1]);
        }else  if (120<= points){
            presenter.plusCoinGame(sharedP, "COLOR_PHUN", coin[2]);
        }

    }

    @Override
    public void onClick(View v) {}


    @Override
    protected void onButtonChosen(View view) {}

    @Override
    protected void randomizeButtonColors() {}

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // The shown flag limits the animations to the first time focus arrives, not every time the
        // window regains it.
        if (hasFocus && !shown){
            shown = true;
            ValueAnimator va = createPointsAnimator(pointsBox, points);
            va.setDuration(1200);
            if (newScore) {
                ObjectAnimator oa = ObjectAnimator.ofFloat(highScoreText, "alpha", 0, 1);
                oa.setDuration(600);
                oa.start();
            }
            va.start();
        }
    }

    ValueAnimator createPointsAnimator(final TextView textView, final int points){
        // The animated int itself is never read; 0 to 1 only drives the clock, and the listener
        // scales the interpolated fraction by points.
        ValueAnimator va = ValueAnimator.ofInt(0, 1);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener(){
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Truncates toward zero, so 150 points at fraction 0.5 shows 075, and the
                        // final fraction of 1 shows the full score.
                        int val = (int) (points * animation.getAnimatedFraction());
                        textView.setText(String.format("%03d", val));
                    }
                });
        return va;
    }

    /**
     * Takes a View so it fits a click-handler signature; finishing afterwards removes this screen
     * from the back stack.
     */
    public void playGame(View view){
        Intent i = new Intent(this, EasyGameActivity.class);
        startActivity(i);
        finish();
    }

    private void updateHighScore(int prevBest){
        // Writes prevBest under HIGHSCORE only when it differs from best and is positive.
        if (prevBest != best)
        if (prevBest > 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("HIGHSCORE", prevBest);
            editor.apply();
        }
    }


    /**
     * Called by the presenter after a successful payout; the returned JSON goes back to it to
     * build the reward dialog.
     */
    @Override
    public void onPlusCoinGameSuccess(JSONObject jsonObject) {
        //Mostrar un dialogo minijuego color

        presenter.dialogPlusCoinGame(this, jsonObject, sharedP);
    }

    @Override
    public void errorLoading(String message) {
        EMManager.getInstance().showToastError(this, message);
    }

    @Override
    public void errorByUser(String message) {

    }
}
