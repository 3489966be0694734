/*
 * Sends account requests to the server and turns each reply into a call on an OnLoginResult
 * listener. createAccount and updateUserInfo Base64-encode a JSON request and post it through
 * connectServer. They then branch on the reply's HTTP code and its status field. getMoreInfoDevice
 * fetches a ResInfoDevice from a separate service. All three run the request on a new thread and
 * deliver Observer callbacks on the Android main thread. They share the listener set by setResult,
 * which must be set before a reply arrives, because the error and success paths call it.
 */
package com.priralix.core.login.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.core.login.entity.PostAccount;
import com.priralix.core.login.entity.ResCreateAccount;
import com.priralix.core.login.entity.ResInfoDevice;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;
import com.priralix.utilities.L;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * code and errorConnect are inherited from BaseModel. Each onNext overwrites code, so when
 * requests overlap it holds the code of whichever reply arrived last.
 */
public class LoginModel extends BaseModel {

    /**
     * The callbacks read this field when they run, not when the request was sent. A later
     * setResult therefore also redirects replies that are still in flight.
     */
    private OnLoginResult result;

    public void setResult(OnLoginResult result) {
        this.result = result;
    }

    public LoginModel() {
        super();
    }

    /**
     * Gson turns input into JSON, so the keys come from PostAccount's fields. The outcome reaches
     * the listener later as onCreateAccountResult, resultError or resultErrorByUser.
     */
    public void createAccount(PostAccount input) {
        APIService apiService = NUtilities.getApiService();
        String json = new Gson().toJson(input);
        String base64 = "";
        try {
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
            // payload the server decodes includes those characters.
            base64 = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
            // subscribeOn runs the call on a fresh thread and observeOn moves the Observer
            // callbacks to the main thread, so listener methods run on the main thread.
            apiService.connectServer(base64)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            L.e("error api create", e.getMessage());
                            result.resultError(errorConnect);
                        }
                        // The observable emits Response rather than the bare body, so HTTP error
                        // codes arrive here instead of in onError. That is why the code is checked
                        // first.
                        @Override
                        public void onNext(Response<String> stringResponse) {
                            // Codes 200 to 399 count as success. Any other code reports
                            // errorConnect.
                            code = stringResponse.code();
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    // org.json's getString coerces non-string values, so a numeric
                                    // 0 in the reply also reaches the "0" branch.
                                    String status = jsonObject.getString("status");
                                    // Status is compared as a string: "0" is success, "vpn" a
                                    // rejection, and "1" a user-level error passed on as the whole
                                    // body. Any other status produces no callback.
                                    if (status.equals("0")) {
                                        // The body is parsed a second time, by Gson into
                                        // ResCreateAccount, so the typed result comes from the
                                        // same JSON the status check read.
                                        ResCreateAccount resData = new Gson().fromJson(stringResponse.body(), ResCreateAccount.class);
                                        result.onCreateAccountResult(resData);
                                    } else if (status.equals("vpn")) {
                                        result.resultError("vpn");
                                    } else if (status.equals("1")) {
                                        result.resultErrorByUser(stringResponse.body());
                                    }
                                } catch (JSONException ex) {
                                    // A malformed body, or one without status, is a failed reply.
                                    ex.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            } else {
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If this path were reached, no
            // request would be sent and the listener would get no callback.
            e.printStackTrace();
        }
    }

    /**
     * Fetches device details, with no request body, from the service that getApiServiceMoreInfo
     * builds for the encoded string given here. There is no status field to check. A 3xx code
     * passes the range test, but Retrofit fills body() only for 2xx replies, so
     * onGetMoreInfoResult then receives null.
     */
    public void getMoreInfoDevice() {
        NUtilities.getApiServiceMoreInfo("aHR0cDovL2lwLWFwaS5jb20vanNvbi8=").moreInfoDevice()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResInfoDevice>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network failure reports the shared errorConnect text.
                    @Override
                    public void onError(Throwable e) {
                        result.resultError(errorConnect);
                    }

                    @Override
                    public void onNext(Response<ResInfoDevice> response) {
                        code = response.code();
                        if (code >= 200 && code < 400) {
                            result.onGetMoreInfoResult(response.body());
                        } else {
                            // Non-success codes report the shared errorConnect text.
                            result.resultError(errorConnect);
                        }
                    }
                });
    }

    /**
     * Same flow as createAccount, except that json is sent as given rather than built from an
     * object. A status "0" reply goes to updateInfoResult, and status "1" is split by its message.
     */
    public void updateUserInfo(String json) {
        APIService apiService = NUtilities.getApiService();
        String base64 = "";
        try {
            base64 = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
            apiService.connectServer(base64)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            L.e("error api create", e.getMessage());
                            result.resultError(errorConnect);
                        }
                        @Override
                        public void onNext(Response<String> stringResponse) {
                            code = stringResponse.code();
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    String status = jsonObject.getString("status");
                                    if (status.equals("0")) {
                                        ResCreateAccount resData = new Gson().fromJson(stringResponse.body(), ResCreateAccount.class);
                                        result.updateInfoResult(resData);
                                    } else if (status.equals("vpn")) {
                                        result.resultError("vpn");
                                    } else if (status.equals("1")) {
                                        // For status "1", "message" is required. If it is missing,
                                        // a JSONException reports errorConnect. A
                                        // message starting with SESSION_INVALID goes to
                                        // resultErrorByUser with the full body. Any other message
                                        // goes to resultError as plain text.
                                        String str = jsonObject.getString("message");
                                        if (str.startsWith("SESSION_INVALID")) {
                                            result.resultErrorByUser(stringResponse.body());
                                        } else {
                                            result.resultError(str);
                                        }
                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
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
