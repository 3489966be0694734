/*
 * Requests the top-coin ranking and relays the model's answers to the attached TopCoinView. The
 * constructor registers the presenter as the model's result listener. topCoin builds the request
 * JSON from the stored user and session ids, and each result callback forwards to the matching
 * view method.
 */
package com.priralix.core.top.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.top.model.TopCoinModel;
import com.priralix.core.top.model.TopCoinResult;
import com.priralix.core.top.view.TopCoinView;
import com.priralix.utilities.L;

import org.json.JSONObject;

public class TopCoinPresenter extends BasePresenter<TopCoinView> implements TopCoinResult {
    private TopCoinModel model;

    public TopCoinPresenter(TopCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    public void topCoin(EMSharedPreferences shared){
        try {
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", shared.getUserId());
            JSONObject inputData = new JSONObject();
            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);
            // Resulting request:
            // {"request":"api","function":"User.getTops","session_id":…,"parameters":{"userExecute":{"user_id":…},"inputData":{}}},
            // with inputData left empty.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("request", "api");
            jsonObject.put("function", "User.getTops");
            jsonObject.put("session_id", shared.getSessionId());
            jsonObject.put("parameters", parameters);
            model.topCoin(jsonObject.toString());

        }catch (Exception e){
            // Any failure while building the request is only logged, so no view callback follows.
            L.e("err",e.getMessage());
        }

    }
    @Override
    public void topCoinResult(JSONObject jsonObject) {
        view().topCoinSuccess(jsonObject);
    }

    @Override
    public void resultError(String mess) {
        view().errorLoading(mess);
    }

    @Override
    public void resultErrorByUser(String mess) {
        view().errorByUser(mess);
    }
}
