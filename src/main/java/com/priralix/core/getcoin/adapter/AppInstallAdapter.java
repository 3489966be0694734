/*
 * Shows a mixed list of GetCoinCommon items in a RecyclerView. Each item's getTypeShow value picks
 * the row layout, and onBindViewHolder fills the row by checking the item's class. The list is
 * held by reference and not copied, so the owner changes it and then notifies this adapter. Taps
 * are not handled here.
 */
package com.priralix.core.getcoin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emgnologin.appv1.R;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getcoin.entity.GetCoinCommon;
import com.priralix.core.getcoin.entity.ResultEmpty;
import com.priralix.core.getcoin.entity.ShareAppEntity;
import com.priralix.core.getcoin.entity.TitleGetCoin;
import com.priralix.utilities.Constant;
import com.priralix.utilities.ShowImageCommon;

import java.util.ArrayList;

/**
 * The get-coin list: section titles, offers (system, AppNext, open-app rewards), share apps,
 * empty rows and the loading row, one view type per getTypeShow(). Taps are handled by the list's
 * ItemClickSupport.
 */
public class AppInstallAdapter extends RecyclerView.Adapter<AppInstallAdapter.Holder> {
    private final Context context;
    private final ArrayList<GetCoinCommon> items;

    public AppInstallAdapter(Context context, ArrayList<GetCoinCommon> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The types seen in this document are 4 for titles, 5 for empty rows and 7 for share apps.
        // An AppCoin reports its own type, and type 3 marks an open-app reward when the row is
        // bound.
        return items.get(position).getTypeShow();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 4 maps to the title layout, 5 to the empty-row layout and 6 to the loading layout. Every
        // other type, offers and share apps included, uses the offer row layout.
        int layout = viewType == 4 ? R.layout.item_title_get_coin : viewType == 5 ? R.layout.item_click_coin
                : viewType == 6 ? R.layout.dialog_loadding : R.layout.item_open_app;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The item's class, not its view type, decides how the row is bound. An item of any other
        // class is left as inflated.
        GetCoinCommon item = items.get(position);
        if (item instanceof TitleGetCoin) {
            holder.icon.setImageResource(((TitleGetCoin) item).getIcon());
            holder.title.setText(((TitleGetCoin) item).getTitle());
        } else if (item instanceof ResultEmpty) {
            holder.title.setText(((ResultEmpty) item).getMessage());
        } else if (item instanceof AppCoin) {
            AppCoin app = (AppCoin) item;
            ShowImageCommon.showImage(context, app.getApp_icon_url(), R.drawable.coming_soon, R.drawable.coming_soon, holder.icon);
            holder.title.setText(app.getApp_title());
            holder.description.setText(app.getApp_description());
            // Open-app rows (type 3) show only a percentage of the offer's coins. AppNext offers
            // use the AppNext rate and all others use the system rate.
            double percent = "AppNext".equals(app.getAdsNetwork()) ? Constant.rateCoinOpenAppNext : Constant.rateCoinOpenSystem;
            // Example: a rate of 20 with 150 coins shows +30. The int cast drops fractions, so a
            // rate of 15 with 50 coins shows +7. Install rows show the full coin value.
            holder.coin.setText("+" + (app.getTypeShow() == 3 ? (int) (percent * app.getCoin() / 100.0) : app.getCoin()));
        } else if (item instanceof ShareAppEntity) {
            ShareAppEntity app = (ShareAppEntity) item;
            ShowImageCommon.showImage(context, app.getApp_icon_url(), R.drawable.coming_soon, R.drawable.coming_soon, holder.icon);
            holder.title.setText(app.getApp_name());
            holder.description.setText(app.getApp_short_description());
            // Share rows show the share label in the coin button instead of a number.
            holder.coin.setText(R.string.share);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, description, coin;

        /**
         * One holder class serves every layout. Each view is looked up by the ids of all the
         * layouts, and a field stays null when the inflated layout lacks its id.
         */
        Holder(View view) {
            super(view);
            // The title layout's icon id is checked first. When it is missing, the offer row's
            // icon id is used.
            icon = (ImageView) view.findViewById(view.findViewById(R.id.img_title_get_coin) != null ? R.id.img_title_get_coin : R.id.img_app_open);
            TextView titleRow = (TextView) view.findViewById(R.id.txt_title_get_coin);
            TextView emptyRow = (TextView) view.findViewById(R.id.tvContent);
            // The title prefers the section-title id, then the empty-row content id, then the
            // offer row's title id.
            title = titleRow != null ? titleRow : emptyRow != null ? emptyRow : (TextView) view.findViewById(R.id.txt_title);
            description = (TextView) view.findViewById(R.id.txt_description);
            coin = (TextView) view.findViewById(R.id.btn_install);
        }
    }
}
