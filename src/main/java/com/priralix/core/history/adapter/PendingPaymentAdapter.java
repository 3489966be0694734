/*
 * Lists pending-payment records, one item_pending_payment row per PendingPayment.
 * onCreateViewHolder inflates the row, and PendingHolder binds its five views through ButterKnife.
 * onBindViewHolder fills those views from the record at the given position. Unlike the payment
 * history adapter, rows here have no click handling and the coin amount carries no sign.
 */
package com.priralix.core.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.core.history.entity.PendingPayment;
import com.priralix.utilities.CommonUtilities;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class PendingPaymentAdapter extends RecyclerView.Adapter<PendingPaymentAdapter.PendingHolder> {
    private Context context;
    private ArrayList<PendingPayment> listPending;

    /**
     * The arguments come in the reverse order of the other two adapters: the list first, then the
     * context.
     */
    public PendingPaymentAdapter(ArrayList<PendingPayment> listPending, Context context) {
        this.listPending = listPending;
        this.context = context;
    }

    @Override
    public PendingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pending_payment, parent, false);
        return new PendingHolder(view);
    }

    @Override
    public void onBindViewHolder(PendingHolder holder, int position) {
        PendingPayment pendingPayment = listPending.get(position);
        holder.txtTitlePending.setText(pendingPayment.getPayment_type());

        // Only the exact lowercase string "paypal" selects the PayPal icon, which is shown without
        // padding. Any other type gets the launcher icon inset by 10 pixels on each side. Padding
        // is set in both branches because a recycled holder keeps whatever padding its previous
        // row had.
        if (pendingPayment.getPayment_type().equals("paypal")) {
            holder.imgAppPending.setPadding(0, 0, 0, 0);
            holder.imgAppPending.setImageResource(R.drawable.ic_paypal);
        } else {
            holder.imgAppPending.setPadding(10, 10, 10, 10);
            holder.imgAppPending.setImageResource(R.mipmap.ic_launcher);
        }

        // minus_coin must be a decimal integer string within int range or parseInt throws. The
        // parsed value is passed to formatPoint with no leading sign added.
        holder.txtCoinPending.setText(CommonUtilities.formatPoint(Integer.parseInt(pendingPayment.getMinus_coin())));
        holder.txtDatePending.setText(pendingPayment.getDate());
        holder.txtAccountReceive.setText(pendingPayment.getReceived_acc());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return listPending == null ? 0 : listPending.size();
    }

    class PendingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app_pending) ImageView imgAppPending;
        @BindView(R.id.txt_title_pending) TextView txtTitlePending;
        @BindView(R.id.txt_coin_pending) TextView txtCoinPending;
        @BindView(R.id.txt_date_pending) TextView txtDatePending;
        @BindView(R.id.txt_account_receive) TextView txtAccountReceive;

        PendingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
