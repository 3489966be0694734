/*
 * Sends the re-login request and reports the reply to an OnReLoginResult listener. reLogin
 * Base64-encodes the given JSON and posts it through connectServer on a new thread. It hands the
 * raw body of a 2xx reply to reLoginResult, and everything else becomes resultError with
 * errorConnect. The listener must be set with setReLoginResult before a reply arrives.
 */
package com.priralix.core.login.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;

import java.io.UnsupportedEncodingException;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReLoginModel extends BaseModel {
    private OnReLoginResult reLoginResult;

    public void setReLoginResult(OnReLoginResult reLoginResult) {
        this.reLoginResult = reLoginResult;
    }

    public ReLoginModel() {
        super();
    }

    public void reLogin(String json) {
        final APIService apiService = NUtilities.getApiService();
        String base64 = "";
        try {
            base64 = Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
            // observeOn placed before subscribeOn still works, because subscribeOn affects the
            // upstream wherever it appears. The request runs on a new thread and the callbacks
            // still arrive on the main thread.
            apiService.connectServer(base64)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Failures and non-success codes reach the listener as resultError.
                        @Override
                        public void onError(Throwable e) {
                            reLoginResult.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            // Unlike LoginModel, the accepted range ends at 299, so a 3xx reply
                            // counts as a failure here.
                            code = stringResponse.code();
                            // Only a 2xx reply has a body; any other code is a failure.
                            if (code >= 200 && code < 300) {
                                reLoginResult.reLoginResult(stringResponse.body());
                            } else {
                                reLoginResult.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


}
