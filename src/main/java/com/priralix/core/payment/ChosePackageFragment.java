/*
 * Shows the top-up packages for one phone number and pays for the chosen one. setLookNumber and
 * setNumber must run before initLayout, because initUI reads lookNumber at once. With a detected
 * operator, its packages appear straight away. Otherwise a spinner of alternative operators is
 * shown, and picking one asks RewardPresenter to recheck the number; the reply rebuilds the
 * package grid. Both paths keep only packages whose coin value reaches the configured minimum. A
 * purchase needs a chosen package and a ticked confirmation box. Success saves the new balance and
 * leaves the screen, while a user-level error logs in again and then repeats the payment with the
 * same values.
 */
package com.priralix.core.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.presenter.ReLoginPresenter;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.core.payment.adapter.AdapterPackage;
import com.priralix.core.payment.adapter.CustomAdapter;
import com.priralix.core.payment.entity.AltOperator;
import com.priralix.core.payment.entity.LookNumber;
import com.priralix.core.payment.entity.Package;
import com.priralix.core.payment.model.RewardModel;
import com.priralix.core.payment.presenter.RewardPresenter;
import com.priralix.core.payment.view.RewardView;
import com.priralix.widget.TextViewCustom;
import com.emgnologin.appv1.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChosePackageFragment extends BaseFragment implements ReLoginView, RewardView {
    @BindView(R.id.spinnerOperator)
    Spinner spinnerOperator;
    @BindView(R.id.layout_choose_operator)
    LinearLayout layoutChooseOperator;
    @BindView(R.id.img_flag_operator)
    ImageView imgFlagOperator;
    @BindView(R.id.txt_refill_operator)
    TextViewCustom txtRefillOperator;
    @BindView(R.id.txt_refill_for_number)
    TextView txtRefillForNumber;
    @BindView(R.id.layout_operator)
    RelativeLayout layoutOperator;
    @BindView(R.id.confirmPurchase)
    CheckBox confirmPurchase;
    @BindView(R.id.listViewPackage)
    RecyclerView listViewPackage;
    @BindView(R.id.layout_listPackage)
    RelativeLayout layoutListPackage;


    private AdapterPackage adapterPackage;
    /**
     * Slug sent with the payment. It is set from the detected operator or from the spinner choice,
     * and stays empty until one of those runs.
     */
    private String operatorSlug = "";


    private LookNumber lookNumber;
    private String number;

    private Package aPackage;
    private RewardPresenter presenter;
    private RewardModel model;
    private CustomAdapter adapterAltOperator;
    private ProgressDialog dialog;
    private String operatorNameChoose = "";

    public void setLookNumber(LookNumber lookNumber) {
        this.lookNumber = lookNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }


    @Override
    public int getLayoutView() {
        return R.layout.fragment_package_payment;
    }

    @Override
    public void initLayout() {
        initUI();
        initEvent();
        model = new RewardModel();
        presenter = new RewardPresenter(model);
        // Attaching here makes the RewardView callbacks, such as checkNumberChosePackageSuccess
        // and payRechargeSuccess, come back to this fragment.
        presenter.attachView(this);
    }

    /**
     * -1 means no operator has been picked in the spinner; otherwise it holds the position of the
     * last pick, used to skip repeat requests and to restore the selection in clickChangeOperator.
     */
    private int indexOperator = -1;

    private void initUI() {
        // Packages are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        listViewPackage.setLayoutManager(gridLayoutManager);

        if (lookNumber.getOperator() == null) { //Neu tim lan dau thi ko co operator
            layoutChooseOperator.setVisibility(View.VISIBLE);
            layoutOperator.setVisibility(View.GONE);
            layoutListPackage.setVisibility(View.VISIBLE);
            // With no detected operator, the package grid has no adapter until a spinner pick
            // leads to checkNumberChosePackageSuccess.
            adapterAltOperator = new CustomAdapter(context, lookNumber.getAltOperator());
            spinnerOperator.setAdapter(adapterAltOperator);

        } else { //Neu tim so roi thi dung luon cljo minh lay thong tin
            operatorSlug = lookNumber.getOperator().getSlug();
            txtRefillForNumber.setText("Refill +" + lookNumber.getOperator().getNumber());
            txtRefillOperator.setText(lookNumber.getOperator().getName());
            Picasso.with(context).load(lookNumber.getOperator().getLogoImage()).into(imgFlagOperator);

            List<Package> packages = new ArrayList<>();
            int minAmount = configP.getRechargeMinAmount();
            Log.e("test", "minAmount: " + minAmount);
            for (Package pack : lookNumber.getOperator().getPackages()) {
                // Coin value is the satoshi price divided by 100,000,000, times getBtcPerCoin(),
                // truncated toward zero by intValue. For example, 50,000,000 satoshi with a factor
                // of 120 gives 0.5 × 120 = 60 coins, kept only when minAmount is 60 or less; a
                // value of 59.9 would become 59.
                int finalCoin = Double.valueOf(pack.getSatoshiPrice() / 1E08 * configP.getBtcPerCoin()).intValue();
                if (finalCoin >= minAmount) {
                    packages.add(pack);
                }

            }

            adapterPackage = new AdapterPackage(context,
                    packages,
                    lookNumber.getOperator().getCurrency(),
                    confirmPurchase,
                    number,
                    lookNumber.getOperator() != null ? lookNumber.getOperator().getName() : operatorNameChoose);
            listViewPackage.setAdapter(adapterPackage);

        }


        // One progress dialog serves both the operator recheck and the payment; the success, error
        // and relogin callbacks dismiss it.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setIndeterminate(true);
    }

    private void initEvent() {
        spinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a change of position sends a request, so a repeated selection of the same
                // index, such as the one clickChangeOperator restores, makes no call.
                if (indexOperator != i) {
                    dialog.show();
                    operatorSlug = lookNumber.getAltOperator().get(i).getSlug();
                    // The spinner position is passed along with the original lookNumber; the reply
                    // arrives in checkNumberChosePackageSuccess or in an error callback.
                    presenter.checkNumberChosePackage(sharedP, number, lookNumber, i);
                    operatorNameChoose = lookNumber.getAltOperator().get(i).getName();
                    indexOperator = i;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.btnChangeOperator, R.id.btnPurchase})
    public void clickChosePackage(View v) {
        // Both buttons share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.btnChangeOperator:
                clickChangeOperator();
                break;
            case R.id.btnPurchase:
                clickPurchase();
                break;
        }
    }

    /**
     * Bam vao thi mua goi coin
     */
    private void clickPurchase() {
        // Returns when the fragment is detached, since getString below needs an attached fragment.
        if (!isAdded()) return;
        // This is the package the adapter holds as chosen; null means nothing was picked, and a
        // toast is shown instead of paying.
        aPackage = adapterPackage.getaPackage();
        if (aPackage == null) {
            EMManager.getInstance().showToastError(context, getString(R.string.not_choose_package));
            return;
        }

        if (!confirmPurchase.isChecked()) {
            EMManager.getInstance().showToastError(context, getString(R.string.not_confirmed));
        } else {
            dialog.show();
            // The result arrives in payRechargeSuccess, errorLoading or errorByUser; aPackage is
            // kept so that reLoginSuccess can repeat this call.
            presenter.payment(sharedP, configP, operatorSlug, lookNumber, number, aPackage);
        }
    }

    private void clickChangeOperator() {
        // Switches to the operator chooser and hides the detected operator's header.
        layoutChooseOperator.setVisibility(View.VISIBLE);
        layoutOperator.setVisibility(View.GONE);
        layoutListPackage.setVisibility(View.VISIBLE);

        AltOperator operator = new AltOperator();

        if (lookNumber.getOperator() != null) {
            operator.setName(lookNumber.getOperator().getName());
            operator.setSlug(lookNumber.getOperator().getSlug());
            operator.setLogoImage(lookNumber.getOperator().getLogoImage());
            // contains depends on AltOperator's equality. When it reports no match, the detected
            // operator is appended and the list is sorted by name, ignoring case, before the
            // spinner is rebuilt.
            if (!lookNumber.getAltOperator().contains(operator)) {
                lookNumber.getAltOperator().add(operator);

                Collections.sort(lookNumber.getAltOperator(), new Comparator<AltOperator>() {
                    @Override
                    public int compare(AltOperator altOperator, AltOperator t1) {
                        return altOperator.getName().compareToIgnoreCase(t1.getName());

                    }
                });
            }


        }


        adapterAltOperator = new CustomAdapter(context, lookNumber.getAltOperator());
        spinnerOperator.setAdapter(adapterAltOperator);
        // Restores the last pick; because of the index check in the listener, this sends no new
        // request.
        if (indexOperator != -1) {
            spinnerOperator.setSelection(indexOperator);
        }
    }

    @Override
    public void errorLoading(String error) {
        // Closes the progress dialog, then shows an alert that cannot be cancelled; accepting it
        // leaves the screen.
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(error);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The alert can outlast the fragment, so leaving is skipped once the fragment is
                // detached.
                if (isAdded())
                    getActivity().onBackPressed();
            }
        });
        builder.create().show();
    }

    @Override
    public void errorByUser(String error) {
        // A separate relogin model and presenter report to this fragment as its ReLoginView, and
        // reLoginSuccess then carries on.
        ReLoginModel model = new ReLoginModel();
        ReLoginPresenter presenter = new ReLoginPresenter(model, sharedP);
        presenter.attachView(this);
        presenter.reLogin(context);
    }

    @Override
    public void checkNumberSuccess(String result) {

    }

    @Override
    public void checkNumberChosePackageSuccess(String result) {
        dialog.dismiss();
        // The reply is parsed into a new LookNumber with Gson and must contain an operator. The
        // lookNumber field is not replaced, so later spinner lists and the payment call still use
        // the original.
        LookNumber lookNumberResult = new Gson().fromJson(result, LookNumber.class);
        layoutChooseOperator.setVisibility(View.VISIBLE);
        layoutOperator.setVisibility(View.GONE);
        layoutListPackage.setVisibility(View.VISIBLE);

        // This is the same coin filter as in initUI, applied to the rechecked operator's packages.
        List<Package> packages = new ArrayList<>();
        int minAmount = configP.getRechargeMinAmount();
        Log.e("test", "minAmount: " + minAmount);
        for (Package pack : lookNumberResult.getOperator().getPackages()) {
            int finalCoin = Double.valueOf(pack.getSatoshiPrice() / 1E08 * configP.getBtcPerCoin()).intValue();
            if (finalCoin >= minAmount) {
                packages.add(pack);
            }

        }
        // A new adapter replaces the old one, so any earlier package choice is dropped.
        adapterPackage = new AdapterPackage(context, packages, lookNumberResult.getOperator().getCurrency(), confirmPurchase, number, lookNumberResult.getOperator().getName());
        listViewPackage.setAdapter(adapterPackage);

        txtRefillForNumber.setText("Refill +" + lookNumberResult.getOperator().getNumber());
        txtRefillOperator.setText(lookNumberResult.getOperator().getName());
        Picasso.with(context).load(lookNumberResult.getOperator().getLogoImage()).into(imgFlagOperator);

    }

    @Override
    public void payRechargeSuccess(String result) {
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(result);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(object.getString("message"));


            // Subscribes this device to the Firebase Cloud Messaging topic user_recharged.
            FirebaseMessaging.getInstance().subscribeToTopic("user_recharged");

            // The reply must hold data.account.balance. A missing key throws JSONException, which
            // skips the balance update and the alert, though the progress dialog is already
            // closed.
            JSONObject data = object.getJSONObject("data");
            JSONObject account = data.getJSONObject("account");
            // The saved balance is then shown by the host, which must be a PaymentActivity for the
            // cast below.
            sharedP.saveBalance(account.getString("balance"));
            ((PaymentActivity) getActivity()).updateTotalCoin();
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (isAdded())
                        getActivity().onBackPressed();
                }
            });
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payPaypalSuccess(String result) {

    }

    @Override
    public void reLoginSuccess(String result) {
        dialog.dismiss();
        // Repeats the payment with the slug, number and package kept from the last attempt.
        presenter.payment(sharedP, configP, operatorSlug, lookNumber, number, aPackage);
    }
}
