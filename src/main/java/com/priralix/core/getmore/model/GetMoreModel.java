/*
 * Holds three server calls that credit coins. Each sends the Base64-encoded account JSON through
 * the shared APIService and reports to the OnGetMoreResult given to setResult, which must be
 * called first. Each reply callback stores the HTTP code in the inherited code field and parses
 * only replies from 200 to 399. On status "0", it passes the account value as a string to the
 * result method that matches the call. The calls differ in how a non-zero status is reported,
 * while transport, HTTP and JSON failures all become resultError with the inherited errorConnect
 * text.
 */
package com.priralix.core.getmore.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetMoreModel extends BaseModel {

    private OnGetMoreResult result;

    public void setResult(OnGetMoreResult result) {
        this.result = result;
    }

    public void addCoinGetMore(String jsonAccount) {
        APIService service = NUtilities.getApiService();
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run.
            // If it did run, no callback would be made.
            service.connectServer(Base64.encodeToString(jsonAccount.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Transport errors report the shared errorConnect text.
                        @Override
                        public void onError(Throwable e) {
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // code is an inherited field, so the latest reply from any of these
                            // calls overwrites it.
                            code = response.code();
                            // Only replies with HTTP 200–399 are parsed. Other codes report
                            // errorConnect.
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    String status = object.getString("status");
                                    // Status "0" carries the updated account. Status "1" separates
                                    // session errors from other messages by the SESSION_INVALID
                                    // prefix. Any other status leaves the listener without a
                                    // callback.
                                    if (status.equals("0")) {
                                        result.addMoreCoinResult(object.getString("account"));
                                    } else if (status.equals("1")) {
                                        String msg = object.getString("message");
                                        if (msg.startsWith("SESSION_INVALID")) {
                                            result.resultErrorByUser(msg);
                                        } else {
                                            result.resultError(msg);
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
     * Credits coins for opening an app. Unlike addCoinGetMore, it never reads a message field, so
     * a status "1" reply is reported even when it has no message.
     */
    public void addCoinOpenApp(String jsonAccount) {
        APIService service = NUtilities.getApiService();
        try {
            // Here observeOn comes before subscribeOn. subscribeOn still moves the request to a
            // new thread wherever it sits in the chain, and observeOn still delivers the callbacks
            // on the main thread.
            service.connectServer(Base64.encodeToString(jsonAccount.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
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
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    String status = object.getString("status");
                                    if (status.equals("0")) {
                                        // Status "1" passes the whole response body, not only a
                                        // message, to resultErrorByUser. Other non-zero statuses
                                        // produce no callback.
                                        result.addCoinOpenAppResult(object.getString("account"));
                                    } else if (status.equals("1")) {
                                        result.resultErrorByUser(response.body());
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

    public void addCoinDailyLogin(String jsonAccount) {
        APIService service = NUtilities.getApiService();
        try {
            service.connectServer(Base64.encodeToString(jsonAccount.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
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
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    String status = object.getString("status");

                                    // Unlike the other two calls, this one treats every non-zero
                                    // status as an error, and that error must carry a message
                                    // field. A missing message throws JSONException, which is
                                    // reported as errorConnect.
                                    if (status.equals("0")) {
                                        result.addCoinDailyLoginResult(object.getString("account"));
                                    } else {
                                        String msg = object.getString("message");
                                        // Session errors forward the full response body, while
                                        // other errors forward only the message text. For example,
                                        // a message that starts with SESSION_INVALID sends the
                                        // whole JSON reply to resultErrorByUser.
                                        if (msg.startsWith("SESSION_INVALID"))
                                            result.resultErrorByUser(response.body());
                                        else
                                            result.resultError(msg);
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
