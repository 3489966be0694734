/*
 * Builds the lucky-wheel coin request and sends it through the model, then passes the model's
 * callbacks on to the view. The constructor registers this presenter as the model's result
 * listener. After that, each reply comes back through one of the three callbacks, and each one is
 * forwarded to the matching view method.
 */
package com.priralix.core.lucky.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.lucky.model.LuckyWheelModel;
import com.priralix.core.lucky.model.OnLuckyWheelResult;
import com.priralix.core.lucky.view.LuckyWheelView;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyWheelPresenter extends BasePresenter<LuckyWheelView> implements OnLuckyWheelResult {

    /**
     * Held for the presenter's lifetime; it gets this presenter as its result listener at
     * construction.
     */
    private LuckyWheelModel model;

    public LuckyWheelPresenter(LuckyWheelModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Sends a request shaped as {request:"api", function:"User.getCoinsByLuckyWheel", session_id,
     * parameters:{userExecute:{user_id}, inputData:{add_coin}}}. For example, an addCoin of "50"
     * is sent as the number 50.
     */
    public void addCoinLuckyWheel( EMSharedPreferences prefs,String addCoin) {
        try {
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", prefs.getUserId());

            JSONObject request = new JSONObject();
            request.put("request", "api");
            request.put("function", "User.getCoinsByLuckyWheel");
            request.put("session_id", prefs.getSessionId());


            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);

            JSONObject inputData = new JSONObject();
            // A non-numeric addCoin throws NumberFormatException, which the JSONException catch
            // does not handle, so it reaches the caller.
            inputData.put("add_coin", Integer.parseInt(addCoin));

            parameters.put("inputData", inputData);
            request.put("parameters", parameters);
            // log only the parameters so the session id stays out of the log
            L.e("ccc","" + parameters.toString());
            model.addCoinLuckyWheel(request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void resultLuckyWheel(JSONObject response) {
        view().luckyWheelSuccess(response);
    }

    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String resultErrorByUser) {
        view().errorByUser(resultErrorByUser);
    }
}
