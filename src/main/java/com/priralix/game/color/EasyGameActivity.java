/*
 * Runs the easy round of the color game. After the shared setup, each round paints both buttons
 * the same random color, one fully opaque and the other 70 alpha steps lighter, with the lighter
 * one placed at random. Taps count only while gameRunning is set. The tapped button's alpha is
 * compared with the other's to award points or end the game, and then the buttons are recolored
 * for the next round. Back opens a confirmation dialog instead of leaving at once.
 */
package com.priralix.game.color;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.priralix.game.color.util.BetterColor;
import com.emgnologin.appv1.R;

public class EasyGameActivity extends ColorPhunGameActivity {
    private Button topBtn, bottomBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_easy_game);

        setupGame();

        pointsStep = timerStep = 2;
        gameMode = GameMode.EASY;

        // Retrieve buttons from layout
        topBtn = (Button) findViewById(R.id.top_button);
        bottomBtn = (Button) findViewById(R.id.bottom_button);

        // Add the current instance as ClickListener
        topBtn.setOnClickListener(this);
        bottomBtn.setOnClickListener(this);

        setupViews();

        randomizeColors();

        startGame();
    }

    @Override
    public void onClick(View v) {
        // Taps after the game has stopped are ignored, so they neither score nor recolor the
        // buttons.
        if (!gameRunning) return;
        onButtonChosen(v);
        randomizeButtonColors();
    }

    @Override
    protected void randomizeButtonColors() {
        // Base alpha value
        int alpha = 255;
        // Color.rgb drops any alpha the parsed color carried, so the only alpha difference between
        // the buttons is the one set below.
        int baseColor = Color.parseColor(BetterColor.getColor());
        int color = Color.rgb(Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        int alphaVariation = 70; // Variation between colors

        // Each button has an even chance of getting full alpha 255, and the other gets 185 (255
        // minus 70).
        if (Math.random() > .5) {
            topBtn.setBackgroundColor(Color.argb(alpha, Color.red(color),
                    Color.green(color), Color.blue(color)));
            bottomBtn.setBackgroundColor(Color.argb(alpha - alphaVariation, Color.red(color),
                    Color.green(color), Color.blue(color)));
        } else {
            topBtn.setBackgroundColor(Color.argb(alpha - alphaVariation, Color.red(color),
                    Color.green(color), Color.blue(color)));
            bottomBtn.setBackgroundColor(Color.argb(alpha, Color.red(color),
                    Color.green(color), Color.blue(color)));
        }
    }

    @Override
    protected void onButtonChosen(View view) {
        final View that = view;
        // Any view other than topBtn makes topBtn the button it is compared against.
        final Button other = (that == topBtn) ? bottomBtn : topBtn;
        // The casts rely on randomizeButtonColors having set each background with
        // setBackgroundColor, which leaves a ColorDrawable.
        ColorDrawable ba = (ColorDrawable) that.getBackground();
        ColorDrawable bb = (ColorDrawable) other.getBackground();
        int alphaa = Color.alpha(ba.getColor());
        int alphab = Color.alpha(bb.getColor());

        // The lighter button is the right answer. Tapping the one at 185 against 255 scores, and
        // tapping the 255 one ends the game.
        if (alphaa < alphab)
            updatePoints();
        else gameOver();
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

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

        AlertDialog dialog = builder.show();
        dialog.show();
    }
}
