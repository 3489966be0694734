/*
 * Sends a Base64-encoded account JSON to the server through the shared APIService and reports the
 * reply to the OnClickCoinResult given to setResult. setResult must be called before
 * updateCoinAfterClick, because the error and reply callbacks use result without a null check. The
 * request runs on a new thread, and the callbacks run on the Android main thread.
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

public class ClickCoinModel extends BaseModel {

    private OnClickCoinResult result;

    public void setResult(OnClickCoinResult result) {
        this.result = result;
    }

    public void updateCoinAfterClick(String jsonAccount) {
        APIService service = NUtilities.getApiService();
        try {
            // Base64.DEFAULT wraps the encoded text into lines that end in newlines. Every Java
            // platform must support UTF-8, so the UnsupportedEncodingException catch is not
            // expected to run.
            service.connectServer(Base64.encodeToString(jsonAccount.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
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
                            try {
                                // The body is parsed whatever the HTTP status is. Status "0" hands
                                // the account object to the listener. Status "1" sends messages
                                // that begin with SESSION_INVALID to resultErrorByUser and all
                                // other messages to resultError. Any other status produces no
                                // callback.
                                JSONObject object = new JSONObject(response.body());
                                String status = object.getString("status");
                                if (status.equals("0")) {
                                    JSONObject data = object.getJSONObject("account");
                                    result.updateCoinClickResult(data);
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
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
