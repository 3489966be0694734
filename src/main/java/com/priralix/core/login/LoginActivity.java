/*
 * Runs the guest sign-in that opens the app. initLayout stops early when a VPN is detected, closes
 * on an emulator, and offers a retry dialog when offline. Otherwise the presenter fetches device
 * location info. onGetMoreInfoSuccess stores it, resolves a device id (fetching the advertising id
 * in the background when none is stored), and asks the presenter to create an account without
 * login. createAccountSuccess saves the returned profile and session into shared preferences, then
 * opens the guide on first run or the main screen afterwards. Errors dismiss the loading dialog
 * and show a toast, the VPN dialog, or the user-error handling.
 */
package com.priralix.core.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.priralix.base.BaseActivity;
import com.priralix.base.EMManager;
import com.priralix.core.guide.GuideAppActivity;
import com.priralix.core.home.MainActivity;
import com.priralix.core.login.entity.AppConfig;
import com.priralix.core.login.entity.FacebookAccountData;
import com.priralix.core.login.entity.ResCreateAccount;
import com.priralix.core.login.entity.ResInfoDevice;
import com.priralix.core.login.model.LoginModel;
import com.priralix.core.login.presenter.LoginPresenter;
import com.priralix.core.login.view.LoginView;
import com.priralix.notification.RegisterNotify;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;
import com.priralix.utilities.Util;
import com.crashlytics.android.Crashlytics;
import com.emgnologin.appv1.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;

import io.fabric.sdk.android.Fabric;

