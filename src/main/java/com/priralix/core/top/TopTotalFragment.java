/*
 * Shows the all-time leaderboard list handed in by TopCoinActivity. A non-null list must be set
 * through setListTops before initLayout runs. initLayout sets up a vertical RecyclerView and shows
 * the notice text in its place when the list is empty.
 */
package com.priralix.core.top;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.core.top.adapter.TopCoinAdapter;
import com.priralix.core.top.entity.TopCoinEntity;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class TopTotalFragment extends BaseFragment {

    @BindView(R.id.txt_notify_top_coin)
    TextView txtNotifyTopCoin;
    @BindView(R.id.rc_top_coin)
    RecyclerView rcTopCoin;
    private ArrayList<TopCoinEntity> listTops;
    private TopCoinAdapter adapter;

    /**
     * Keeps the caller's list itself; initLayout reads its size, so it must be set before the
     * layout is built.
     */
    public void setListTops(ArrayList<TopCoinEntity> listTops) {
        this.listTops = listTops;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_top_coin;
    }

    @Override
    public void initLayout() {
        // Vertical, not reversed, so rows follow list order from the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcTopCoin.setLayoutManager(layoutManager);
        // show the notice instead of the list when it is empty
        txtNotifyTopCoin.setVisibility(listTops.size() == 0 ? View.VISIBLE : View.GONE);
        rcTopCoin.setVisibility(listTops.size() == 0 ? View.GONE : View.VISIBLE);
        // The adapter gets the same list; the empty check above is made only once.
        adapter = new TopCoinAdapter(context, listTops);
        rcTopCoin.setAdapter(adapter);
    }
}
