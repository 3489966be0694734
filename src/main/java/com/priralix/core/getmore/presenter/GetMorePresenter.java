/*
 * Builds the get-more tab's three credit requests with the inherited request helper and sends them
 * through GetMoreModel. This presenter is registered as the model's result and passes each reply
 * to the attached GetMoreView. Each request method logs a JSONException and sends nothing, so in
 * that case the view hears nothing back.
 */
package com.priralix.core.getmore.presenter;

import android.content.Context;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getmore.model.GetMoreModel;
import com.priralix.core.getmore.model.OnGetMoreResult;
import com.priralix.core.getmore.view.GetMoreView;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Asks the server for the coins of opening an installed offer app, of the daily check-in and of
 * the get-more rows.
 */
public class GetMorePresenter extends BasePresenter<GetMoreView> implements OnGetMoreResult {
    private final GetMoreModel model;

    public GetMorePresenter(GetMoreModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /** The server pays its configured percent of the offer's coins. */
    public void getCoinOpenApp(EMSharedPreferences sharedP, AppCoin app) {
        try {
            // The open-app body carries the offer's full coin value, not the percentage the
            // adapter shows. Unlike the install-credit body, it has no title or icon.
            model.addCoinOpenApp(request("User.addCoinOpenApp", sharedP, new JSONObject().put("campaign_id", app.getCampaign_id())
                    .put("app_code", app.getApp_code()).put("ads_network", app.getAdsNetwork()).put("coin", app.getCoin())));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    public void addCoinDailyLogin(Context context, EMSharedPreferences sharedP) {
        try {
            model.addCoinDailyLogin(request("User.daily_check_in", sharedP,
                    new JSONObject().put("add_coin", new ConfigPreferences(context).getDailyCheckinCoin())));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    /** input: the coins, then what they are for. */
    public void addCoinGetMore(EMSharedPreferences sharedP, List<String> input) {
        try {
            // input needs at least two entries, or get throws an unchecked
            // IndexOutOfBoundsException that is not caught here. The coins stay a string, so
            // ["50", "share"] sends add_coin "50" and type "share".
            model.addCoinGetMore(request("User.addCoinGetMore", sharedP, new JSONObject().put("add_coin", input.get(0)).put("type", input.get(1))));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    @Override
    public void addCoinDailyLoginResult(String account) {
        view().addCoinDailyLoginSuccess(account);
    }

    @Override
    public void addCoinOpenAppResult(String account) {
        view().addCoinOpenAppSuccess(account);
    }

    @Override
    public void addMoreCoinResult(String account) {
        view().addMoreCoinSuccess(account);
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
