/*
 * Shows refill packages as cards with a local-currency price and a coin price, and lets the user
 * pick one package the stored balance can pay for. Each bind reads the balance and a rate from
 * preferences, works out the package's coin cost, and sets the card border by whether it is
 * chosen, affordable or too costly. A click on an affordable card clears every choose flag, marks
 * the clicked package, stores it as aPackage and reveals the caller's confirmation checkbox with a
 * sentence built from the price, operator name and number. Callers read the pick back through
 * getaPackage.
 */
package com.priralix.core.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralix.base.EMSharedPreferences;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.core.payment.entity.CountryCommon;
import com.emgnologin.appv1.R;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterPackage extends RecyclerView.Adapter<AdapterPackage.HolderPackage> {
    private List<com.priralix.core.payment.entity.Package> result;
    private Context context;
    private String currency;
    private CountryCommon countryChoose = new CountryCommon();
    private List<com.priralix.core.payment.entity.Package> originResult;
    private EMSharedPreferences prefs;
    private com.priralix.core.payment.entity.Package aPackage;
    private CheckBox checkBox;
    private String number, nameOperator;
    private int indexChoose = 0;
    /**
     * Balance shared by every row's click listener; each bind overwrites it with the value
     * currently stored in preferences.
     */
    private double currentCoin = 0;

    public AdapterPackage(Context context, List<com.priralix.core.payment.entity.Package> result, String currency, CheckBox checkbox, String number, String nameOperator) {
        this.result = result;
        this.originResult = result;
        this.context = context;
        this.currency = currency;
        this.checkBox = checkbox;
        this.number = number;
        this.nameOperator = nameOperator;
    }

    @Override
    public HolderPackage onCreateViewHolder(ViewGroup parent, int position) {
        View render = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_package, parent, false);
        return new HolderPackage(render);
    }

    @Override
    public void onBindViewHolder(HolderPackage holder, int position) {
        // Preferences are read on every bind, so a changed balance shows once rows are rebound.
        prefs = new EMSharedPreferences(context);
        ConfigPreferences configPreferences = new ConfigPreferences(context);
        try {
            // A balance that does not parse as a double throws into the catch below and skips the
            // rest of this bind.
            currentCoin = Double.parseDouble(prefs.getBalance());
            // Groups thousands and keeps at most two decimals, so in an English locale "1500.5"
            // shows as 1,500.5.
            DecimalFormat dcf = new DecimalFormat("#,###.##");
            holder.priceText.setText(dcf.format(Double.parseDouble(result.get(position).getValue())) + " " + currency);
            // Example: a satoshi price of 250000 divided by 100000000 is 0.0025, and times a
            // getBtcPerCoin of 4000 that is 10.
            final Double coinPrice = (result.get(position).getSatoshiPrice() / 100000000d) * configPreferences.getBtcPerCoin();

            // intValue truncates, so a cost of 10.9 shows as 10 while the click check compares
            // against the unrounded 10.9.
            holder.btcPriceText.setText(coinPrice.intValue() + " Coin");

            holder.packageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A balance exactly equal to the cost counts as enough.
                    if (!(currentCoin >= coinPrice)) {
                        holder.packageLayout.setBackgroundResource(R.drawable.border_inactive_2);
                        Toast.makeText(context, context.getString(R.string.not_enough_coin), Toast.LENGTH_SHORT).show();
                    } else {
                        {
                            // Clearing first drops every other package's flag and triggers a
                            // rebind, so only the clicked package stays chosen.
                            clearStatus();
                            holder.packageLayout.setBackgroundResource(R.drawable.border_active);
                            // The flag lives on the model, so when this row is rebound the
                            // isChoose branch below keeps its active border.
                            result.get(position).setChoose(true);
                            setaPackage(result.get(position));
                            // This adapter only ever makes the checkbox visible; it never hides it
                            // again.
                            checkBox.setVisibility(View.VISIBLE);
                            DecimalFormat dcf = new DecimalFormat("#,###.##");
                            checkBox.setText("I want to send a " + dcf.format(Double.parseDouble(result.get(position).getValue())) + " " + currency + " refill for " + nameOperator + " to the number " + number);

                        }
                    }
                }
            });


            // Chosen gives border_active; otherwise a balance of 5 against a 10-coin package gives
            // border_inactive_2, and a balance of 20 gives border_inactive.
            if (!result.get(position).isChoose()) {
                if(currentCoin < coinPrice) {
                    holder.packageLayout.setBackgroundResource(R.drawable.border_inactive_2);
                }else{
                    holder.packageLayout.setBackgroundResource(R.drawable.border_inactive);
                }
            } else {
                holder.packageLayout.setBackgroundResource(R.drawable.border_active);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * aPackage is left as it was, so getaPackage keeps returning the last pick after the flags are
     * reset.
     */
    public void clearStatus() {
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setChoose(false);
        }
        notifyDataSetChanged();
    }


    public com.priralix.core.payment.entity.Package getaPackage() {
        return aPackage;
    }

    public void setaPackage(com.priralix.core.payment.entity.Package aPackage) {
        this.aPackage = aPackage;
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class HolderPackage extends RecyclerView.ViewHolder {
        TextView priceText, btcPriceText;
        LinearLayout packageLayout;

        public HolderPackage(View itemView) {
            super(itemView);
            priceText = (TextView) itemView.findViewById(R.id.txt_PriceCurrent);
            btcPriceText = (TextView) itemView.findViewById(R.id.txt_priceBtc);
            packageLayout = (LinearLayout) itemView.findViewById(R.id.layout_package);

        }
    }
}
