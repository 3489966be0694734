/*
 * Sends a lucky-wheel request: the given string is Base64-encoded and sent to the server, the
 * reply is parsed as JSON, and the outcome goes to the listener set with setResult. Work runs on a
 * new thread, and callbacks arrive on the Android main thread.
 */
package com.priralix.core.lucky.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.network.NUtilities;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LuckyWheelModel extends BaseModel {

    /**
     * Must be set before addCoinLuckyWheel, because every reply path calls it.
     */
    private OnLuckyWheelResult result;

    public void setResult(OnLuckyWheelResult result) {
        this.result = result;
    }

    public LuckyWheelModel() {

    }

    public void addCoinLuckyWheel(String base64) {
        try {
            // The UTF-8 bytes are encoded with Base64.DEFAULT, whose output contains line breaks.
            NUtilities.getApiService().connectServer(Base64.encodeToString(base64.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any network or stream failure reports the generic errorConnect text
                            // rather than its cause.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> getResponse) {
                            L.e("response", "" + getResponse.body());
                            try {
                                JSONObject response = new JSONObject(getResponse.body());
                                String status = response.getString("status");
                                // Status "0" passes the account object on; otherwise the message
                                // decides, where a SESSION_INVALID prefix goes to
                                // resultErrorByUser for re-login and anything else to resultError.
                                // A reply missing the status or message key throws JSONException
                                // and ends in errorConnect.
                                if (status.equals("0")) {
                                    JSONObject account = response.getJSONObject("account");
                                    result.resultLuckyWheel(account);
                                } else if (response.getString("message").startsWith("SESSION_INVALID")) {
                                    result.resultErrorByUser(response.getString("message"));
                                } else {
                                    result.resultError(response.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions while building the request are only printed, so the listener then gets no
            // callback at all.
            e.printStackTrace();
        }
    }
}
