/*
 * Shows coin-earning records in a RecyclerView, one item_get_coin_history row per GetCoinEntity.
 * onCreateViewHolder inflates the row, and GetCoinHolder binds its four views through ButterKnife.
 * onBindViewHolder then fills those views from the entity at the given position. The adapter keeps
 * the caller's list by reference, so the caller must notify the adapter after changing that list.
 */
package com.priralix.core.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.history.entity.GetCoinEntity;
import com.priralix.utilities.ShowImageCommon;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class GetCoinHistoryAdapter extends RecyclerView.Adapter<GetCoinHistoryAdapter.GetCoinHolder> {
    private Context context;
    private ArrayList<GetCoinEntity> listCoins;

    public GetCoinHistoryAdapter(Context context, ArrayList<GetCoinEntity> listCoins) {
        this.context = context;
        this.listCoins = listCoins;
    }

    @Override
    public GetCoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without adding it
        // to the parent; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_coin_history, parent, false);
        return new GetCoinHolder(view);
    }

    @Override
    public void onBindViewHolder(GetCoinHolder holder, int position) {
        GetCoinEntity entity = listCoins.get(position);
        // TextUtils.isEmpty is true for both null and empty data, and such an entity is shown as
        // an app entry: the title is its app name, and its icon is loaded from app_icon_url with
        // coming_soon and ic_launcher passed as fallback images. Otherwise data becomes the title
        // and the launcher icon is set directly.
        if (TextUtils.isEmpty(entity.getData())) {
            holder.txtTitleHistory.setText(entity.getApp_name());
            ShowImageCommon.showImage(context, entity.getApp_icon_url(),
                    R.drawable.coming_soon, R.mipmap.ic_launcher, holder.imgAppHistory);
        } else {
            holder.txtTitleHistory.setText(entity.getData());
            holder.imgAppHistory.setImageResource(R.mipmap.ic_launcher);
        }

        holder.txtDateHistory.setText(entity.getDate());
        // The amount is concatenated after a plus sign with no number formatting, so a value of 50
        // shows as "+50".
        holder.txtCoinHistory.setText("+" + entity.getAdded_coin());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list size, so the list passed to the constructor must
        // not be null.
        return listCoins.size();
    }

    /**
     * The four annotated fields are filled by ButterKnife.bind in the constructor, and they must
     * stay non-private so the binding class can assign them.
     */
    class GetCoinHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app_history) ImageView imgAppHistory;
        @BindView(R.id.txt_title_history) TextView txtTitleHistory;
        @BindView(R.id.txt_date_history) TextView txtDateHistory;
        @BindView(R.id.txt_coin_history) TextView txtCoinHistory;

        GetCoinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
