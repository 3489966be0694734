/*
 * Builds the game-list request from the stored user and session, and relays the model's outcome to
 * the attached ListGameView. Creating the presenter registers it as the model's listener. listGame
 * serialises the request and hands it to the model, and the three callbacks forward success,
 * general errors and session errors to the view.
 */
package com.priralix.core.listgame.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.listgame.entity.ItemGameEntity;
import com.priralix.core.listgame.model.ListGameModel;
import com.priralix.core.listgame.model.ListGameResult;
import com.priralix.core.listgame.view.ListGameView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListGamePresenter extends BasePresenter<ListGameView> implements ListGameResult {
    private ListGameModel model;

    public ListGamePresenter(ListGameModel model) {
        // Registering here ties this model to this presenter. Sharing one model between presenters
        // would send every reply only to the last one constructed.
        this.model = model;
        this.model.setResult(this);
    }

    public void listGame(EMSharedPreferences shared) {
        try {
            JSONObject request = new JSONObject();
            JSONObject parameters = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", shared.getUserId());

            JSONObject inputData = new JSONObject();
            inputData.put("os", "android");

            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            // The finished request looks like
            // {"request":"api","function":"App.getListGamesToPlay","session_id":…,"parameters":{"userExecute":{"user_id":…},"inputData":{"os":"android"}}}.
            request.put("request", "api");
            request.put("function", "App.getListGamesToPlay");
            request.put("session_id", shared.getSessionId());
            request.put("parameters", parameters);
            model.listGame(request.toString().trim());
        } catch (JSONException e) {
            // A JSON failure while building the request is only printed, and the model is never
            // called.
            e.printStackTrace();
        }
    }


    @Override
    public void resultError(String error) {
        // view() must return an attached view when these callbacks fire.
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }

    @Override
    public void listGameResult(ArrayList<ItemGameEntity> list) {
        view().listGameSuccess(list);
    }
}
