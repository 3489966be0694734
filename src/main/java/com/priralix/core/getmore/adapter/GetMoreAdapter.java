/*
 * Shows a list of AdsNetwork entries in a RecyclerView, with one item_get_more row per entry.
 * onCreateViewHolder inflates the row, and GetMoreHolder binds its views through Butter Knife.
 * onBindViewHolder then fills the title, description and icon from the entry. It also uses the
 * entry's key to choose the coin label and whether the earn panel or the Facebook like button is
 * shown.
 */
package com.priralix.core.getmore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.getmore.entity.AdsNetwork;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;
import com.facebook.share.widget.LikeView;

import java.util.ArrayList;

public class GetMoreAdapter extends RecyclerView.Adapter<GetMoreAdapter.GetMoreHolder> {

    private Context context;
    private ArrayList<AdsNetwork> listAds;

    public GetMoreAdapter(Context context, ArrayList<AdsNetwork> listAds) {
        this.context = context;
        this.listAds = listAds;
    }

    @Override
    public GetMoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot set to false lets the row take its layout params from
        // the RecyclerView. The RecyclerView itself attaches the row later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_more, parent, false);
        return new GetMoreHolder(view);
    }

    @Override
    public void onBindViewHolder(GetMoreHolder holder, int position) {
        AdsNetwork item = listAds.get(position);
        // A new ConfigPreferences is built on every bind only to read the daily check-in amount.
        // For example, if getDailyCheckinCoin returns 50, the label reads "+50" with the coin icon
        // on its right.
        ConfigPreferences config = new ConfigPreferences(context);

        if (item.getKey().equals("daily_login")) {
            holder.txtEarnCoins.setText("+" + config.getDailyCheckinCoin());
            holder.txtEarnCoins.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coin_get, 0);
        } else {
            holder.txtEarnCoins.setText("EARN COINS");
            holder.txtEarnCoins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Keys are compared case-sensitively with equals. getKey must not return null, or the bind
        // throws NullPointerException.
        if (item.getKey().equals("facebook")) {
            holder.rlEarnMoney.setVisibility(View.GONE);
            holder.btnLikeFacebook.setVisibility(View.VISIBLE);
        } else if (item.getKey().equals("fanpageFacebook")){
            holder.rlEarnMoney.setVisibility(View.GONE);
        }
        else {
            holder.rlEarnMoney.setVisibility(View.VISIBLE);
            holder.btnLikeFacebook.setVisibility(View.GONE);
        }

        holder.txtTitle.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.iconApp.setImageResource(item.getImageResource());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        return listAds == null ? 0 : listAds.size();
    }

    class GetMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iconApp)
        ImageView iconApp;

        @BindView(R.id.description)
        TextViewCustom description;

        @BindView(R.id.txt_title)
        TextViewCustom txtTitle;

        @BindView(R.id.txtEarnCoins)
        TextViewCustom txtEarnCoins;

        @BindView(R.id.btnLikeFacebook)
        LikeView btnLikeFacebook;

        @BindView(R.id.rl_earn_money)
        RelativeLayout rlEarnMoney;

        public GetMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
