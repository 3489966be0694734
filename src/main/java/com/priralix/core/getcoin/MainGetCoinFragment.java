/*
 * Builds the coin-earning screen as three swipeable tabs. initLayout gives a pager adapter the
 * earn-coin, open-app and share pages with their string-resource titles, sets it on the ViewPager
 * and links the TabLayout to that pager. The inner adapter holds pages and titles in two parallel
 * lists, so one position selects both.
 */
package com.priralix.core.getcoin;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class MainGetCoinFragment extends BaseFragment {

  @BindView(R.id.vp_main_get_coin)
  ViewPager vpMainGetCoin;
  @BindView(R.id.tab_main_get_coin)
  TabLayout tabMainGetCoin;
  private MainGetCoinAdapter adapter;

  @Override
  public int getLayoutView() {
    return R.layout.fragment_main_get_coin;
  }

  @Override
  public void initLayout() {
    initTabLayout();
  }

      private void initTabLayout() {
        adapter = new MainGetCoinAdapter(getFragmentManager());
        adapter.addFragment(new GetCoinFragment(),getString(R.string.get_coin));
        adapter.addFragment(new OpenAppFragment(),getString(R.string.open_app));
        adapter.addFragment(new ShareAppFragment(),getString(R.string.share));
        // All three pages are added before setAdapter so the pager sees them at once;
        // setupWithViewPager comes after so the tabs read their titles from getPageTitle.
        vpMainGetCoin.setAdapter(adapter);
        tabMainGetCoin.setupWithViewPager(vpMainGetCoin);
      }

      class MainGetCoinAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFragment> listFragment = new ArrayList<>();
        private ArrayList<String> listTitle = new ArrayList<>();

        public MainGetCoinAdapter(FragmentManager fm) {
          super(fm);
        }

        @Override
        public Fragment getItem(int position) {
          return listFragment.get(position);
        }

        /**
         * Pages and titles are added together so both lists keep the same length; getCount uses
         * the page list only.
         */
        public void addFragment(BaseFragment fragment, String title) {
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
