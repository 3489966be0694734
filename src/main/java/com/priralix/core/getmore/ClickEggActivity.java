/*
 * Runs a tap-counting screen: each press on the image lowers a persisted counter, shows it on the
 * flip meter and floats a "+1" label up from the touch point. A comma-separated setting from
 * shared storage gives the clicks needed per reward and the coins paid. Each time the clicks made
 * reach a multiple of the first value, the image is refreshed and the presenter is asked to credit
 * the second. The presenter answers through updateCoinClickSuccess, errorLoading or errorByUser;
 * errorByUser starts a re-login whose success repeats the credit request. The touch listener
 * relies on the presenter, setting array and media player that initLayout sets up.
 */
package com.priralix.core.getmore;

import android.animation.Animator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.core.getmore.model.ClickCoinModel;
import com.priralix.core.getmore.presenter.ClickCoinPresenter;
import com.priralix.core.getmore.view.ClickCoinView;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.widget.animation.Techniques;
import com.priralix.widget.animation.YoYo;
import com.priralix.widget.count.Flipmeter;
import com.emgnologin.appv1.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * click the egg to get coin
 */
public class ClickEggActivity extends BaseActivity implements ClickCoinView, ReLoginView {
    @BindView(R.id.tool_bar_click) Toolbar toolBarClick;
    @BindView(R.id.img_character_click) ImageView imgCharacterClick;
    @BindView(R.id.rl_click_more) RelativeLayout rlClickMore;
    @BindView(R.id.flip_meter) Flipmeter flipMeter;
    @BindView(R.id.txt_recharge_coin) TextView txtRechargeCoin;

    private ClickCoinModel model;
    private ClickCoinPresenter presenter;
    /**
     * valueClick counts down from the stored click total and is saved after every press;
     * clickValueServer is the first setting value, both the number of clicks between rewards and
     * the step size of the egg images.
     */
    private int valueClick = 0, clickValueServer;
    /**
     * Index 0 holds the clicks needed per reward and index 1 the coins credited; the stored string
     * must hold at least two comma-separated integers, the first nonzero because it is used as a
     * divisor.
     */
    private String[] clickSetting;
    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_click_egg;
    }

    @Override
    public void initLayout() {
        // The saved value is read before initClick, so the meter and the first egg image reflect
        // progress from earlier visits.
        valueClick = shared.getCoinClicked();
        flipMeter.setValue(valueClick, true, true);
        model = new ClickCoinModel();
        presenter = new ClickCoinPresenter(model);
        presenter.attachView(this);
        initClick();
        toolBarClick.setNavigationIcon(R.drawable.ic_back);
        toolBarClick.setTitle(R.string.click_get_coin);
        setSupportActionBar(toolBarClick);
        toolBarClick.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mediaPlayer = MediaPlayer.create(this, R.raw.click_egg);
        mediaPlayer.setLooping(false);
    }

    private void initClick() {
        clickSetting = shared.getCoinsOnClickEgg().split(",");
        clickValueServer = Integer.parseInt(clickSetting[0]);
        // Clicks made so far are 1000000 minus the stored counter, so the image matches the
        // progress reached before this visit.
        int counter = 1000000 - shared.getCoinClicked();
        initImageEgg(counter);
        txtRechargeCoin.setText(String.format(getString(R.string.recharge_click), clickSetting[0], clickSetting[1]));
        imgCharacterClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    valueClick--;
                    mediaPlayer.start();
                    // Worked example with setting "100,5": valueClick goes from 999901 to 999900,
                    // so counter becomes 100; 100 % 100 is 0, so the image is refreshed and 5
                    // coins are requested, and the next reward comes at 200.
                    int counter = 1000000 - valueClick;
                    if (counter % Integer.parseInt(clickSetting[0]) == 0){
                        initImageEgg(counter);
                        presenter.updateCoinAfterClick(shared, Integer.parseInt(clickSetting[1]));

                    }

                    // Saved on every press, so clicks are kept even if no reward request is ever
                    // answered.
                    shared.saveCoinClicked(valueClick);
                    flipMeter.setValue(valueClick, true, true);
                    float x = ev.getX(), y = ev.getY();
                    // Each press adds its own label to rlClickMore, and the listener below removes
                    // it when its five-second, 500-pixel rise ends, so labels do not pile up in
                    // the layout.
                    final TextView clickText = new TextView(context);
                    clickText.setText("+1");
                    clickText.setTextSize(16);
                    clickText.setX(x);
                    clickText.setY(y);
                    rlClickMore.addView(clickText);
                    animationClick(imgCharacterClick);
                    TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, -500);
                    translateAnim.setDuration(5000);
                    translateAnim.setFillAfter(true);
                    translateAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rlClickMore.removeView(clickText);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    clickText.startAnimation(translateAnim);
                }
                // Returning false leaves the event unconsumed; only ACTION_DOWN does any work
                // above.
                return false;
            }
        });
    }

    /**
     * Picks the egg image from how many whole reward steps counter covers, capped at ten: with
     * clickValueServer 100, counter 350 gives ic_egg_3 and 1200 gives ic_egg_10. Below one step no
     * branch matches and the current image is kept.
     */
    private void initImageEgg(int counter) {
        if (counter >= clickValueServer * 10) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_10);
        } else if (counter >= clickValueServer * 9) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_9);
        } else if (counter >= clickValueServer * 8) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_8);
        } else if (counter >= clickValueServer * 7) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_7);
        } else if (counter >= clickValueServer * 6) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_6);
        } else if (counter >= clickValueServer * 5) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_5);
        } else if (counter >= clickValueServer * 4) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_4);
        } else if (counter >= clickValueServer * 3) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_3);
        } else if (counter >= clickValueServer * 2) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_2);
        } else if (counter >= clickValueServer) {
            imgCharacterClick.setImageResource(R.drawable.ic_egg_1);
        }
    }

    /**
     * Plays a 500 ms pulse on v and keeps imgCharacterClick disabled while it runs; Android does
     * not call a touch listener on a disabled view, so presses during the pulse are neither
     * counted nor rewarded.
     */
    private void animationClick(View v) {
        YoYo.with(Techniques.Pulse).duration(500).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imgCharacterClick.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imgCharacterClick.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(v);
    }

    /**
     * Repeats the credit request for the configured coin amount once the re-login started by
     * errorByUser succeeds.
     */
    @Override
    public void reLoginSuccess(String response) {
        presenter.updateCoinAfterClick(shared, Integer.parseInt(clickSetting[1]));
    }

    @Override
    public void errorLoading(String error) {
        // dialogLoading is inherited from BaseActivity; it is dismissed only if showing, so the
        // error dialog does not sit over a spinner.
        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setIcon(R.drawable.ic_error);
        alertDialogBuilder.setTitle(getString(R.string.error));
        alertDialogBuilder.setMessage(error);
        alertDialogBuilder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * login again
     */
    @Override
    public void errorByUser(String error) {
        // Builds a separate re-login presenter with this activity as its view, so its success
        // returns through reLoginSuccess; the local names shadow the fields and leave the coin
        // presenter untouched.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, shared);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void updateCoinClickSuccess(JSONObject data) {
        try {
            // The balance is saved before the dialog is built; if the key is missing, a
            // JSONException skips both the save and the dialog and is only printed.
            String balance = data.getString("balance");
            shared.saveBalance(balance);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.congratulations));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setMessage(String.format(getString(R.string.click_get_coin_success), clickSetting[1])
                    + String.format(getString(R.string.coin_your_account), data.getString("balance")));
            alertDialogBuilder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialogBuilder.create().show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any sound still playing when the screen goes away, and frees the player.
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
