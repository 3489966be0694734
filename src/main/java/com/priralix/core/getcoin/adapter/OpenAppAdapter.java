/*
 * Feeds a RecyclerView with one row per AppCoin in the caller's list. It keeps that list by
 * reference rather than copying it. onCreateViewHolder inflates the open-app layout and wraps it
 * in an OpenAppHolder, whose views ButterKnife binds at construction. onBindViewHolder then fills
 * the icon, title, description and reward label from the coin at that position.
 */
package com.priralix.core.getcoin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.utilities.Constant;
import com.priralix.utilities.ShowImageCommon;
import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class OpenAppAdapter extends RecyclerView.Adapter<OpenAppAdapter.OpenAppHolder> {
    private Context context;
    private ArrayList<AppCoin> openApps;

    public OpenAppAdapter(Context context, ArrayList<AppCoin> openApps) {
        this.context = context;
        this.openApps = openApps;
    }

    @Override
    public OpenAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_app, parent, false);
        return new OpenAppHolder(view);
    }


    @Override
    public void onBindViewHolder(OpenAppHolder holder, int position) {
        AppCoin coin = openApps.get(position);
        // getApp_icon_url never returns null, so an unset icon reaches the loader as an empty
        // string.
        ShowImageCommon.showImage(context,
                coin.getApp_icon_url(),
                R.drawable.coming_soon, R.drawable.coming_soon, holder.imgAppOpen);
        holder.txtDescription.setText(coin.getApp_description());
        holder.txtTitle.setText(coin.getApp_title());
        // The label is the coin value scaled by a percentage rate and truncated by the int cast.
        // With a rate of 50 and 15 coins, 50 * 15 / 100.0 is 7.5, so the button reads +7.
        holder.btnInstall.setText("+" + String.valueOf((int) (Constant.rateCoinOpenAppNext * coin.getCoin() / 100.0)));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing when the view asks for the size.
        return openApps == null ? 0 : openApps.size();
    }

    /**
     * The fields have package access because the generated binding class in this package assigns
     * them directly.
     */
    class OpenAppHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app_open)
        ImageView imgAppOpen;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.btn_install)
        TextViewCustom btnInstall;

        public OpenAppHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
