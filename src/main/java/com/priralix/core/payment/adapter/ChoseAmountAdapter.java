/*
 * Lists fixed amount strings, each paired with a negative coin cost derived from the amount's
 * leading number and a USD-to-coin rate read from ConfigPreferences. The holder's text views are
 * filled in by ButterKnife through its generated binding class.
 */
package com.priralix.core.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.CommonUtilities;
import com.priralix.utilities.L;
import com.emgnologin.appv1.R;

public class ChoseAmountAdapter extends RecyclerView.Adapter<ChoseAmountAdapter.ChoseAmountHolder> {
    private String[] arr;
    private final Context context;

    public ChoseAmountAdapter(Context context, String[] arr) {
        this.arr = arr;
        this.context = context;
    }

    @Override
    public ChoseAmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_amount,
                parent,
                false
        );


        return new ChoseAmountHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoseAmountHolder holder, int position) {
        try {
            ConfigPreferences preferences = new ConfigPreferences(context);
            // Only the text before the first space is parsed, so "25 USD" uses 25; times a rate of
            // 120 that gives 3000, and the int cast drops any fraction before formatPoint. A
            // non-numeric first word throws, lands in the catch, and leaves this row's texts
            // unchanged.
            String price = CommonUtilities.formatPoint((int) (Integer.valueOf(arr[position].split(" ")[0]) * preferences.getRateUsdCoin()));
            holder.txtAmount.setText(arr[position]);
            holder.txtCoin.setText("-" + price);
        } catch (Exception e) {
            L.e("error", e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so no rows are shown.
        if (arr == null) {
            return 0;
        } else {
            return arr.length;
        }
    }

    class ChoseAmountHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_coin)
        TextView txtCoin;

        public ChoseAmountHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
