/*
 * Shows three leaderboards in tabs. initLayout shows a loading dialog and asks TopCoinPresenter
 * for the data. topCoinSuccess turns the top_total, top_week and top_month arrays into entity
 * lists and hands each to its own fragment. The fragments join a pager adapter in that order
 * before the tabs are bound. An errorByUser reply starts a re-login whose success repeats the
 * request, while errorLoading only closes the dialog.
 */
package com.priralix.core.top;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.base.BaseFragment;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.core.top.entity.TopCoinEntity;
import com.priralix.core.top.model.TopCoinModel;
import com.priralix.core.top.presenter.TopCoinPresenter;
import com.priralix.core.top.view.TopCoinView;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopCoinActivity extends BaseActivity implements ReLoginView, TopCoinView {

    @BindView(R.id.vp_main_top_coin)
    ViewPager vp_main_top_coin;
    @BindView(R.id.tab_main_top_coin)
    TabLayout tab_main_top_coin;
    @BindView(R.id.tb_top_coin)
    Toolbar tbTopCoin;
    /**
     * Rebuilt on each successful load; tab positions follow the order of the addFragment calls.
     */
    private AllTopCoinAdapter adapter;
    private TopCoinPresenter presenter;
    private TopCoinModel model;

    private TopWeekFragment topWeekFragment;
    private TopMonthFragment topMonthFragment;
    private TopTotalFragment topTotalFragment;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_top_coin;
    }

    @Override
    public void initLayout() {
        // The dialog is closed only by topCoinSuccess or errorLoading; an errorByUser reply leaves
        // it showing through the re-login.
        dialogLoading.show();
        initToolBar();
        model = new TopCoinModel();
        presenter = new TopCoinPresenter(model);
        presenter.attachView(this);
        // shared comes from BaseActivity and carries the session the request needs.
        presenter.topCoin(shared);
    }

    @Override
    public void errorLoading(String errorMessage) {
        dialogLoading.dismiss();
    }

    @Override
    public void errorByUser(String errorMessage) {
        // Re Login
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, shared);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void topCoinSuccess(JSONObject result) {
        dialogLoading.dismiss();
        adapter = new AllTopCoinAdapter(getSupportFragmentManager());
        topTotalFragment = new TopTotalFragment();
        // If any of the three arrays is missing, the exception stops the remaining tabs and the
        // adapter is never set on the pager.
        try {
            addTopFragment(result.getJSONArray("top_total"), 1);
            addTopFragment(result.getJSONArray("top_week"), 2);
            addTopFragment(result.getJSONArray("top_month"), 3);
            vp_main_top_coin.setAdapter(adapter);
            tab_main_top_coin.setupWithViewPager(vp_main_top_coin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each array element into a TopCoinEntity, then i picks the tab: 1 total, 2 week, 3
     * month; any other value builds the list but adds no tab. A missing field in any element
     * throws before that array's tab is added.
     */
    private void addTopFragment(JSONArray topJson, int i) throws JSONException {
        ArrayList<TopCoinEntity> listTops = new ArrayList<>();
        for (int j = 0; j < topJson.length(); j++) {
            TopCoinEntity item = new TopCoinEntity();
            JSONObject obj = topJson.getJSONObject(j);
            item.setAvatar_url(obj.getString("avatar_url"));
            item.setCoins(obj.getString("coins"));
            item.setOrder(obj.getInt("order"));
            item.setUser_name(obj.getString("user_name"));
            listTops.add(item);
        }
        // add to fragment
        if (i == 1) {
            // top total
            topTotalFragment = new TopTotalFragment();
            topTotalFragment.setListTops(listTops);
            adapter.addFragment(topTotalFragment, getString(R.string.top_total));
        } else if (i == 2) {
            // top week
            topWeekFragment = new TopWeekFragment();
            topWeekFragment.setListTops(listTops);
            adapter.addFragment(topWeekFragment, getString(R.string.top_week));
        } else if (i == 3) {
            // top month
            topMonthFragment = new TopMonthFragment();
            topMonthFragment.setListTops(listTops);
            adapter.addFragment(topMonthFragment, getString(R.string.top_month));
        }
    }

    @Override
    public void reLoginSuccess(String result) {
        // Repeats the leaderboard request with the refreshed session in shared.
        presenter.topCoin(shared);
    }

    private void initToolBar() {
        tbTopCoin.setNavigationIcon(R.drawable.ic_back);
        tbTopCoin.setTitle(R.string.top_coin);
        setSupportActionBar(tbTopCoin);
        // The back arrow simply finishes the activity.
        tbTopCoin.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by tab position; all addFragment
     * calls happen before the adapter is set on the pager, since nothing here notifies the pager
     * of later additions.
     */
    class AllTopCoinAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BaseFragment> listFragment = new ArrayList<>();
        private ArrayList<String> listTitle = new ArrayList<>();

        AllTopCoinAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position rather than creating a new fragment.
            return listFragment.get(position);
        }

        public void addFragment(BaseFragment fm, String title) {
            listFragment.add(fm);
            listTitle.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitle.get(position);
        }


        @Override
        public int getCount() {
            return listFragment.size();
        }
    }
}
