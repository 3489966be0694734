/*
 * Builds the home screen in initLayout. It sets up a spinner whose first row shows the balance, a
 * seven-page ViewPager with matching tab icons, and a home presenter and a notification presenter,
 * both attached to this activity. The balance always comes from shared: each resume reads it, and
 * a referral credit writes the new value there before the display refreshes. Server replies come
 * back through the HomeView, NotifyView and ReLoginView callbacks.
 */
package com.priralix.core.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;

import com.astuetz.PagerSlidingTabStrip;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;
import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.getcoin.MainGetCoinFragment;
import com.priralix.core.getmore.GetMoreFragment;
import com.priralix.core.getmore.GuideInstallApp2Fragment;
import com.priralix.core.history.HistoryActivity;
import com.priralix.core.home.adapter.ClickCoinAdapter;
import com.priralix.core.home.adapter.HomeAdapter;
import com.priralix.core.home.adapter.OnClickCoin;
import com.priralix.core.home.entity.AccountReferral;
import com.priralix.core.home.entity.ViewPagerTab;
import com.priralix.core.home.model.HomeModel;
import com.priralix.core.home.presenter.HomePresenter;
import com.priralix.core.home.view.HomeView;
import com.priralix.core.listgame.ListGameFragment;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.lucky.LuckyWheelFragment;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.core.notify.entity.NotifyEntity;
import com.priralix.core.notify.model.NotifyDatabase;
import com.priralix.core.notify.model.NotifyModel;
import com.priralix.core.notify.presenter.NotifyPresenter;
import com.priralix.core.payment.RewardFragment;
import com.priralix.core.profile.ProfileFragment;
import com.priralix.core.notify.view.NotifyView;
import com.priralix.notification.NotificationService;
import com.priralix.utilities.CommonUtilities;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;
import com.priralix.utilities.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home screen: the coin total above the tabs of every area. On start it checks for an app
 * update and, when configured, for a VPN or proxy, fetches the notifications and starts the
 * daily reminder service.
 */
public class MainActivity extends BaseActivity implements HomeView, NotifyView, ReLoginView, OnClickCoin {

