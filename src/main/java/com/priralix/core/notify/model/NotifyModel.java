/*
 * Sends a request string to the server as Base64 of its UTF-8 bytes and reports the reply to the
 * NotifyResult given through setResult. setResult must be called first because every callback uses
 * that receiver. The call is subscribed on a new thread and observed on the Android main thread,
 * so the result methods run on the UI thread. A parseable body with status "0" goes to
 * resultNotifyFromServer as raw text; every other outcome ends in resultError.
 */
package com.priralix.core.notify.model;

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

public class NotifyModel extends BaseModel {
    private NotifyResult result;

    public void setResult(NotifyResult result) {
        this.result = result;
    }

    public void notifyFromServer(String param) {
        try {
            // Base64.DEFAULT wraps the encoded text with line breaks, and that encoded string is
            // the only argument passed to connectServer.
            NUtilities.getApiService().connectServer(Base64.encodeToString(param.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures report the inherited errorConnect text, not the
                            // exception itself.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            try {
                                JSONObject object = new JSONObject(stringResponse.body());
                                // A status of "0" means success; any other status goes to
                                // resultError. A body that is not JSON or has no status reports
                                // errorConnect.
                                if (object.getString("status").equals("0")) {
                                    result.resultNotifyFromServer(stringResponse.body());
                                } else {
                                    result.resultError(stringResponse.body());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                result.resultError(errorConnect);
                            }
                        }
                    });

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform supports, so this branch is not expected to
            // run; if it did, no request would be sent and no callback would fire.
            e.printStackTrace();
        }
    }
}
