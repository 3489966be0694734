/*
 * Feeds a ViewPager with fragments and draws each tab of a tab strip from a list of icon-and-count
 * entries. addFragment appends fragments and titles together, so both lists stay the same length
 * and index i names page i. The tab entries come separately through the constructor and are looked
 * up by the same position, so that list needs at least as many entries as there are pages.
 */
package com.priralix.core.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralix.base.BaseFragment;
import com.priralix.core.home.entity.ViewPagerTab;
import com.astuetz.PagerSlidingTabStrip;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class HomeAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
    private ArrayList<BaseFragment> listFragment = new ArrayList<>();
    private ArrayList<String> listTitle = new ArrayList<>();
    private ArrayList<ViewPagerTab> tabs;
    private Context context;

    public HomeAdapter(FragmentManager fm, Context context, ArrayList<ViewPagerTab> tabs) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        return listFragment.get(i);
    }

    /**
     * Appends fragment and title in one step so getItem and getPageTitle stay aligned by index.
     */
    public void addFragment(BaseFragment fragment, String title) {
        listFragment.add(fragment);
        listTitle.add(title);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return listTitle.get(i);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    /**
     * Selection changes leave the tab views as they are.
     */
    @Override
    public void tabSelected(View tab) {}

    @Override
    public void tabUnselected(View tab) {}

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, parent, false);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.img_icon_home);
        final TextView txtNotify = (TextView) view.findViewById(R.id.txt_notify_home);

        ViewPagerTab item = tabs.get(position);
        tabIcon.setImageResource(item.icon);
        // The badge shows only for a positive count. For example, notifications 3 shows "3", while
        // 0 or a negative count hides the badge with GONE, so it takes no space.
        if (item.notifications > 0) {
            txtNotify.setVisibility(View.VISIBLE);
            txtNotify.setText(String.valueOf(item.notifications));
        } else {
            txtNotify.setVisibility(View.GONE);
        }

        return view;
    }
}
