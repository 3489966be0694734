/*
 * Connects AddCoinModel to an AddCoinView. The constructor registers this presenter as the model's
 * result. The two public calls build their JSON input, wrap it with the inherited request helper,
 * and hand it to the model. The model's replies and errors are passed on unchanged to view(), so a
 * view should be attached before a request is sent.
 */
package com.priralix.core.finish.presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.finish.model.AddCoinModel;
import com.priralix.core.finish.model.OnAddCoinResult;
import com.priralix.core.finish.view.AddCoinView;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.utilities.Constant;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credits the offer app the user installed (Constant.appCoin) and tells the server about it.
 */
public class AddCoinPresenter extends BasePresenter<AddCoinView> implements OnAddCoinResult {
    private final AddCoinModel model;

    public AddCoinPresenter(AddCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /** The install-credit request for an offer app, shared with GetCoinPresenter. */
    public static JSONObject installInput(AppCoin app) throws JSONException {
        // The keys are the field names the server reads. coin is the offer's full amount, and the
        // title and icon travel with it.
        return new JSONObject().put("campaign_id", app.getCampaign_id()).put("app_code", app.getApp_code())
                .put("ads_network", app.getAdsNetwork()).put("coin", app.getCoin())
                .put("app_title", app.getApp_title()).put("app_icon_url", app.getApp_icon_url());
    }

    public void addCoinFinishInstallApp(EMSharedPreferences sharedP) {
        try {
            // Constant.appCoin is the offer stored when the user confirmed its install guide in
            // GetCoinPresenter. A JSONException is only logged, and no request is sent.
            model.addCoinInstallApp(request("User.addCoinInstallApp", sharedP, installInput(Constant.appCoin)));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void userReviewApp(EMSharedPreferences sharedP, Context context, String packageApp) {
        try {
            PackageManager pm = context.getPackageManager();
            // The label is read from the installed package. If the package is not installed,
            // NameNotFoundException is thrown, it is logged, and no review request goes out.
            String name = pm.getApplicationLabel(pm.getApplicationInfo(packageApp, 0)).toString();
            model.userReviewApp(request("User.userReviewApp", sharedP, new JSONObject().put("app_code", packageApp).put("app_name", name)));
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            L.e(e.toString());
        }
    }

    @Override
    public void addCoinInstallAppResult(String response) {
        view().addCoinInstallAppSuccess(response);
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
