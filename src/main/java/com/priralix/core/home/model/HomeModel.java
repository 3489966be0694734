/*
 * Runs the home screen's two network calls on a new thread and delivers their results on the
 * Android main thread. Each outcome goes to the OnHomeResult receiver, which must be set through
 * setResult before any response arrives. The referral call serializes a request with Gson,
 * Base64-encodes it and reads a status field from the JSON reply. The check call reads a numeric
 * score and reports only a high one. code and errorConnect are inherited, not declared here.
 */
package com.priralix.core.home.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.core.home.entity.AccountReferral;
import com.priralix.core.home.entity.ReferralPost;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;
import com.priralix.network.entity.ErrorCommon;
import com.priralix.utilities.L;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel extends BaseModel {
    /**
     * Receiver for every callback here; HomePresenter sets it in its constructor.
     */
    private OnHomeResult result;

    public void setResult(OnHomeResult result) {
        this.result = result;
    }

    public void referralCode(ReferralPost post) {
        APIService apiService = NUtilities.getApiService();
        String params = new Gson().toJson(post);
        try {
            // UnsupportedEncodingException can only come from getBytes with a charset name. If it
            // is thrown, no request is sent and the receiver hears nothing.
            apiService.connectServer(Base64.encodeToString(params.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            L.e("error referral", e.getMessage());
                            // Any failure in the stream, such as no connection, reaches the
                            // receiver as the generic connection error.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            code = response.code();
                            // Codes 200 to 399 count as answered. For example, 404 or 500 skip
                            // parsing and report errorConnect.
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    String status = object.getString("status");
                                    Gson gson = new Gson();
                                    // Status "0" is success and "1" is an error reply. Any other
                                    // value matches no case, and no callback runs.
                                    switch (status) {
                                        case "0":
                                            AccountReferral data = gson.fromJson(object.getJSONObject("account").toString(), AccountReferral.class);
                                            result.referralCodeResult(data);
                                            break;
                                        case "1":
                                            ErrorCommon errorCommon = gson.fromJson(response.body(), ErrorCommon.class);
                                            String message = errorCommon.getMessage();
                                            // Messages beginning with SESSION_INVALID: go to
                                            // resultErrorByUser; every other message goes to
                                            // resultError.
                                            if (message.startsWith("SESSION_INVALID:")) {
                                                result.resultErrorByUser(errorCommon.getMessage());
                                            } else {
                                                result.resultError(message);
                                            }
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            } else {
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the check service about checkUrl. Only a positive verdict reaches the result receiver.
     */
    public void checkVpnAndProxy(String checkUrl) {
        L.e("url", checkUrl);
        NUtilities.getApiServiceAppNext()
                .getAppNextAds(checkUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are dropped, so the receiver hears nothing when the check cannot
                    // run.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            L.e("response", response.code() + " " + response.body());
                            JSONObject object = new JSONObject(response.body());
                            // The result string is parsed as a float and must exceed 0.99. For
                            // example, "1" or "0.995" calls useProxyResult, while "0.99" does not.
                            if (Float.parseFloat(object.getString("result")) > 0.99) {
                                result.useProxyResult();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
