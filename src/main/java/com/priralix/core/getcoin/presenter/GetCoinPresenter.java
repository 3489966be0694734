/*
 * Runs the get-coin tab's requests through GetCoinModel and passes every reply on to the attached
 * GetCoinView. AppNext offers take two steps. getAppNextAds fetches the raw feed. filterAppInstall
 * takes a feed reply's apps array and sends it to the server, and the filtered list comes back
 * through onFilterAppResult. Tapping an offer shows a guide dialog. Confirming it stores the offer
 * and the tap time in Constant, which the install credit reads later, and then opens the offer's
 * URL.
 */
package com.priralix.core.getcoin.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.emgnologin.appv1.R;
import com.google.gson.Gson;
import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.about.WebViewDirect;
import com.priralix.core.finish.presenter.AddCoinPresenter;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getcoin.entity.DataGetCoinEntity;
import com.priralix.core.getcoin.entity.FilterDataGet;
import com.priralix.core.getcoin.entity.FilterInputData;
import com.priralix.core.getcoin.entity.FilterParameter;
import com.priralix.core.getcoin.entity.FilterUserExecute;
import com.priralix.core.getcoin.entity.GetCoinInputData;
import com.priralix.core.getcoin.entity.GetCoinParameter;
import com.priralix.core.getcoin.entity.GetCoinUserExecute;
import com.priralix.core.getcoin.entity.LstApp;
import com.priralix.core.getcoin.entity.ShareAppEntity;
import com.priralix.core.getcoin.model.GetCoinModel;
import com.priralix.core.getcoin.model.OnGetCoinResult;
import com.priralix.core.getcoin.view.GetCoinView;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The get-coin list: the server's offers, the AppNext feed filtered by the server, the share
 * apps, and what a tap on an offer does.
 */
public class GetCoinPresenter extends BasePresenter<GetCoinView> implements OnGetCoinResult {
    private final GetCoinModel model;

