/*
 * Lets the user trade coins for a PayPal payout of a fixed USD amount. Amounts come from a
 * comma-separated config value and appear as a list. Tapping an affordable one opens a dialog for
 * the PayPal id, then a confirmation whose Ok sends the id and amount through RewardPresenter.
 * Results return through the RewardView and ReLoginView callbacks: payPaypalSuccess stores the new
 * balance and refreshes PaymentActivity, errorLoading shows the message and goes back, and
 * errorByUser logs in again so reLoginSuccess can resend the request. positionClick and
 * emailPaypal carry the chosen amount and id between these steps.
 */
package com.priralix.core.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.core.payment.adapter.ChoseAmountAdapter;
import com.priralix.core.payment.model.RewardModel;
import com.priralix.core.payment.presenter.RewardPresenter;
import com.priralix.core.payment.view.RewardView;
import com.priralix.utilities.Constant;
import com.priralix.utilities.InternetConnect;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;
import com.priralix.widget.recyclerview.ItemClickSupport;
import com.emgnologin.appv1.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalFragment extends BaseFragment implements ReLoginView, RewardView {

    @BindView(R.id.rateCoinUsd)
    TextView rateCoinUsd;
    @BindView(R.id.rc_paypal)
    RecyclerView rcPaypal;
    private ProgressDialog progressDialog;
    private RewardModel model;
    private RewardPresenter presenter;
    /**
     * Display labels of the form "<amount> USD". Every later step gets the number back by
     * splitting on the space and taking the first part.
     */
    private String[] paypalValue;
    /**
     * Index of the last affordable amount tapped. The dialogs, the success message and the resend
     * after re-login all read it.
     */
    private int positionClick;
    /**
     * Captured when the confirmation is accepted. reLoginSuccess and payPaypalSuccess reuse
     * emailPaypal.
     */
    private String emailPaypal, coinMinus;
    private ChoseAmountAdapter adapter;
    private Dialog dialogPayment;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_paypal;
    }

    @Override
    public void initLayout() {
        // Fills the string resource's placeholder with the configured coins-per-USD rate.
        rateCoinUsd.setText(String.format(getString(R.string.rate_coin_usd), configP.getRateUsdCoin()));
        initAmountList();

        model = new RewardModel();
        presenter = new RewardPresenter(model);
        presenter.attachView(this);
    }

    private void initAmountList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcPaypal.setLayoutManager(linearLayoutManager);

        // If reading or splitting the config fails, the exception is only logged and no adapter is
        // set, so no amounts are listed.
        try {
            String[] paypalValueStrings = configP.getPaypalValue().split(",");
            paypalValue = new String[paypalValueStrings.length];
            int t = 0;
            for (String amount : paypalValueStrings) {
                // For example, a config of "10,20" becomes the labels "10 USD" and "20 USD".
                paypalValue[t++] = amount + " USD";
            }
            adapter = new ChoseAmountAdapter(context, paypalValue);
            rcPaypal.setAdapter(adapter);

        } catch (Exception e) {
            L.e(e.toString());
        }

        ItemClickSupport.addTo(rcPaypal).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Compares the amount with how many USD the balance covers at the configured rate.
                // With a balance of 2500 and a rate of 100, 25 USD are covered, so "20 USD" passes
                // and "30 USD" gets the toast.
                if (Integer.valueOf(paypalValue[position].split(" ")[0]) > (Integer.valueOf(sharedP.getBalance()) / configP.getRateUsdCoin())) {
                    EMManager.getInstance().showToastError(context, "Coin is not enough!");
                } else {
                    // Must be set before the dialog opens, because the dialog reads the amount
                    // through positionClick and not through the position argument.
                    positionClick = position;
                    showDialogInputEmail(position);
                }
            }
        });
    }

    private void showDialogInputEmail(int position) {
        // Translucent theme with no title, centred and stretched to full screen, with blur-behind
        // switched off.
        dialogPayment = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        Window window = dialogPayment.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialogPayment.setContentView(R.layout.dialog_input_email_paypal);
        TextView tvCoinMinus = (TextView) dialogPayment.findViewById(R.id.tvCoinMinus);
        // The coin cost is the amount times the rate, shown with digit grouping. For example, 20
        // USD at rate 100 costs 2000 coins, and the label reads "+20 USD (-2,000Coins) ".
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String newfomatPriceCoin = formatter.format(
                (int) (Integer.valueOf(paypalValue[positionClick].split(" ")[0]) * configP.getRateUsdCoin())
        );
        tvCoinMinus.setText("+" + paypalValue[position] + " (-" + newfomatPriceCoin + "Coins) ");
        final EditText paypalId = (EditText) dialogPayment.findViewById(R.id.edtPaypalId);
        Button btPayment = (Button) dialogPayment.findViewById(R.id.btPayment);
        btPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPaypal(paypalId);
            }
        });
        dialogPayment.show();
    }

    /**
     * Checks three things in order and stops at the first failure: an empty id, the "Choose..."
     * entry, then the same balance test as the list tap. On success it closes the input dialog and
     * shows a confirmation with the id and amount label.
     */
    public void clickPaypal(final EditText paypalId) {
        if ((paypalId.getText().toString()).isEmpty()) {
            EMManager.getInstance().showToastError(context, "Paypal Id is empty!");
        } else if (paypalValue[positionClick].equals("Choose...")) {
            EMManager.getInstance().showToastError(context, "you not choose Amount!");
        } else if (Integer.valueOf(paypalValue[positionClick].split(" ")[0]) > (Integer.valueOf(sharedP.getBalance()) / configP.getRateUsdCoin())) {
            EMManager.getInstance().showToastError(context, "Coin is not enough!");
        } else {
            try {
                dialogPayment.dismiss();
                AlertDialog.Builder builderPayPal = new AlertDialog.Builder(context);
                builderPayPal.setTitle("Confirm Paypal");

                LayoutInflater inflaterPayPal = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewPayPal = inflaterPayPal.inflate(R.layout.confirm_paypal_layout, null);
                TextView userPaypal = (TextView) viewPayPal.findViewById(R.id.tvPaypalId);
                TextView amountPaypal = (TextView) viewPayPal.findViewById(R.id.tvAmount);
                userPaypal.setText(paypalId.getText().toString());
                amountPaypal.setText(paypalValue[positionClick]);

                builderPayPal.setView(viewPayPal);
                // Back and outside touches cannot close the confirmation, so the user must press
                // Ok or Cancel.
                builderPayPal.setCancelable(false);

                builderPayPal.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request payload is [id, amount number] in that order, and
                        // reLoginSuccess builds the same two items.
                        List<String> data = new ArrayList<>();
                        emailPaypal = paypalId.getText().toString();
                        coinMinus = paypalValue[positionClick].split(" ")[0];
                        data.add(emailPaypal);
                        data.add(coinMinus);

                        // Without a network connection the dialog just closes, nothing is sent and
                        // no message is shown.
                        if (InternetConnect.isNetwork(context)) {
                            MixUtils.sendAnalytic(context, "PaypalPayment", "action", "PaypalPayment");
                            // errorLoading, payPaypalSuccess and reLoginSuccess dismiss this
                            // progress dialog.
                            progressDialog = ProgressDialog.show(context, "Paypal Payment", "Paying...");
                            presenter.payPaypal(data, sharedP);
                        }
                        dialog.dismiss();
                    }
                });

                // Cancel only closes the confirmation. The input dialog is already gone, so the
                // user has to tap an amount again.
                builderPayPal.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builderPayPal.create();
                dialog.show();
            } catch (Exception e) {
                L.e(e.toString());
            }
        }
    }

    /**
     * Shows the presenter's message in a result dialog. Accepting it goes back only while the
     * fragment is still attached, since getActivity is null once it is detached.
     */
    @Override
    public void errorLoading(String message) {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.result));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int w) {
                dialog.dismiss();
                if (isAdded()) {
                    getActivity().onBackPressed();
                }
            }

        });
        builder.create().show();
    }

    /**
     * Starts a fresh re-login with the shared preferences. This fragment receives the outcome as a
     * ReLoginView, and reLoginSuccess then repeats the payment.
     */
    @Override
    public void errorByUser(String message) {
        ReLoginPresenter reLoginPresenter;
        ReLoginModel reLoginModel = new ReLoginModel();
        reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    @Override
    public void payRechargeSuccess(String content) {

    }

    @Override
    public void checkNumberSuccess(String content) {
    }

    @Override
    public void checkNumberChosePackageSuccess(String content) {
    }

    @Override
    public void payPaypalSuccess(String content) {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.result));
        try {
            final JSONObject json = new JSONObject(content);
            // Subscribes the device to the "user_paypal_payment" Firebase Cloud Messaging topic on
            // each parsed response.
            FirebaseMessaging.getInstance().subscribeToTopic("user_paypal_payment");

            // Reads the balance from the nested "account" object. If the key is missing, control
            // goes to the catch below.
            String newBalance = json.getJSONObject("account").getString("balance");
            DecimalFormat formatter = new DecimalFormat("#,###,###");
            String newFormatPrice = formatter.format(
                    (int) (Integer.valueOf(paypalValue[positionClick].split(" ")[0]) * configP.getRateUsdCoin())
            );
            // The message fills in the id, the amount label, the coin cost computed as in
            // showDialogInputEmail, and the server's new balance.
            builder.setMessage(String.format(getString(R.string.result_paypal_success), emailPaypal, paypalValue[positionClick], newFormatPrice, newBalance));
            // Saved before updateTotalCoin runs, because that method reads the balance back from
            // shared preferences.
            sharedP.saveBalance(newBalance);
            ((PaymentActivity) getActivity()).updateTotalCoin();
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int w) {
                    try {
                        // Leaves the screen only when status is "0". Any other status just closes
                        // the dialog.
                        if (json.getString("status").equals("0")) {
                            getActivity().onBackPressed();
                        }
                    } catch (JSONException e) {
                        L.e(e.toString());
                    }
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            // Any parse or lookup failure shows a fixed message, and the exception is logged only
            // when Constant.isDebug is set.
            if (Constant.isDebug) {
                L.e(e.toString());
            }
            builder.setMessage("Error connect server!");
            builder.create().show();
        }
    }

    @Override
    public void reLoginSuccess(String content) {
        progressDialog.dismiss();
        List<String> data = new ArrayList<>();
        data.add(emailPaypal);
        data.add(paypalValue[positionClick].split(" ")[0]);
        presenter.payPaypal(data, sharedP);
    }
}
