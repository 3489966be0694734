/*
 * Runs the daily check-in screen: it shows the configured coin reward, lets the user claim it once
 * per 24 hours and counts down to the next claim. The time of the last claim lives in shared
 * storage; initLayout and dailyLogin both compare it plus ONE_DAY with the clock, and a successful
 * claim stores the new time. Claims go through GetMorePresenter, which replies via
 * addCoinDailyLoginSuccess, errorLoading or errorByUser; errorByUser triggers a re-login whose
 * success sends the claim again. CounterClass updates the top title each second until the wait
 * ends.
 */
package com.priralix.core.getmore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.getmore.model.GetMoreModel;
import com.priralix.core.getmore.presenter.GetMorePresenter;
import com.priralix.core.getmore.view.GetMoreView;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.InternetConnect;
import com.priralix.utilities.MixUtils;
import com.emgnologin.appv1.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyLoginActivity extends BaseActivity implements GetMoreView, ReLoginView {
    @BindView(R.id.txt_title_top) TextView txtTitleTop;
    @BindView(R.id.tool_daily_login) Toolbar toolDailyLogin;
    @BindView(R.id.txt_coin_daily) TextView txtCoinDaily;
    @BindView(R.id.txt_title_bottom) TextView txtTitleBottom;

    /**
     * One day in milliseconds, 86,400,000, which fits in an int; added to a long timestamp, it is
     * widened before the sum.
     */
    private final int ONE_DAY = 24 * 60 * 60 * 1000;
    private ProgressDialog progressDialog;
    private GetMoreModel model;
    private GetMorePresenter presenter;
    private int coinCheckInDaily;
    private android.app.AlertDialog alertDialogSuccess;
    private CounterClass counter;


    @Override
    public int getLayoutActivity() {
        return R.layout.fragment_daily_login;
    }

    @Override
    public void initLayout() {
        initToolBar();
        coinCheckInDaily = configPre.getDailyCheckinCoin();
        txtTitleBottom.setText(String.format(getString(R.string.daily_title_bottom), coinCheckInDaily));
        txtCoinDaily.setText("+" + String.valueOf(coinCheckInDaily));
        // A stored time of 0 means no check-in has been recorded, so the claim is available.
        if (shared.getTimeDailyLogin() == 0) {
            txtTitleTop.setText("You will receive " + coinCheckInDaily + " coins when checking in." );
        } else {
            if (shared.getTimeDailyLogin() + ONE_DAY <= System.currentTimeMillis()) {
                txtTitleTop.setText("You will receive " + coinCheckInDaily + " coins when checking in." );
            } else {
                long currentTime = System.currentTimeMillis();
                // The remaining wait is the last check-in plus one day minus now: a check-in 20
                // hours ago leaves 14,400,000 ms, four hours, for the countdown.
                long timeAfter24h = ONE_DAY + shared.getTimeDailyLogin() - currentTime;
                counter = new CounterClass(timeAfter24h, 1000);
                counter.start();
            }
        }
        model = new GetMoreModel();
        presenter = new GetMorePresenter(model);
        presenter.attachView(this);
    }


    /**
     * init Toolbar
     */
    private void initToolBar() {
        toolDailyLogin.setNavigationIcon(R.drawable.ic_back);
        toolDailyLogin.setTitle(getString(R.string.daily_login));
        setSupportActionBar(toolDailyLogin);
        toolDailyLogin.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_check_in)
    public void dailyLogin() {
        // Same one-day test as initLayout, so a stored time of 0 allows the claim.
        if (shared.getTimeDailyLogin() + ONE_DAY <= System.currentTimeMillis()) {
            // Without a network the tap does nothing and shows no message; with one, the progress
            // dialog stays up until a presenter callback dismisses it.
            if (InternetConnect.isNetwork(context)) {
                progressDialog = ProgressDialog.show(context, "Daily Rewards", "Please wait ...");
                presenter.addCoinDailyLogin(context, shared);
            }
        } else {
            EMManager.getInstance().showToastError(context, "Sorry, You have checked in today");
        }
    }

    @Override
    public void errorLoading(String error) {
        // progressDialog is the one opened by dailyLogin, so this callback expects a claim to have
        // been started from this screen.
        progressDialog.dismiss();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(getString(R.string.result));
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
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, shared);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void reLoginSuccess(String response) {
        // Sends the claim again after a re-login; the progress dialog from dailyLogin is still
        // showing, and the next callback dismisses it.
        presenter.addCoinDailyLogin(context, shared);
    }

    @Override
    public void addCoinOpenAppSuccess(String response) {

    }

    @Override
    public void addCoinDailyLoginSuccess(String response) {
        try {
            // The progress dialog is closed and the analytics event sent before parsing, so a
            // response that is not JSON closes the dialog but records no check-in time.
            progressDialog.dismiss();
            MixUtils.sendAnalytic(context, "User.daily_check_in", "action", "User.daily_check_in");
            JSONObject data = new JSONObject(response);
            // The check-in time is recorded as the reward arrives, however the dialog is closed.
            shared.saveTimeDailyLogin(System.currentTimeMillis());
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(getString(R.string.result));
            alertDialogBuilder.setMessage("You receive +" + coinCheckInDaily + " coins");
            alertDialogBuilder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Accept starts the countdown.
                    long currentTime = System.currentTimeMillis();
                    // Rebuilt from the stored time, so the countdown starts near a full day and is
                    // shorter by however long the dialog stayed open.
                    long timeAfter24h = ONE_DAY + shared.getTimeDailyLogin() - currentTime;
                    counter = new CounterClass(timeAfter24h, 1000);
                    counter.start();
                    alertDialogSuccess.dismiss();
                }
            });
            alertDialogSuccess = alertDialogBuilder.create();
            alertDialogSuccess.show();
            // Balance is saved last; if the key is missing, the time is already stored and the
            // dialog shown, but the balance is not updated.
            shared.saveBalance(data.getString("balance"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addMoreCoinSuccess(String response) {

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onTick stops writing to the title after the screen is gone; counter
        // stays null when no countdown was started.
        if (counter != null) counter.cancel();
        super.onDestroy();
    }


    /**
     * time count down
     */
    class CounterClass extends CountDownTimer {

        CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Splits the remaining time into hours, leftover minutes and leftover seconds:
            // 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds,
            // formatted together with the coin count.
            String getTimeHMS = String.format(getString(R.string.daily_title_top),
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                    coinCheckInDaily
            );
            txtTitleTop.setText(getTimeHMS);
        }

        @Override
        public void onFinish() {
            // Once the wait ends, the title returns to the ready message; whether the check-in
            // button pays out is decided by the time test in dailyLogin, not by this timer.
            txtTitleTop.setText("You will receive " + coinCheckInDaily + " coins when checking in.");
        }
    }
}
