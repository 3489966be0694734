/*
 * Sends JSON requests to the server's single endpoint and reports the results to the
 * OnAddCoinResult set through setResult. Each body is Base64-encoded before sending. Both requests
 * go through send, which runs the call on a new thread and delivers the callbacks on the Android
 * main thread. setResult has to be called before a credit request, because the credit callbacks
 * call the result directly.
 */
package com.priralix.core.finish.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.network.NUtilities;
import com.priralix.utilities.L;

import java.io.UnsupportedEncodingException;

import retrofit2.Response;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the install credit and the install review. The credit's whole reply body goes to the
 * result, expired sessions included; the review's reply is not used.
 */
public class AddCoinModel extends BaseModel {
    private OnAddCoinResult result;

    public void setResult(OnAddCoinResult result) {
        this.result = result;
    }

    public void addCoinInstallApp(String json) {
        send(json, new Observer<Response<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // errorConnect is inherited. Every transport failure is reported to the result as
                // this message, not as the exception.
                result.resultError(errorConnect);
            }

            @Override
            public void onNext(Response<String> response) {
                // The status is kept in the inherited code field. Only 2xx and 3xx replies reach
                // the result. A 500 reply calls neither the success path nor the error path.
                code = response.code();
                if (code >= 200 && code < 400) result.addCoinInstallAppResult(response.body());
            }
        });
    }

    public void userReviewApp(String json) {
        send(json, new Observer<Response<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                L.e("review app", e.toString());
            }

            @Override
            public void onNext(Response<String> response) {
            }
        });
    }

    private void send(String json, Observer<Response<String>> observer) {
        try {
            // The JSON's UTF-8 bytes are encoded as Base64. Base64.DEFAULT wraps lines at 76
            // characters and ends with a newline.
            NUtilities.getApiService().connectServer(Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this is not expected to run. If it did, the
            // request would not be sent and no callback would follow.
            e.printStackTrace();
        }
    }
}
