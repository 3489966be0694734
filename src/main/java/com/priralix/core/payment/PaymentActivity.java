/*
 * Hosts the payment screen: a toolbar whose back arrow closes the activity, a coin balance read
 * from shared preferences, and one frame that holds a payment fragment. The Intent extra under
 * Keys.KEY_SEND_1 picks the fragment. "recharge" loads RechargeFragment, "paypal" loads
 * PaypalFragment, and any other value leaves the frame empty. Fragments call updateTotalCoin after
 * they change the stored balance, so the header stays current.
 */
package com.priralix.core.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.utilities.CommonUtilities;
import com.priralix.utilities.Keys;
import com.emgnologin.appv1.R;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.tool_bar_payment)
    Toolbar toolBarPayment;
    @BindView(R.id.txt_total_coin)
    TextView txtTotalCoin;
    private String keyPayment;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_payment;
    }

    @Override
    public void initLayout() {
        toolBarPayment.setNavigationIcon(R.drawable.ic_back);
        toolBarPayment.setTitle(getString(R.string.payment));
        setSupportActionBar(toolBarPayment);

        updateTotalCoin();
        // The launching Intent must carry this extra, because equals is called on its value
        // directly.
        keyPayment = getIntent().getStringExtra(Keys.KEY_SEND_1);
        if (keyPayment.equals("recharge")) {
            RechargeFragment rechargeFragment = new RechargeFragment();
            EMManager.getInstance().nextFragmentNoBack(
                    getSupportFragmentManager(), R.id.frame_payment, rechargeFragment, "rechargeFragment");
        } else if(keyPayment.equals("paypal")) {
            PaypalFragment paypalFragment = new PaypalFragment();
            EMManager.getInstance().nextFragmentNoBack(
                    getSupportFragmentManager(), R.id.frame_payment, paypalFragment, "paypalFragment");
        }

        toolBarPayment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Parses the stored balance string as an int and formats it through
     * CommonUtilities.formatPoint. A non-numeric stored balance makes parseInt throw.
     */
    public void updateTotalCoin() {
        txtTotalCoin.setText(CommonUtilities.formatPoint(Integer.parseInt(shared.getBalance())));
    }
}
