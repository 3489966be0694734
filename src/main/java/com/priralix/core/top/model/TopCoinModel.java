/*
 * Sends the top-coin request to the server and reports the outcome through a TopCoinResult, which
 * must be set with setResult beforehand. topCoin Base64-encodes the request text, subscribes on a
 * new thread and delivers on the main thread. It then sorts the JSON reply by its status field
 * into success, session error or general error.
 */
package com.priralix.core.top.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.network.NUtilities;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopCoinModel extends BaseModel {
    private TopCoinResult result;

    public void setResult(TopCoinResult result) {
        this.result = result;
    }

    public void topCoin(String request){
        try {
            // Base64.DEFAULT inserts line breaks into long output, so the encoded request sent to
            // connectServer is wrapped text.
            NUtilities.getApiService().connectServer(Base64.encodeToString(request.getBytes("UTF-8"), Base64.DEFAULT)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures report the errorConnect message inherited from BaseModel,
                    // not the exception itself.
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> stringResponse) {
                    try {
                        JSONObject jsonObject = new JSONObject(stringResponse.body());
                        String status = jsonObject.getString("status");
                        String messages = jsonObject.getString("message");

                        // Example: status "0" passes only the data object on. Status "1" with a
                        // message starting "SESSION_INVALID" passes the raw body to
                        // resultErrorByUser. Status "1" with any other message, or any other
                        // status, passes the raw body to resultError.
                        if (status.equals("0")) {

                            result.topCoinResult(jsonObject.getJSONObject("data"));

                        }else if(status.equals("1") && messages.startsWith("SESSION_INVALID")){
                            result.resultErrorByUser(stringResponse.body());
                        }
                        else {
                            result.resultError(stringResponse.body());
                        }

                    } catch (JSONException e) {
                        // A reply lacking status or message reports errorConnect.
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
