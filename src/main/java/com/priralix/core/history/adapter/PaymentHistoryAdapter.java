/*
 * Lists completed payments in a RecyclerView, one item_payment_history row per PaymentEntity. The
 * holder binds its views through ButterKnife. onBindViewHolder sets the icon, payment type,
 * deducted coins, date and receiving account, and wires the row's report-error text to the
 * OnClickReportError listener. setOnClickReportError must be called before any report text is
 * tapped, because the click handler calls the listener directly.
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

import com.priralix.core.history.entity.PaymentEntity;
import com.priralix.utilities.CommonUtilities;
import com.emgnologin.appv1.R;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHolder> {
    private Context context;
    private ArrayList<PaymentEntity> listPayment;
    /**
     * The click handler reads this field when the tap happens, so replacing the listener also
     * affects rows that are already bound.
     */
    private OnClickReportError onClickReportError;

    public PaymentHistoryAdapter(Context context, ArrayList<PaymentEntity> listPayment) {
        this.context = context;
        this.listPayment = listPayment;
    }

    public void setOnClickReportError(OnClickReportError onClickReportError) {
        this.onClickReportError = onClickReportError;
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_history, parent, false);
        return new PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, final int position) {
        final PaymentEntity item = listPayment.get(position);
        // The comparison is exact and case-sensitive, so only "PAYPAL_PAYMENT" gets the PayPal
        // icon and every other value gets the launcher icon. A null payment type throws here.
        if (item.getPayment_type().equals("PAYPAL_PAYMENT")) {
            holder.imgAppHistory.setImageResource(R.drawable.ic_paypal);
        } else {
            holder.imgAppHistory.setImageResource(R.mipmap.ic_launcher);
        }
        holder.txtTitleHistory.setText(item.getPayment_type());
        // minus_coin is a string parsed to int before formatting, and a non-numeric or
        // out-of-range value makes parseInt throw. For "1500" the text is a minus sign followed by
        // whatever formatPoint returns for 1500.
        holder.txtCoinHistory.setText("-" + CommonUtilities.formatPoint(Integer.parseInt(item.getMinus_coin())));
        holder.txtDateHistory.setText(item.getDate());
        holder.txtAccountReceive.setText(item.getReceived_acc());

        // A fresh listener is set on every bind, so a recycled holder reports the item now at this
        // position rather than the one it showed before. item is final so the anonymous class can
        // capture it.
        holder.txtReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickReportError.clickPaymentError(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listPayment == null ? 0 : listPayment.size();
    }

    class PaymentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app_history) ImageView imgAppHistory;
        @BindView(R.id.txt_title_history) TextView txtTitleHistory;
        @BindView(R.id.txt_coin_history) TextView txtCoinHistory;
        @BindView(R.id.txt_date_history) TextView txtDateHistory;
        @BindView(R.id.txt_account_receive) TextView txtAccountReceive;
        @BindView(R.id.txt_report_error) TextView txtReportError;

        PaymentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
