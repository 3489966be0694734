/*
 * Sends one coin-for-game request to the server and reports the parsed reply to the registered
 * OnPlusCoinGameResult. The request text is encoded as UTF-8 bytes in Base64 and passed to
 * APIService.connectServer. The call is subscribed on a new thread and its callbacks are observed
 * on the Android main thread, so the listener may touch views. setResult must be called before
 * plusCoinGame, because the reply handlers call the listener directly.
 */
package com.priralix.core.game;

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

public class PlusCoinGameModel extends BaseModel {
    private OnPlusCoinGameResult result;

    public PlusCoinGameModel() {
    }

    /**
     * Set by PlusCoinGamePresenter's constructor; it is the only receiver of replies.
     */
    public void setResult(OnPlusCoinGameResult result) {
        this.result = result;
    }

    public void plusCoinGame(String params) {
        APIService api = NUtilities.getApiService();

        try {
            api.connectServer(Base64.encodeToString(params.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport failure is reported with the inherited errorConnect
                            // message rather than the exception text.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {

                            try {
                                JSONObject json = new JSONObject(response.body());
                                String status = json.getString("status");
                                // Status "0" passes on only the account object. Status "1" passes
                                // on the message text, routed by its SESSION_INVALID prefix. Any
                                // other status calls no callback.
                                if (status.equals("0")) {
                                    result.onPlusCoinGameResult(json.getJSONObject("account"));
                                } else if (status.equals("1")) {
                                    String error = json.getString("message");
                                    if (error.startsWith("SESSION_INVALID")) {
                                        result.resultErrorByUser(error);
                                    } else {
                                        result.resultError(error);
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks a field read above, is
                                // reported the same way as a connection failure.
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
