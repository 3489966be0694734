/*
 * Builds the JSON request envelopes for the history screen, hands them to HistoryModel, and relays
 * the model's results to HistoryView. Every request shares one shape: request "api", a server
 * function name, the stored session_id, and parameters holding userExecute.user_id and an
 * inputData object that is empty except when reporting a payment problem. The constructor
 * registers this presenter as the model's listener, so replies return to the OnHistoryResult
 * methods here. Those parse payment and coin history JSON into entity lists, or forward errors and
 * already-parsed pending payments straight to the view.
 */
package com.priralix.core.history.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.history.entity.GetCoinEntity;
import com.priralix.core.history.entity.PaymentEntity;
import com.priralix.core.history.entity.PendingPayment;
import com.priralix.core.history.model.HistoryModel;
import com.priralix.core.history.model.OnHistoryResult;
import com.priralix.core.history.view.HistoryView;
import com.priralix.utilities.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter extends BasePresenter<HistoryView> implements OnHistoryResult {
    private HistoryModel model;

    public HistoryPresenter(HistoryModel model) {
        this.model = model;
        model.setResult(this);
    }

    /**
     * Builds
     * {"request":"api","function":"User.getPaymentHistory","session_id":…,"parameters":{"userExecute":{"user_id":…},"inputData":{}}}
     * and sends it. A failure while building it is logged, and nothing is sent.
     */
    public void getPaymentHistory(EMSharedPreferences sharedPreferences) {
        JSONObject jsonObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            JSONObject inputData = new JSONObject();

            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            jsonObject.put("request", "api");
            jsonObject.put("function", "User.getPaymentHistory");
            jsonObject.put("session_id", sharedPreferences.getSessionId());
            jsonObject.put("parameters", parameters);

            model.getPaymentHistory(jsonObject.toString());
        } catch (Exception e) {
            L.e("e", e.getMessage());
        }
    }

    /**
     * Same envelope as getPaymentHistory with function User.actionGetCoinHistory; a failure while
     * building it is ignored without logging, and nothing is sent.
     */
    public void getCoinHistory(EMSharedPreferences sharedPreferences) {
        JSONObject jsonObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            JSONObject inputData = new JSONObject();

            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            jsonObject.put("request", "api");
            jsonObject.put("function", "User.actionGetCoinHistory");
            jsonObject.put("session_id", sharedPreferences.getSessionId());
            jsonObject.put("parameters", parameters);

            model.getCoinHistory(jsonObject.toString());
        } catch (Exception e) {

        }
    }

    @Override
    public void resultError(String errorContent) {
        view().errorLoading(errorContent);
    }

    /**
     * Receives only server messages starting with SESSION_INVALID, which go to the view's
     * errorByUser instead of errorLoading.
     */
    @Override
    public void resultErrorByUser(String e) {
        view().errorByUser(e);
    }

    /**
     * Parses the data text into PaymentEntity objects: it must hold a payment_history array whose
     * entries each have a date, while amount, currency, minus_coin, received_acc, payment_type and
     * trans_id are optional. Any parse error drops the whole list, prints the stack trace and
     * leaves the view with neither a success nor an error call.
     */
    @Override
    public void onGetPaymentHistoryResult(String json) {
        try {
            ArrayList<PaymentEntity> paymentEntities = new ArrayList<>();
            JSONObject jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("payment_history");

            for (int i = 0; i < jArray.length(); i++) {
                PaymentEntity paymentEntity = new PaymentEntity();
                JSONObject object = jArray.getJSONObject(i);
                paymentEntity.setDate(object.getString("date"));
                if (object.has("amount")) {
                    paymentEntity.setAmount(object.getString("amount"));
                }
                if (object.has("currency")) {
                    paymentEntity.setCurrency(object.getString("currency"));
                }
                if (object.has("minus_coin")) {
                    paymentEntity.setMinus_coin(object.getString("minus_coin"));
                }
                if (object.has("received_acc")) {
                    paymentEntity.setReceived_acc(object.getString("received_acc"));
                }
                if (object.has("payment_type")) {
                    paymentEntity.setPayment_type(object.getString("payment_type"));
                }
                if (object.has("trans_id")) {
                    paymentEntity.setTrans_id(object.getString("trans_id"));
                }
                paymentEntities.add(paymentEntity);
            }
            view().onGetPaymentHistorySuccess(paymentEntities);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the data text's getCoin_history array into GetCoinEntity objects; each entry needs
     * added_coin, date and type, while data, app_icon_url and app_name are optional. A parse error
     * prints and logs the exception but sends the view no callback.
     */
    @Override
    public void onGetCoinHistoryResult(String json) {
        try {
            ArrayList<GetCoinEntity> getCoinEntities = new ArrayList<>();
            JSONObject jObject = new JSONObject(json);
            JSONArray jArray = jObject.getJSONArray("getCoin_history");

            for (int i = 0; i < jArray.length(); i++) {
                GetCoinEntity getCoinEntity = new GetCoinEntity();
                JSONObject object = jArray.getJSONObject(i);
                getCoinEntity.setAdded_coin(object.getString("added_coin"));
                if (object.has("data")) {
                    getCoinEntity.setData(object.getString("data"));
                }
                if (object.has("app_icon_url")) {
                    getCoinEntity.setApp_icon_url(object.getString("app_icon_url"));
                }
                if (object.has("app_name")) {
                    getCoinEntity.setApp_name(object.getString("app_name"));
                }
                getCoinEntity.setDate(object.getString("date"));
                getCoinEntity.setType(object.getString("type"));

                getCoinEntities.add(getCoinEntity);
            }

            view().getCoinHistorySuccess(getCoinEntities);
        } catch (JSONException e) {
            e.printStackTrace();
            L.e("xxx", e.getMessage());
        }
    }

    @Override
    public void resultPendingPayment(ArrayList<PendingPayment> pendingPayments) {
        view().pendingPaymentSuccess(pendingPayments);
    }

    @Override
    public void reportErrorResult() {
        view().reportErrorSuccess();
    }

    /**
     * Sends a problem report for one payment, with inputData carrying its trans_id and the user's
     * text as message. The server function depends on payment_type, compared case-insensitively:
     * "Recharge" selects User.reportErrorRecharge and "PAYPAL_PAYMENT" selects
     * User.reportErrorPaypalPayment. Any other type leaves the function key out, but the request
     * is still sent.
     */
    public void reportError(final PaymentEntity entity, EMSharedPreferences sharedPreferences, String content) {
        final JSONObject jsonObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            JSONObject inputData = new JSONObject();

            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            parameters.put("userExecute", userExecute);

            //inputData
            inputData.put("trans_id", entity.getTrans_id());
            inputData.put("message", content);
            parameters.put("inputData", inputData);

            jsonObject.put("request", "api");
            jsonObject.put("session_id", sharedPreferences.getSessionId());
            if(entity.getPayment_type().toLowerCase().equals("recharge")) {
                jsonObject.put("function", "User.reportErrorRecharge");
            } else if(entity.getPayment_type().toLowerCase().equals("paypal_payment")) {
                jsonObject.put("function", "User.reportErrorPaypalPayment");
            }
            jsonObject.put("parameters", parameters);

            model.reportError(jsonObject.toString(), entity);
        } catch (Exception e) {
            L.e(e.toString());
        }
    }

    /**
     * Requests the user's pending payments with function User.getPendingPayment and an empty
     * inputData; the model parses the reply itself and answers through resultPendingPayment.
     */
    public void pendingReward(EMSharedPreferences sharedPreferences) {
        try {
            JSONObject params = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());

            JSONObject inputData = new JSONObject();

            params.put("userExecute", userExecute);
            params.put("inputData", inputData);

            JSONObject object = new JSONObject();
            object.put("request", "api");
            object.put("function", "User.getPendingPayment");
            object.put("session_id", sharedPreferences.getSessionId());
            object.put("parameters", params);
            model.pendingPayment(object.toString());
        } catch (Exception e) {
            L.e("error", e.getMessage());
        }
    }
}
