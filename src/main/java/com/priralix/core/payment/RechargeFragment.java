/*
 * Handles the first step of a mobile recharge: picking a country for its dial code and typing a
 * phone number, which the presenter checks. The country list is read once from a bundled asset.
 * The starting dial code comes from the country stored in shared preferences. The flag picker
 * dialog filters the list as the user types, and a selection sets dial_code and the flag image.
 * checkNumberSuccess hands the parsed LookNumber and the full number to ChosePackageFragment,
 * while the error callbacks close the progress dialog.
 */
package com.priralix.core.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralix.base.BaseFragment;
import com.priralix.base.EMManager;
import com.priralix.core.payment.adapter.AdapterFlagCountry;
import com.priralix.core.payment.entity.CountryCommon;
import com.priralix.core.payment.entity.LookNumber;
import com.priralix.core.payment.model.RewardModel;
import com.priralix.core.payment.presenter.RewardPresenter;
import com.priralix.core.payment.view.RewardView;
import com.priralix.utilities.MixUtils;
import com.priralix.utilities.ShowImageCommon;
import com.priralix.widget.RecyclerItemClickListener;
import com.emgnologin.appv1.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RechargeFragment extends BaseFragment implements RewardView {
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.flagCountry)
    LinearLayout flagCountry;
    @BindView(R.id.ivFlagCountry)
    ImageView ivFlagCountry;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.rateCoinUsd)
    TextView tvRateCoinUsd;

    /**
     * Starts as an empty list, so the picker and getCountry still work if the asset fails to load.
     * After loading it is the fixed-size list from Arrays.asList.
     */
    private List<CountryCommon> countries = new ArrayList<>();
    private AdapterFlagCountry adapterFlagCountry;
    private ProgressDialog dialog;
    private RewardPresenter presenter;
    private RewardModel model;
    /**
     * Prefix for the phone number. It is set from the stored country at start and replaced
     * whenever a country is picked.
     */
    private String dial_code;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initLayout() {
        try {
            // country.txt is a JSON array of CountryCommon. If reading or parsing fails, countries
            // stays empty: the picker shows nothing and getCountry returns "+84".
            String data = readFromAssets(context, "country.txt");
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            CountryCommon[] countryArray = gson.fromJson(data, CountryCommon[].class);
            countries = Arrays.asList(countryArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initUI must run after the list is loaded, because getCountry looks up the stored country
        // in countries.
        initUI();
        initEvent();

        model = new RewardModel();
        presenter = new RewardPresenter(model);
        // Attached last; the button handler and the number-check callbacks use it.
        presenter.attachView(this);
    }

    private void initEvent() {
        flagCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each tap builds a new dialog and a new adapter over the full list, so
                    // earlier search text is not kept.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_flag_country);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            android.graphics.Color.TRANSPARENT));
                    final RecyclerView listView = (RecyclerView) dialog.findViewById(R.id.listView);
                    listView.setLayoutManager(new LinearLayoutManager(context));
                    adapterFlagCountry = new AdapterFlagCountry(
                            context.getApplicationContext(),
                            countries);
                    listView.setAdapter(adapterFlagCountry);
                    dialog.show();

                    final EditText searchEdit = (EditText) dialog.findViewById(R.id.edtSearch);
                    searchEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Keeps countries whose code, dial code or name contains the search
                            // text, ignoring case. Empty text matches every country and brings
                            // back the full list.
                            List<CountryCommon> filterData = new ArrayList<>();
                            filterData.clear();
                            for (int m = 0; m < countries.size(); m++) {
                                if (countries.get(m).getCode().toLowerCase()
                                        .contains(searchEdit.getText().toString().toLowerCase())

                                        || countries
                                        .get(m)
                                        .getDial_code()
                                        .toLowerCase()
                                        .contains(
                                                searchEdit.getText().toString()
                                                        .toLowerCase())

                                        || countries
                                        .get(m)
                                        .getName()
                                        .toLowerCase()
                                        .contains(
                                                searchEdit.getText().toString()
                                                        .toLowerCase())) {
                                    filterData.add(countries.get(m));
                                }

                            }
                            // When nothing matches, the previous adapter stays, so the list keeps
                            // its last non-empty result instead of going blank.
                            if (filterData.size() > 0) {
                                adapterFlagCountry = new AdapterFlagCountry(
                                        context,
                                        filterData);
                                adapterFlagCountry.setResult(filterData);
                                listView
                                        .setAdapter(adapterFlagCountry);
                            }
                        }
                    });

                    listView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The tapped position is looked up in the current adapter's result,
                            // which holds filterData after a search, so the index matches the list
                            // on screen.
                            dial_code = adapterFlagCountry.getResult().get(position).getDial_code();
                            // The flag image address comes from the trimmed, lower-cased country
                            // code; the two drawables are passed along to ShowImageCommon.
                            String url = "http://www.geonames.org/flags/x/" + adapterFlagCountry.getResult().get(position).getCode().trim().toLowerCase() + ".gif";
                            ShowImageCommon.showImage(context, url, R.drawable.coming_soon, R.mipmap.ic_launcher, ivFlagCountry);
                            dialog.dismiss();
                        }
                    }));

                    ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close_dialog);
                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } catch (Exception ex) {
                    // A failure while setting up the picker is only printed, and the dialog may
                    // not open.
                    ex.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.btPayment)
    public void click() {
        try {
            String phoneNumber = editPhoneNumber.getText().toString().trim();
            if (phoneNumber.length() < 5) {
                EMManager.getInstance().showToastError(context, "Number is not valid");
                return;
            }
            dialog = new ProgressDialog(context);
            dialog.setMessage("Loading...");
            dialog.setIndeterminate(true);
            dialog.show();
            presenter.checkNumber(sharedP, dial_code, phoneNumber);
            MixUtils.sendAnalytic(context, "Recharge", "action", "Recharge");
        } catch (Exception ex) {
            // Any exception while reading the field or starting the check is reported to the user
            // as an invalid number.
            EMManager.getInstance().showToastError(context, "Number is not valid");
            ex.printStackTrace();
        }
    }

    private void initUI() {
        // Also loads the stored country's flag, because getCountry sets ivFlagCountry as a side
        // effect.
        tvRateCoinUsd.setText(String.format(getString(R.string.rate_coin_usd), configP.getRateUsdCoin()));
        dial_code = getCountry();
    }

    /**
     * Joins the asset's lines with no separators, which is enough for JSON text. An IOException
     * from open or readLine reaches initLayout's catch.
     */
    public String readFromAssets(Context context, String filename)
            throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(filename)));
        String mLine;
        StringBuilder stringBuilder = new StringBuilder();
        mLine = reader.readLine();
        while (mLine != null) {
            stringBuilder.append(mLine);
            mLine = reader.readLine();
        }
        reader.close();
        return stringBuilder.toString();
    }

    /**
     * Compares the stored ISO code exactly, including case, with each country's code. The first
     * match loads its flag and returns its dial code; otherwise the fixed fallback below is used.
     */
    public String getCountry() {
        try {
            String countryIso = sharedP.getCountry();
            for (CountryCommon info : countries) {
                if (countryIso.equals(info.getCode())) {
                    String url = "http://www.geonames.org/flags/x/" + countryIso.toLowerCase() + ".gif";
                    ShowImageCommon.showImage(context, url, R.drawable.coming_soon, R.mipmap.ic_launcher, ivFlagCountry);
                    return info.getDial_code();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "+84";
    }

    @Override
    public void checkNumberSuccess(String content) {
        dialog.dismiss();
        // Parses the response into LookNumber and passes it on with the full number. For example,
        // dial code "+1" and field text "5551234" give "+15551234".
        LookNumber lookNumber = new Gson().fromJson(content, LookNumber.class);

        ChosePackageFragment chosePackageFragment = new ChosePackageFragment();
        chosePackageFragment.setLookNumber(lookNumber);
        chosePackageFragment.setNumber(dial_code+editPhoneNumber.getText().toString());
        // Replaces this fragment in PaymentActivity's frame, tagged "chosePackageFragment".
        EMManager.getInstance().nextFragmentTag(getFragmentManager(), R.id.frame_payment, chosePackageFragment, "chosePackageFragment");
    }

    @Override
    public void checkNumberChosePackageSuccess(String content) {

    }

    @Override
    public void errorLoading(String message) {
        // Shows the presenter's message as a toast after closing the progress dialog.
        dialog.dismiss();
        EMManager.getInstance().showToastError(context, message);
    }

    @Override
    public void errorByUser(String message) {
        // Only closes the progress dialog and starts no re-login, unlike PaypalFragment's handler.
        dialog.dismiss();
    }

    @Override
    public void payPaypalSuccess(String content) {

    }

    @Override
    public void payRechargeSuccess(String content) {

    }
}
