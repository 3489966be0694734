/*
 * Hosts the three history tabs in a ViewPager with a linked TabLayout. initLayout makes the
 * toolbar the action bar, with a back icon that finishes the activity. It then fills a
 * HistoryAdapter with the coin, pending reward and payment fragments and their titles, and gives
 * the adapter to the pager. The order of the addFragment calls sets the order of the tabs.
 */
package com.priralix.core.history;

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
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.tab_history)
    TabLayout tabHistory;
    @BindView(R.id.vp_history)
    ViewPager vpHistory;
    @BindView(R.id.tool_bar_history)
    Toolbar toolBarHistory;

    private HistoryAdapter adapter;

    @Override
    public void initLayout() {
        toolBarHistory.setNavigationIcon(R.drawable.ic_back);
        toolBarHistory.setTitle(R.string.history);
        setSupportActionBar(toolBarHistory);
        adapter = new HistoryAdapter(getSupportFragmentManager());
        adapter.addFragment(new GetCoinHistoryFragment(), getString(R.string.title_get_coin));
        adapter.addFragment(new PendingRewardFragment(), getString(R.string.pending_reward));
        adapter.addFragment(new PaymentHistoryFragment(), getString(R.string.payment));
        vpHistory.setAdapter(adapter);
        // This runs after setAdapter so the tabs are built from the adapter's getPageTitle values.
        tabHistory.setupWithViewPager(vpHistory);
        // With three pages and a limit of 3, every page stays within range, so switching tabs does
        // not tear down and rebuild the other fragments or their loaded lists.
        vpHistory.setOffscreenPageLimit(3);
        toolBarHistory.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_history;
    }

    /**
     * A pager adapter backed by two parallel lists. addFragment appends to both lists together, so
     * index i of each list refers to the same tab. getItem returns the fragment instances created
     * up front rather than new ones.
     */
    class HistoryAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFragment> listFragment = new ArrayList<>();
        private ArrayList<String> listTitle = new ArrayList<>();

        HistoryAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        /**
         * Each call must pass both values, otherwise getPageTitle and getItem would refer to
         * different tabs.
         */
        void addFragment(BaseFragment fragment, String title) {
            listFragment.add(fragment);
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
