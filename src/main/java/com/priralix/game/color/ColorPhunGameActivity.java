/*
 * Keeps the score, the tier and the countdown, while subclasses choose the colours and judge each
 * press. updatePoints and gameOver are the two ways a pick feeds back here. The clock is a
 * CountDownTimer rebuilt from millisLeft at the start and after each right pick, so the time left
 * carries over and the bar follows it. setupGame should come before setupViews, since showScore
 * reads millisLeft; otherwise the bar starts empty. At the end, the best score is saved and the
 * result screen gets the points, tier, best and whether a new best was set.
 */
package com.priralix.game.color;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.emgnologin.appv1.R;

/**
 * The colour game: the player picks the lighter of two buttons before the clock runs out. Each
 * right pick scores pointsStep points and gives timerStep more seconds; a wrong pick or the end
 * of the clock ends the game. The level is the coin tier the points reach (40, 81, 121).
 */
public abstract class ColorPhunGameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This is both the bar's maximum and the cap: a right pick never lifts the time above ten
     * seconds.
     */
    private static final long START_MILLIS = 10000;

    public enum GameMode {
        EASY
    }

    protected GameMode gameMode;
    protected boolean gameRunning;
    /**
     * These are 0 unless a subclass sets them; at 0, a right pick scores nothing and adds no time.
     */
    protected int pointsStep, timerStep;
    private int score, tier;
    private long millisLeft;
    private CountDownTimer timer;
    private TextView pointsText, levelText;
    private ProgressBar timerBar;

    protected abstract void randomizeButtonColors();

    protected abstract void onButtonChosen(View view);

    protected void setupGame() {
        score = 0;
        tier = 0;
        millisLeft = START_MILLIS;
        gameRunning = false;
    }

    protected void setupViews() {
        pointsText = (TextView) findViewById(R.id.color_points);
        levelText = (TextView) findViewById(R.id.color_level);
        timerBar = (ProgressBar) findViewById(R.id.color_timer);
        timerBar.setMax((int) START_MILLIS);
        showScore();
    }

    protected void randomizeColors() {
        randomizeButtonColors();
    }

    protected void startGame() {
        gameRunning = true;
        runClock();
    }

    protected void updatePoints() {
        score += pointsStep;
        // For example, with pointsStep 10, 40 points give tier 1, 90 give 2 and 130 give 3. 80
        // itself is still tier 1, and 120 is still tier 2.
        tier = score > 120 ? 3 : score > 80 ? 2 : score >= 40 ? 1 : 0;
        // For example, 4000 ms left with timerStep 3 gives 7000 ms, while 9000 ms left gives
        // 10000, not 12000.
        millisLeft = Math.min(START_MILLIS, millisLeft + timerStep * 1000L);
        showScore();
        // Restarting makes the new millisLeft count; the running timer would otherwise keep its
        // old end.
        runClock();
    }

    /** Ends the game, keeps the best score and shows the result. */
    protected void gameOver() {
        gameRunning = false;
        if (timer != null) timer.cancel();
        SharedPreferences prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // HIGHSCORE lives in the app's named preference file, not in the default preferences.
        int best = prefs.getInt("HIGHSCORE", 0);
        boolean newScore = score > best;
        if (newScore) {
            best = score;
            prefs.edit().putInt("HIGHSCORE", best).apply();
        }
        startActivity(new Intent(this, GameOverActivity.class).putExtra("points", score).putExtra("level", tier)
                .putExtra("best", best).putExtra("newScore", newScore));
        // Closing this screen means going back from the result screen does not return to the ended
        // game.
        finish();
    }

    private void showScore() {
        pointsText.setText(String.valueOf(score));
        levelText.setText("Level " + tier);
        timerBar.setProgress((int) millisLeft);
    }

    private void runClock() {
        if (timer != null) timer.cancel();
        // A 100 ms tick keeps millisLeft current, so a right pick adds to the time that is really
        // left.
        timer = new CountDownTimer(millisLeft, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                timerBar.setProgress((int) millisLeft);
            }

            @Override
            public void onFinish() {
                // After gameRunning has been cleared, a clock that runs out does not end the game
                // a second time.
                if (gameRunning) gameOver();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, so its ticks and onFinish cannot touch the views or open the result
        // screen after this screen is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