public class LoginActivity extends BaseActivity implements LoginView, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.txt_login_facebook)
    TextView txtLoginFacebook;
    @BindView(R.id.txt_login_google)
    TextView txtLoginGoogle;
    CallbackManager callbackManager;
    private Fabric fabric;
    /**
     * Filled from the device-info reply, then passed to account creation.
     */
    private String countryCode, city;
    private LoginPresenter presenter;
    private LoginModel model;
    private String deviceId;
    /**
     * These start empty and are overwritten from shared preferences before account creation, so a
     * first run sends empty profile strings.
     */
    private String strEmail = "", strName = "", strGender = "", strId = "", strUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The full-screen flags are set before the base class's onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_login;
    }

    @Override
    public void initLayout() {
        // Returning here skips presenter creation, so none of the login flow starts while a VPN is
        // detected.
        if(Util.checkVPN()){
            Util.showDialogVPN(this);
            return;
        }
        initFabric();
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        model = new LoginModel();
        presenter = new LoginPresenter(model);
        presenter.attachView(this);

        L.e("notification id loginActivity", "" + FirebaseInstanceId.getInstance().getToken());
        MixUtils.sendAnalytic(context, "Open ActivityLogin", "action", "Open ActivityLogin");
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Only a connected active network continues. A null network or a disconnected one shows
        // the retry dialog.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (Util.isEmulator()) {
                MixUtils.sendAnalytic(context, "runEmulator", "action", "runEmulator");
                EMManager.getInstance().showToast(context, getString(R.string.error_run_emulator));
                finish();
            } else {
                initLogin();
            }
        } else {
            openDialogNoInternet();
        }
    }

    private void initLogin() {
        // The loading dialog stays up until account creation succeeds or an error callback
        // dismisses it. Both login buttons are hidden throughout.
        dialogLoading.show();
        txtLoginFacebook.setVisibility(View.GONE);
        txtLoginGoogle.setVisibility(View.GONE);
        presenter.getMoreInfoDevice();
    }

    private void initFabric() {
        fabric = new Fabric.Builder(this).kits(new Crashlytics()).debuggable(true).build();
        Fabric.with(fabric);
    }

    @Override
    public void onGetMoreInfoSuccess(ResInfoDevice dataDevice) {
        //save country custom
        countryCode = dataDevice.getCountryCode();
        shared.saveCountry(countryCode);
        city = dataDevice.getCity();
        shared.saveCity(city);
        shared.saveUserIP(dataDevice.getQuery());
        strEmail = shared.getEmail();
        strGender = shared.getSex();
        strName = shared.getUserName();
        strUrl = shared.getAvatarUrl();
        strId = shared.getFacebookId();
        // An empty id from the presenter means none is known yet, and the advertising id is
        // fetched instead.
        deviceId = presenter.getDeviceId(context, shared);

        if (deviceId.equals("")) {
            // The advertising id lookup runs in doInBackground because the Play services client
            // must not be called on the main thread. Account creation then continues in
            // onPostExecute, on the main thread.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return fetchAdvertisingId(params);
                }

                @Override
                protected void onPostExecute(final String receiverData) {
                    handleDeviceId(receiverData);
                }

                protected String fetchAdvertisingId(Void... params) {
                    try {
                        // The id is written to the field and to preferences. If the lookup throws,
                        // deviceId keeps its previous empty value, and that empty value is still
                        // sent.
                        deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
                        shared.saveEMDeviceId(deviceId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return deviceId;
                }

                protected void handleDeviceId(final String receivedDeviceId) {
                    super.onPostExecute(receivedDeviceId);
                    L.e("deviceId", receivedDeviceId);
                    // The field deviceId is passed here. It holds the same value as
                    // receivedDeviceId, because doInBackground returned that field.
                    presenter.createAccountNoLogin(context, strId, strName, strEmail, strUrl, strGender, deviceId, countryCode, city);
                }

            }.execute();
        } else {
            presenter.createAccountNoLogin(context, strId, strName, strEmail, strUrl, strGender, deviceId, countryCode, city);
        }
        // This analytic is sent as soon as account creation has been started. In the background
        // branch, that is before the id has been fetched.
        MixUtils.sendAnalytic(context, "NoLogin", "action", "NoLogin");
    }

    @Override
    public void createAccountSuccess(ResCreateAccount resCreateAccount) {
        createUserSuccess(resCreateAccount);
        // Notification registration happens once. After the stored flag is set, later logins skip
        // it.
        if (shared.getIsRegisterNotify()) {
            return;
        }
        RegisterNotify registerNotify = new RegisterNotify();
        registerNotify.registerNotify(this, shared);
    }

    @Override
    public void updateInfoSuccess(ResCreateAccount resCreateAccount) {

    }

    @Override
    public void errorByUser(String error) {
        dialogLoading.dismiss();
        EMManager.getInstance().errorByUser(context, error);
    }

    private void createUserSuccess(ResCreateAccount resCreate) {
        // The session id and profile from the reply replace the stored values that were read in
        // onGetMoreInfoSuccess.
        shared.saveSessionId(resCreate.getSession_id());

        FacebookAccountData data = resCreate.getData();
        shared.saveUserName(data.getUsername());
        shared.saveAvatarUrl(data.getAvatar_url());
        shared.saveEmail(data.getEmail());
        shared.saveSex(data.getSex());
        shared.saveUserId(data.getUser_id());
        shared.saveReferralCode(data.getReferral_code());
        shared.saveEMDeviceId(data.getDevice_id());
        shared.saveBalance(data.getAccount().getBalance());

        configPre.setUser_upated_info(data.isUser_upated_info());
        // A notification_setting of 0 turns notifications off. Any other value, for example 1,
        // turns them on.
        Constant.isNotify = !(data.getNotification_setting() == 0);

        // Any failure while saving the app config is logged only, so navigation below still
        // happens.
        try {
            AppConfig config = data.getApp_config();
            presenter.saveAppConfig(this, config, shared);
        } catch (Exception e) {
            L.e(e.toString());
        }

        dialogLoading.dismiss();
        Intent intent;
        // saveGuideApp(true) is stored before the guide opens, so the guide shows only on the
        // first successful login and the main screen opens afterwards.
        if (shared.isGuideApp()) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            shared.saveGuideApp(true);
            intent = new Intent(getApplicationContext(), GuideAppActivity.class);
        }
        startActivity(intent);
        finish();
    }

    public void openDialogNoInternet() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_dialog_internet));
            builder.setMessage(getString(R.string.content_dialog_internet));
            // The dialog cannot be dismissed by the back button or an outside tap, so the user
            // must pick retry or exit.
            builder.setCancelable(false);
            builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry closes this screen and starts a new LoginActivity, which runs all the
                    // initLayout checks again.
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            });
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            L.e(e.toString());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Shows the error message from Google Play services as an error toast.
        EMManager.getInstance().showToastError(context, connectionResult.getErrorMessage());
    }

    @Override
    public void errorLoading(String error) {
        dialogLoading.dismiss();
        // The error text "vpn" (LoginModel's VPN rejection) shows the VPN dialog instead of a toast.
        if(error.equals("vpn")){
            Util.showDialogVPN(this);
        }else {
            EMManager.getInstance().showToastError(context, error);
        }
    }
}