    public GetCoinPresenter(GetCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    public void getSystemApp(EMSharedPreferences sharedP) {
        // The language value is built as language_COUNTRY from the device locale, for example
        // en_US. A locale with no country gives a trailing underscore, as in en_.
        Locale locale = Locale.getDefault();
        model.getSystemApp(new DataGetCoinEntity("api", "App.getSystemApps", sharedP.getSessionId(),
                new GetCoinParameter(new GetCoinInputData(sharedP.getCountry(), sharedP.getCity(), locale.getLanguage() + "_" + locale.getCountry(), "android"),
                        new GetCoinUserExecute(sharedP.getUserId()))));
    }

    /** Asks the offer feed, at the address of the AppNext service, for the apps of one placement. */
    public void getAppNextAds(String appId) {
        // Uri.encode escapes the placement id, so characters such as & or = stay inside the id
        // value instead of adding query parameters.
        model.getAppNextAds("appnext?id=" + Uri.encode(appId));
    }

    /** Hands the feed's apps to the server, which keeps those the user may still earn from. */
    public void filterAppInstall(Context context, String response, EMSharedPreferences sharedP, ConfigPreferences configP) {
        try {
            // Gson maps each element of the reply's apps array to an LstApp. A reply without that
            // array throws JSONException, which is only logged, so no filter request is made.
            LstApp[] apps = new Gson().fromJson(new JSONObject(response).getJSONArray("apps").toString(), LstApp[].class);
            ArrayList<FilterInputData> inputData = new ArrayList<>();
            // All the feed's apps go into one group labelled AppNext. This is the same network
            // name the adapter checks to choose the AppNext open-app rate.
            inputData.add(new FilterInputData("AppNext", new ArrayList<>(Arrays.asList(apps))));
            model.filterAppInstall(new FilterDataGet("api", sharedP.getSessionId(), "App.filterAppNextApps",
                    new FilterParameter(inputData, new FilterUserExecute("android", sharedP.getUserId(), sharedP.getCountry()))), configP);
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void addCoinInstallFinish(EMSharedPreferences sharedP, AppCoin app) {
        try {
            // The body comes from AddCoinPresenter.installInput, so a credit sent from this tab
            // and one sent from the finish flow carry the same fields.
            model.addCoinInstallFinish(request("User.addCoinInstallApp", sharedP, AddCoinPresenter.installInput(app)));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void getSystemAppShare(EMSharedPreferences sharedP) {
        try {
            // The share-app call takes no input fields, so an empty object is sent as its input.
            model.getSystemAppShare(request("App.getShareApps", sharedP, new JSONObject()));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void clickAppSystem(Context context, AppCoin app, ConfigPreferences configP) {
        // The guide is HTML built in order: the configured text, then the offer's own message,
        // then a store-search hint. Each added part starts after a <br> so it begins a new line.
        String guide = configP.getSystemAdsGuide();
        if (app.getMessage_on_dialog_guide() != null) guide += "<br>" + app.getMessage_on_dialog_guide();
        // The search hint is added only when both require_search_app and market_app_name are set.
        if (app.getRequire_search_app() != null && app.getMarket_app_name() != null) {
            guide += "<br>" + context.getString(R.string.search_app_guide, app.getMarket_app_name(), app.getMarket_developer_name());
        }
        showInstallGuide(context, app, guide, false);
    }

    public void clickAppNext(Context context, AppCoin app, int position, ConfigPreferences configP) {
        // When the offer's coin state is waiting, only the wait message is shown and nothing
        // opens, so the offer cannot be started again from here.
        if ("waiting".equals(app.getCoinWaiting())) {
            new AlertDialog.Builder(context).setTitle(app.getApp_title())
                    .setMessage(Html.fromHtml(configP.getAppNextGuideWait())).setPositiveButton(R.string.act_accept, null).show();
        } else {
            // AppNext offers open in the in-app web view when the config says so. System offers
            // always pass false and open through ACTION_VIEW.
            showInstallGuide(context, app, configP.getAppNextGuideInstall(), configP.getAppNextClickUseWebView());
        }
    }

    /**
     * Shows how to earn the offer's coins; going on opens the offer and starts the ten minutes in
     * which EarnMoneyReceiver credits its install.
     */
    private void showInstallGuide(final Context context, final AppCoin app, String guide, final boolean inWebView) {
        new AlertDialog.Builder(context).setTitle(app.getApp_title()).setMessage(Html.fromHtml(guide))
                .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The offer and the tap time are stored before the activity starts, so
                        // code that reads them after the install sees this offer. Confirming
                        // another offer overwrites both values, so only one offer is remembered at
                        // a time.
                        Constant.appCoin = app;
                        Constant.appClickTime = System.currentTimeMillis();
                        // The web view gets the offer URL under the urlAppNext extra key.
                        context.startActivity(inWebView ? new Intent(context, WebViewDirect.class).putExtra("urlAppNext", app.getApp_url())
                                : new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_url())));
                    }
                })
                .setNegativeButton(R.string.act_cancel, null).show();
    }

    public void viewDetailShareApp(final Context context, ConfigPreferences configP, final ShareAppEntity app) {
        new AlertDialog.Builder(context).setTitle(app.getApp_name())
                .setMessage(Html.fromHtml(app.getMessage_guide_share_app() != null ? app.getMessage_guide_share_app() : app.getApp_url()))
                .setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SEND with text/plain shares only the app URL. createChooser
                        // always asks the user which app to use, with the app name as the
                        // chooser's title.
                        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, app.getApp_url()), app.getApp_name()));
                    }
                })
                .setNegativeButton(R.string.act_cancel, null).show();
    }

    /**
     * Each callback below passes the model's result unchanged to view(), so a view needs to be
     * attached when the reply arrives.
     */
    @Override
    public void getCoinDataResult(ArrayList<AppCoin> appList) {
        view().getCoinDataSuccess(appList);
    }

    @Override
    public void addCoinInstallAppResult(String account) {
        view().addCoinInstallAppSuccess(account);
    }

    @Override
    public void onFilterAppResult(ArrayList<AppCoin> appList) {
        view().filterAppSuccess(appList);
    }

    @Override
    public void onGetAppNextAdsResult(String response) {
        view().onGetAppNextSuccess(response);
    }

    @Override
    public void onShareAppResult(ArrayList<ShareAppEntity> arrApp) {
        view().takeShareAppSuccess(arrApp);
    }

    @Override
    public void errorVPN() {
        // A VPN or proxy verdict is not a plain error message, so it gets its own view callback.
        view().errorVPN();
    }

    @Override
    public void resultError(String errorContent) {
        view().errorLoading(errorContent);
    }

    @Override
    public void resultErrorByUser(String errorContent) {
        view().errorByUser(errorContent);
    }
}
