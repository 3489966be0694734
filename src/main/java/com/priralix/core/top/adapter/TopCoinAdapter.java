/*
 * Shows a ranked list of TopCoinEntity rows in a RecyclerView. onCreateViewHolder inflates
 * item_top_coin and wraps it in a TopHolder, whose constructor binds the row's views.
 * onBindViewHolder then fills those views from the entity at the given position, choosing the rank
 * badge background from its order. The adapter keeps the list it was given rather than a copy, so
 * the caller's later edits show once the adapter is notified.
 */
package com.priralix.core.top.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.top.entity.TopCoinEntity;
import com.priralix.utilities.ShowImageCommon;
import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class TopCoinAdapter extends RecyclerView.Adapter<TopCoinAdapter.TopHolder> {
    private Context context;

    private ArrayList<TopCoinEntity> listTops;

    public TopCoinAdapter(Context context, ArrayList<TopCoinEntity> listTops) {
        this.context = context;
        this.listTops =listTops;
    }

    @Override
    public TopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = inflater.inflate(R.layout.item_top_coin, parent, false);
        return new TopHolder(view);
    }

    @Override
    public void onBindViewHolder(TopHolder holder, int position) {
        TopCoinEntity coinEntity = listTops.get(position);

        int order = coinEntity.getOrder();

        // Ranks 1, 2 and 3 each get their own badge background; any other value, such as 0 or 7,
        // falls through to bg_notify_read.
        if (order ==1)
        {
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_important);
        }
        else if (order ==2)
        {
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_medium);
        }
        else if(order ==3){
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_attention);
        }
        else{
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_read);
        }

        holder.txtTitleTop.setText(String.valueOf(order));

        ShowImageCommon.showImage(context,  coinEntity.getAvatar_url(), R.drawable.coming_soon,
                R.drawable.coming_soon, holder.imgAvatarTop);

        // getCoins returns a String, so the text overload of setText is used rather than the
        // resource-id one.
        holder.txtCoin.setText(coinEntity.getCoins());
        holder.txtNameTop.setText(coinEntity.getUser_name());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if(listTops == null){
            return 0;
        }else {
            return listTops.size();
        }
    }

    class TopHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_title_top)
        TextView txtTitleTop;
        @BindView(R.id.img_avatar_top)
        ImageView imgAvatarTop;
        @BindView(R.id.txt_name_top)
        TextViewCustom txtNameTop;
        @BindView(R.id.txt_coin)
        TextViewCustom txtCoin;


        TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
