/*
 * Sends four kinds of server request and reports each outcome to a single OnRewardResult listener.
 * Each request is a JSON command string, UTF-8 encoded, Base64 encoded and passed to the one
 * connectServer endpoint. Each method runs the call on a new thread and delivers callbacks on the
 * Android main thread. A response counts as success only with an HTTP code from 200 to 399 and a
 * status of "0". The two number checks then pass on the "data" field, and the two payments pass
 * the whole body. Transport failures, other HTTP codes and unparseable JSON all report
 * errorConnect.
 */
package com.priralix.core.payment.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardModel extends BaseModel {
    /**
     * Shared listener for all four requests; setResult must run before any request, because every
     * callback dereferences it. Only the last listener set receives results.
     */
    private OnRewardResult result;

    public void setResult(OnRewardResult result) {
        this.result = result;
    }

    /**
     * Asks the server to validate a number; the caller builds the full command JSON, as
     * RewardPresenter.checkNumber does.
     */
    public void checkNumber(final String cmd) {

        APIService apiService = NUtilities.getApiService();
        try {
            // Base64.DEFAULT wraps output lines and ends with a newline, so the encoded command
            // that is sent can contain line breaks.
            Observable<Response<String>> observable = apiService.connectServer(Base64.encodeToString(cmd.getBytes("UTF-8"), Base64.DEFAULT));
            // Network work runs on a fresh thread per call, and observeOn moves every callback
            // below to the main thread, so the listener may update UI directly.
            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Any transport failure is reported as the inherited errorConnect message, not
                    // as the exception text.
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    // code is an inherited field, so it keeps the status of the latest response
                    // from any of the four requests.
                    code = response.code();
                    // Codes outside 200–399 report errorConnect.
                    if (code >= 200 && code < 400) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            // Status is compared as a string, and only "0" counts as success. A
                            // missing "status" or "data" key throws JSONException, which reports
                            // errorConnect.
                            if (jsonObject.getString("status").equals("0"))
                                result.checkNumberResult(jsonObject.getString("data"));
                            else {
                                // Any non-"0" status gives this fixed text; the server's own
                                // message is not read here.
                                result.resultError("Number is not valid!");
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
            // On this path no request is sent and the listener is not called.
            e.printStackTrace();
        }
    }

    /**
     * Same request flow and error mapping as checkNumber; only the success callback differs,
     * receiving the "data" field through checkNumberChosePackageResult.
     */
    public void checkNumberChosePackage(final String cmd) {

        APIService apiService = NUtilities.getApiService();
        try {
            Observable<Response<String>> observable = apiService.connectServer(Base64.encodeToString(cmd.getBytes("UTF-8"), Base64.DEFAULT));
            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    code = response.code();
                    if (code >= 200 && code < 400) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("status").equals("0"))
                                result.checkNumberChosePackageResult(jsonObject.getString("data"));
                            else {
                                // The failure text is the same as checkNumber's, so the listener
                                // cannot tell which check failed from the message alone.
                                result.resultError("Number is not valid!");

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
     * Submits a purchase; unlike the number checks, success hands over the whole response body and
     * a failure reads the server's message.
     */
    public void paymentRecharge(final String cmd) {
        APIService apiService = NUtilities.getApiService();
        try {
            Observable<Response<String>> observable = apiService.connectServer(Base64.encodeToString(cmd.getBytes("UTF-8"), Base64.DEFAULT));
            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    code = response.code();
                    if (code >= 200 && code < 400) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            // The full body, not just "data", reaches payRechargeResult, so the
                            // receiver gets the raw JSON string including its status.
                            if (jsonObject.getString("status").equals("0"))
                                result.payRechargeResult(response.body());
                            else {
                                // A failed status without a "message" key throws JSONException and
                                // is reported as errorConnect instead.
                                String message = jsonObject.getString("message");
                                // Messages starting with SESSION_INVALID go to resultErrorByUser
                                // and others go to resultError; for example "SESSION_INVALID
                                // expired" takes the first branch and "Low balance" the second.
                                if (message.startsWith("SESSION_INVALID")) {
                                    result.resultErrorByUser(message);
                                } else {
                                    result.resultError(message);
                                }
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
     * Mirrors paymentRecharge step for step, including the SESSION_INVALID split, but reports
     * success through payPaypalResult.
     */
    public void payPaypal(final String cmd) {
        APIService apiService = NUtilities.getApiService();
        try {
            Observable<Response<String>> observable = apiService.connectServer(Base64.encodeToString(cmd.getBytes("UTF-8"), Base64.DEFAULT));
            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    code = response.code();
                    if (code >= 200 && code < 400) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            // As with paymentRecharge, success passes the raw body with its
                            // status, not only the "data" field.
                            if (jsonObject.getString("status").equals("0"))
                                result.payPaypalResult(response.body());
                            else {
                                String message = jsonObject.getString("message");
                                if (message.startsWith("SESSION_INVALID")) {
                                    result.resultErrorByUser(message);
                                } else {
                                    result.resultError(message);
                                }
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
}