    /**
     * Backs the spinner. Index 0 holds the formatted balance and index 1 the History label, and
     * clickCoinHistory relies on this order.
     */
    private final ArrayList<String> coinRows = new ArrayList<>();
    private ClickCoinAdapter coinAdapter;
    private HomePresenter presenter;
    private String referralCode;
    /**
     * Kept so updateNotifyBadge can change the profile tab's count without searching the tab list.
     */
    private ViewPagerTab profileTab;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_main;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_main);
        toolbar.setTitle(R.string.app_name);
        // The coin total heads a drop-down whose History row opens the history screen.
        coinRows.add("");
        coinRows.add(getString(R.string.history));
        // The empty first row is a placeholder until updateTotalCoin, called later in initLayout,
        // writes the balance into it.
        coinAdapter = new ClickCoinAdapter(this, coinRows);
        coinAdapter.setOnClickCoin(this);
        ((Spinner) findViewById(R.id.sp_total_coin)).setAdapter(coinAdapter);

        ArrayList<ViewPagerTab> tabs = new ArrayList<>();
        // Each fragment is added together with its tab entry, so pages and tab icons share
        // positions. Adding one without the other would shift every later tab.
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager(), this, tabs);
        adapter.addFragment(new MainGetCoinFragment(), getString(R.string.get_coin));
        tabs.add(new ViewPagerTab(R.drawable.ic_tab_get_coin, 0));
        adapter.addFragment(new GetMoreFragment(), getString(R.string.get_more));
        tabs.add(new ViewPagerTab(R.drawable.ic_tab_get_more, 0));
        adapter.addFragment(new LuckyWheelFragment(), getString(R.string.lucky_wheel));
        tabs.add(new ViewPagerTab(R.drawable.ic_tab_lucky, 0));
        adapter.addFragment(new ListGameFragment(), getString(R.string.games));
        tabs.add(new ViewPagerTab(R.drawable.ic_tab_games, 0));
        adapter.addFragment(new RewardFragment(), getString(R.string.reward));
        tabs.add(new ViewPagerTab(R.drawable.ic_tab_reward, 0));
        adapter.addFragment(new ProfileFragment(), getString(R.string.profile));
        profileTab = new ViewPagerTab(R.drawable.ic_tab_profile, 0);
        tabs.add(profileTab);
        adapter.addFragment(new GuideInstallApp2Fragment(), getString(R.string.second_app));
        tabs.add(new ViewPagerTab(R.drawable.ic_tab_second_app, 0));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_main);
        viewPager.setAdapter(adapter);
        ((PagerSlidingTabStrip) findViewById(R.id.tab_main)).setViewPager(viewPager);
        // The balance is shown before any request is made, using the value already in shared.
        updateTotalCoin();

        presenter = new HomePresenter(new HomeModel());
        presenter.attachView(this);
        presenter.checkAppUpdate(this, configPre);
        if (configPre.getEnableCheckVpn()) {
            // The check URL is the offer feed's base string, followed by check?ip= and the stored
            // user IP appended as it is. A proxy verdict comes back in useProxyResult.
            presenter.checkVpnAndProxy(getString(R.string.offer_feed_url) + "check?ip=" + shared.getUserIP());
        }
        NotifyPresenter notifyPresenter = new NotifyPresenter(new NotifyModel());
        notifyPresenter.attachView(this);
        // The reply arrives in notifyFromServerSuccess, which stores the notifications and
        // refreshes the badge.
        notifyPresenter.notifyFromServer(shared);
        // This runs on every initLayout. Android delivers each call to the running service's
        // onStartCommand instead of creating a second instance.
        startService(new Intent(this, NotificationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balance and badge are refreshed on each resume, so values that other screens saved to
        // shared or to the notification database appear when the user returns here.
        updateTotalCoin();
        updateNotifyBadge();
    }

    /** Shows the count of unread notifications on the profile tab. */
    private void updateNotifyBadge() {
        // The count comes from the local notification database. The tab strip then redraws so the
        // new count appears.
        profileTab.notifications = new NotifyDatabase(this).countNotify();
        ((PagerSlidingTabStrip) findViewById(R.id.tab_main)).notifyDataSetChanged();
    }

    public void updateTotalCoin() {
        // The balance is stored as text and parsed here, so a non-numeric value throws
        // NumberFormatException.
        coinRows.set(0, CommonUtilities.formatPoint(Integer.parseInt(shared.getBalance())));
        coinAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickCoinHistory(int position) {
        // Position 0 is the balance row itself, so only the History row at position 1 opens a
        // screen.
        if (position == 1) startActivity(new Intent(this, HistoryActivity.class));
    }

    public void openDialogReferralCode() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_referral_code)
                .setView(input)
                .setPositiveButton(R.string.act_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The code is trimmed and kept in a field so reLoginSuccess can send it
                        // again after the session is renewed.
                        referralCode = input.getText().toString().trim();
                        presenter.referralCode(referralCode, shared);
                    }
                })
                .setNegativeButton(R.string.act_cancel, null)
                .show();
    }

    @Override
    public void referralCodeSuccess(AccountReferral accountReferral) {
        // The server's new balance is saved before updateTotalCoin runs, because updateTotalCoin
        // reads the balance from shared.
        shared.saveBalance(accountReferral.getBalance());
        shared.saveIsReferralCode(true);
        updateTotalCoin();
        // The coin count in the toast is the Constant value, not a number from the server's reply.
        EMManager.getInstance().showToastSuccess(context, getString(R.string.referral_code_success, Constant.referralCoin));
    }

    @Override
    public void useProxyResult() {
        Util.showDialogVPN(this);
    }

    @Override
    public void notifyFromServerSuccess(String listNotifyResult) {
        try {
            // The reply's data array is parsed into NotifyEntity items, and each one is added to
            // the database. A reply without data throws JSONException, which is only logged and
            // leaves the badge unchanged.
            NotifyEntity[] notifies = new Gson().fromJson(new JSONObject(listNotifyResult).getJSONArray("data").toString(), NotifyEntity[].class);
            NotifyDatabase database = new NotifyDatabase(this);
            for (NotifyEntity notify : notifies) {
                database.addNotify(notify);
            }
            updateNotifyBadge();
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    @Override
    public void errorLoading(String err) {
        EMManager.getInstance().showToastError(context, err);
    }

    /**
     * Receives the message of an expired session: logs in again, then reLoginSuccess retries.
     */
    @Override
    public void errorByUser(String contentError) {
        // A new ReLoginPresenter is created for each expired-session message and attached to this
        // activity, so reLoginSuccess receives its result.
        ReLoginPresenter reLoginPresenter = new ReLoginPresenter(new ReLoginModel(), shared);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    @Override
    public void reLoginSuccess(String result) {
        // This always resends the referral code, whichever request reported the expired session.
        // referralCode is null if no code has been entered since this activity was created.
        presenter.referralCode(referralCode, shared);
    }
}
