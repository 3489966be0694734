/*
 * Shows a prize wheel whose slices come from a stored comma-separated coin list, lets the user
 * spin it once per stored cooldown, and reports the prize to the server. A click checks the
 * cooldown and spins to a random slice. When the wheel stops, the landed coin value goes through
 * the presenter. The server's reply either updates the stored balance, shows an error, or, for a
 * session error, starts a re-login that resends the same value. The last spin time in shared
 * preferences drives both the spin check and the on-screen countdown.
 */
package com.priralix.core.lucky;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseActivity;
import com.priralix.base.BaseFragment;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.core.lucky.model.LuckyWheelModel;
import com.priralix.core.lucky.presenter.LuckyWheelPresenter;
import com.priralix.core.lucky.view.LuckyWheelView;
import com.priralix.utilities.CommonUtilities;
import com.priralix.utilities.L;
import com.priralix.widget.wheel.LuckyWheel;
import com.priralix.widget.wheel.OnLuckyWheelReachTheTarget;
import com.priralix.widget.wheel.WheelItem;
import com.emgnologin.appv1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyWheelFragment extends BaseFragment implements ReLoginView, LuckyWheelView {

    @BindView(R.id.btn_rotate)
    ImageView btnRotate;

    @BindView(R.id.lucky_wheel)
    LuckyWheel luckyWheel;

    @BindView(R.id.txt_time_count)
    TextView txtTimeCount;

    private LuckyWheelPresenter presenter;
    private LuckyWheelModel model;

    private List<WheelItem> wheelItems;

    /**
     * Coin value of the slice the wheel last stopped on; reLoginSuccess resends it, so it must be
     * kept until the server accepts it.
     */
    private String coinLuckyWheel;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_luckey_wheel;
    }

    @Override
    public void initLayout() {
        // The presenter gets its model and is attached before any spin can happen, so server
        // replies reach this fragment's callbacks.
        model = new LuckyWheelModel();
        presenter = new LuckyWheelPresenter(model);
        presenter.attachView(this);

        initLuckyWheel();
        updateTimeCount();
    }

    private void initLuckyWheel() {
        wheelItems = new ArrayList<>();
        // Each comma-separated entry becomes one slice in list order, so the stored string sets
        // both the slice count and the coin labels.
        String[] arrCoinOnWheel = sharedP.getCoinOnLuckyWheel().split(",");

        for (int i = 0; i < arrCoinOnWheel.length; i++) {
            // Slice color depends only on its position: the listed indices get fixed colors, and
            // any other index, including any past 15, stays white; for example index 4 gets
            // #8f1607 and index 16 gets #ffffff.
            int color = Color.parseColor("#ffffff");
            if (i == 0 || i == 2 || i == 5 || i == 8 || i == 10 || i == 13){
                color = Color.parseColor("#ebd80f");
            }

            if (i == 1 || i == 7){
                color = Color.parseColor("#0067d3");
            }

            if (i == 4){
                color = Color.parseColor("#8f1607");
            }

            if (i == 14){
                color = Color.parseColor("#6d0aa2");
            }

            if (i == 11){
                color = Color.parseColor("#ec4a3e");
            }

            if (i == 3 || i == 6 || i == 9 || i == 12 || i == 15){
                color = Color.parseColor("#429900");
            }

            // Every slice shows the launcher icon, decoded again for each slice; only color and
            // coin label differ.
            wheelItems.add(new WheelItem(color,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), arrCoinOnWheel[i]));
        }

        luckyWheel.addWheelItems(wheelItems);

        luckyWheel.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget(WheelItem wheelItem) {
                // The wheel can stop after the host activity has started closing; then no dialog
                // is shown and nothing is sent.
                if (((BaseActivity) context).isFinishing()) {
                    return;
                }

                // Re-enables the button disabled in rotateWheel and shows the loading dialog that
                // luckyWheelSuccess or errorLoading later dismisses.
                btnRotate.setEnabled(true);
                dialogLoading.show();
                coinLuckyWheel = wheelItem.getValueCoin();
                presenter.addCoinLuckyWheel(sharedP, coinLuckyWheel);
            }
        });
    }

    @OnClick(R.id.btn_rotate)
    public void clickRotate(View view) {
        switch (view.getId()) {
            case R.id.btn_rotate:
                rotateWheel();
                break;
        }
    }

    private void rotateWheel() {
        // Milliseconds since the saved last spin are compared with the cooldown given in hours; a
        // 24-hour cooldown is 86,400,000 ms, and spinning is allowed only once strictly more than
        // that has passed.
        long timeCurrent = System.currentTimeMillis() - sharedP.getTimeLuckyWheel();
        long timePerRotate = sharedP.getTimeComeBackLuckyWheel() * 60 * 60 * 1000;
        if (timePerRotate < timeCurrent) {
            // Disabling the button blocks a second spin while this one runs.
            btnRotate.setEnabled(false);
            // nextInt(size) + 1 yields 1 to size, for example 1 to 16 for sixteen slices, never 0.
            int random = new Random().nextInt(wheelItems.size()) + 1;
            luckyWheel.rotateWheelTo(random);
        } else {
            // Reached while the cooldown has not passed, including when elapsed time exactly
            // equals it.
            showPopupDrawn();
        }
    }

    private void showPopupDrawn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(getString(R.string.already_drawn));
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void updateTimeCount() {
        long timeCurrent = System.currentTimeMillis() - sharedP.getTimeLuckyWheel();
        long timePerRotate = sharedP.getTimeComeBackLuckyWheel() * 60 * 60 * 1000;
        // Same elapsed-versus-cooldown check as rotateWheel: a countdown runs only while time
        // remains.
        if (timeCurrent < timePerRotate) {
            long time = timePerRotate - timeCurrent;
            L.e("time", timePerRotate + " " + timeCurrent + " " + time + " " + TimeZone.getDefault());

            // Ticks once a second; each call starts a new timer, and luckyWheelSuccess calls this
            // method again after every successful spin.
            new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // getString needs an attached fragment, so ticks and the finish arriving after
                    // detachment are skipped.
                    if (isAdded()) {
                        // Hours, then the minutes and seconds left after whole hours and whole
                        // minutes are removed; for example 3,725,000 ms gives 1, 2 and 5. A fourth
                        // argument, 0, is also passed.
                        String timeCount = String.format(getString(R.string.count_down_lucky),
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)), 0);
                        txtTimeCount.setText(timeCount);
                    }
                }

                @Override
                public void onFinish() {
                    if (isAdded()) {
                        txtTimeCount.setText(getString(R.string.drawn_lucky_wheel));
                    }
                }
            }.start();

        } else {
            // The cooldown has already passed, so the ready text is shown without starting a
            // timer.
            txtTimeCount.setText(getString(R.string.drawn_lucky_wheel));
        }
    }

    @Override
    public void errorLoading(String error) {
        // Dismissed only when showing, since this error can arrive without a loading dialog up.
        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_error);
        builder.setTitle(context.getString(R.string.error));
        builder.setMessage(error);
        builder.setPositiveButton(context.getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void errorByUser(String error) {
        // A session error gets a fresh re-login; when it succeeds, reLoginSuccess resends the
        // stored coin value.
        ReLoginModel reLoginModel = new ReLoginModel();
        ReLoginPresenter reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    @Override
    public void luckyWheelSuccess(JSONObject object) {
        try {
            dialogLoading.dismiss();

            // The gain is the server's new balance minus the stored one, taken before the stored
            // balance is overwritten; 650 from the server and 500 stored gives 150. Only
            // JSONException is caught below, so a non-numeric balance is not handled by this
            // catch.
            int coinAdded = Integer.parseInt(object.getString("balance")) - Integer.parseInt(sharedP.getBalance());

            sharedP.saveBalance(object.getString("balance"));

            // The reply may come after the fragment left its screen, so the texts and the home
            // screen are taken from the activity it was created in.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.congratulations));
            builder.setIcon(R.mipmap.ic_launcher);
            // The message joins the gained amount with the new total, which is read back from
            // preferences right after saving.
            builder.setMessage(String.format(context.getString(R.string.click_get_coin_success), String.valueOf(coinAdded))
                    + String.format(context.getString(R.string.coin_your_account),
                    CommonUtilities.formatPoint(Integer.parseInt(sharedP.getBalance()))));
            builder.setPositiveButton(context.getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

            ((MainActivity) context).updateTotalCoin();
            // Saving the spin time starts the cooldown that rotateWheel checks, and the following
            // updateTimeCount call shows its countdown.
            sharedP.saveTimeLuckyWheel(System.currentTimeMillis());

            updateTimeCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reLoginSuccess(String result) {
        // Retries the same request with the coin value kept from the last stop, without a new
        // spin.
        presenter.addCoinLuckyWheel(sharedP, coinLuckyWheel);
    }
}
