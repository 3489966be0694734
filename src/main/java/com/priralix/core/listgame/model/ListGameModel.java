/*
 * Sends the game-list request to the server and turns the reply into callbacks on the registered
 * ListGameResult. The caller passes a JSON request string, which is Base64 encoded and sent
 * through the shared API service. The reply is parsed on the main thread. A status of "0" becomes
 * a list of ItemGameEntity objects. Any other status is reported as an error message, and JSON or
 * network failures fall back to the errorConnect text. setResult must be called before listGame,
 * because every outcome calls the stored listener.
 */
package com.priralix.core.listgame.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.core.listgame.entity.ItemGameEntity;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListGameModel extends BaseModel {
    /**
     * Listener for every outcome of listGame. ListGamePresenter sets it in its constructor, and it
     * must not be null when a reply or error arrives.
     */
    private ListGameResult result;

    public void setResult(ListGameResult result) {
        this.result = result;
    }

    /**
     * Get the list of games to play
     *
     * @param jsonBodyRequest body request
     */
    public void listGame(String jsonBodyRequest) {
        APIService apiService = NUtilities.getApiService();
        try {
            // The request is encoded as UTF-8 bytes, then as Base64. Base64.DEFAULT inserts line
            // breaks into long output, and the call sends that text unchanged.
            String base64 = Base64.encodeToString(jsonBodyRequest.getBytes("UTF-8"), Base64.DEFAULT);
            Observable<Response<String>> call = apiService.connectServer(base64);
            // The network work runs on a new thread, but the callbacks are delivered on the
            // Android main thread, so the listener can update views directly.
            call.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Failures report the shared errorConnect text.
                        @Override
                        public void onError(Throwable e) {
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Only the exact string "0" counts as success. Any other status
                                // value takes the error branch and reads the "message" key instead
                                // of "data".
                                if (jsonObject.getString("status").equals("0")) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    // An empty data array still reaches listGameResult, as an
                                    // empty list.
                                    ArrayList<ItemGameEntity> list = new ArrayList<>();
                                    // getString throws if any entry lacks a key. That drops the
                                    // whole list and reports errorConnect.
                                    for (int i = 0; i < array.length(); i++) {
                                        ItemGameEntity entity = new ItemGameEntity();
                                        JSONObject object = array.getJSONObject(i);
                                        entity.setGame_code(object.getString("game_code"));
                                        entity.setGame_icon_url(object.getString("game_icon_url"));
                                        entity.setGame_text_guide(object.getString("game_text_guide"));
                                        entity.setGame_url(object.getString("game_url"));
                                        entity.setGame_title(object.getString("game_title"));
                                        list.add(entity);
                                    }
                                    result.listGameResult(list);
                                } else {
                                    String msg = jsonObject.getString("message");
                                    // A message such as "SESSION_INVALID: expired" is routed to
                                    // resultErrorByUser. Any message without that prefix goes to
                                    // resultError.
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
            // UTF-8 is always available on the Java platform, so this branch is not expected to
            // run. If it did, no callback would reach the listener.
            e.printStackTrace();
        }
    }

}
