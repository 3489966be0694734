/*
 * Builds the JSON commands for number lookup, purchase payment and PayPal payment from stored
 * session data and user input. It sends them through RewardModel and forwards each result to the
 * attached RewardView. The constructor registers this presenter as the model's listener, so
 * results come back here on the main thread. checkNumber and payPaypal assemble the command with
 * JSONObject, while the other two fill an InputModel and serialise it with Gson.
 */
package com.priralix.core.payment.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.core.payment.entity.InputModel;
import com.priralix.core.payment.entity.LookNumber;
import com.priralix.core.payment.entity.Package;
import com.priralix.core.payment.model.OnRewardResult;
import com.priralix.core.payment.model.RewardModel;
import com.priralix.core.payment.view.RewardView;
import com.priralix.utilities.L;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardPresenter extends BasePresenter<RewardView> implements OnRewardResult {
    private RewardModel model;

    public RewardPresenter(RewardModel model) {
        this.model = model;
        // This must happen before any request method runs, since the model's callbacks all go to
        // this listener.
        this.model.setResult(this);
    }

    @Override
    public void resultError(String message) {
        // Network, HTTP and parse failures, invalid-number results and ordinary server messages
        // all end in errorLoading.
        view().errorLoading(message);
    }

    @Override
    public void resultErrorByUser(String message) {
        // Only server messages starting with SESSION_INVALID reach this path.
        view().errorByUser(message);
    }

    public void checkNumber(EMSharedPreferences sharedPreferences, String slug, String number) {
        try {

            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("request", "api");
            jsonObjectRequest.put("session_id", sharedPreferences.getSessionId());
            jsonObjectRequest.put("function", "Purchase.LookNumber");
            JSONObject inputData = new JSONObject();
            // The slug is prefixed directly with no separator; slug "ab" and number "123" send
            // "ab123".
            inputData.put("number", slug + number);
            // This first lookup sends an empty operatorSlug; checkNumberChosePackage fills it from
            // an alternative operator.
            inputData.put("operatorSlug", "");
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            JSONObject parameters = new JSONObject();
            parameters.put("inputData", inputData);
            parameters.put("userExecute", userExecute);

            jsonObjectRequest.put("parameters", parameters);

            model.checkNumber(jsonObjectRequest.toString());

        } catch (JSONException e) {
            // A JSON build failure is only printed: no request is sent and the view gets no
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public void checkNumberResult(String data) {
        // data is the response's "data" field as a string, not the whole body.
        view().checkNumberSuccess(data);
    }

    /**
     * Repeats the LookNumber call for one alternative operator. operatorIndex must be a valid
     * index into getAltOperator(), and the number is sent as given with no slug prefix.
     */
    public void checkNumberChosePackage(EMSharedPreferences sharedPreferences, String number, LookNumber model, int operatorIndex) {
        InputModel inputModel = new InputModel();
        inputModel.setRequest("api");
        inputModel.setSession_id(sharedPreferences.getSessionId());
        inputModel.setFunction("Purchase.LookNumber");
        InputModel.InputData inputData = new InputModel.InputData();
        inputData.setNumber(number);
        // model here is the LookNumber argument, which shadows the RewardModel field, hence
        // this.model below.
        inputData.setOperatorSlug(model.getAltOperator().get(operatorIndex).getSlug());
        InputModel.UserExecute userExecute = new InputModel.UserExecute();
        userExecute.setUser_id(sharedPreferences.getUserId());
        InputModel.Parameters parameters = new InputModel.Parameters();
        parameters.setInputData(inputData);
        parameters.setUserExecute(userExecute);
        inputModel.setParameters(parameters);

        Gson gson = new Gson();
        String json = gson.toJson(inputModel);
        this.model.checkNumberChosePackage(json);

    }

    @Override
    public void checkNumberChosePackageResult(String data) {
        view().checkNumberChosePackageSuccess(data);
    }

    public void payment(EMSharedPreferences sharedPreferences, ConfigPreferences configPreferences, String choseAltOperatorsSlug, LookNumber model, String phoneNumberChosePackage, Package aPackage) {
        InputModel inputModel = new InputModel();
        inputModel.setRequest("api");
        inputModel.setSession_id(sharedPreferences.getSessionId());
        inputModel.setFunction("Purchase.Payment");
        InputModel.InputData inputData = new InputModel.InputData();
        inputData.setNumber(phoneNumberChosePackage);
        // Country comes from the LookNumber result, while the operator slug is passed in
        // separately by the caller.
        inputData.setCountry(model.getCountry().getAlpha2());
        inputData.setOperatorSlug(choseAltOperatorsSlug);
        inputData.setValuePackage(aPackage.getValue());
        // The coin amount is satoshis times btcPerCoin divided by 1e8, truncated to int: 150000
        // satoshis at 20000 per coin gives 3e9 / 1e8 = 30, sent as "30".
        inputData.setAmount(String.valueOf((int)((aPackage.getSatoshiPrice()*configPreferences.getBtcPerCoin())/1E08)));
        // Satoshis become BTC by dividing by 1e8, so 150000 gives "0.0015"; below 0.001
        // Double.toString uses exponent form, so 50000 gives "5.0E-4".
        inputData.setBtcPrice(String.valueOf(aPackage.getSatoshiPrice() / 100000000.0));
        inputData.setEmail(sharedPreferences.getEmail());
        InputModel.UserExecute userExecute = new InputModel.UserExecute();
        userExecute.setUser_id(sharedPreferences.getUserId());
        InputModel.Parameters parameters = new InputModel.Parameters();
        parameters.setInputData(inputData);
        parameters.setUserExecute(userExecute);
        inputModel.setParameters(parameters);

        Gson gson = new Gson();
        String json = gson.toJson(inputModel);
        this.model.paymentRecharge(json);
    }

    @Override
    public void payRechargeResult(String data) {
        // Unlike the number checks, data here is the whole response JSON including its status.
        view().payRechargeSuccess(data);
    }

    /**
     * listData must hold the PayPal id at index 0 and the amount at index 1; a shorter list throws
     * and is caught below.
     */
    public void payPaypal(List<String> listData, EMSharedPreferences emSharedPreferences) {
        JSONObject inputModel = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            JSONObject inputData = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", emSharedPreferences.getUserId());
            parameters.put("userExecute", userExecute);
            inputData.put("paypal_id", listData.get(0));
            inputData.put("amount", listData.get(1));
            parameters.put("inputData", inputData);

            inputModel.put("request", "api");
            inputModel.put("function", "Account.PaypalPayment");
            inputModel.put("session_id", emSharedPreferences.getSessionId());
            inputModel.put("parameters", parameters);

            model.payPaypal(inputModel.toString());
        } catch (Exception e) {
            // Any failure is only logged; no request goes out and the view is not notified.
            L.e(e.toString());
        }
    }

    @Override
    public void payPaypalResult(String data) {
        view().payPaypalSuccess(data);
    }
}
