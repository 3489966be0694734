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

/**
 * The constructor registers this presenter as the model's listener. setResult replaces any earlier
 * listener, so a shared model reports only to the latest presenter.
 */
public class ListGamePresenter extends BasePresenter<ListGameView> implements ListGameResult {
    private ListGameModel model;

    public ListGamePresenter(ListGameModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Builds the envelope, e.g.
     * {"request":"api","function":"App.getListGamesToPlay","session_id":..,"parameters":{"userExecute":{"user_id":..},"inputData":{"os":"android"}}}.
     */
    public void listGame(EMSharedPreferences shared) {
        try {
            JSONObject object = new JSONObject();
            JSONObject jsonParameters = new JSONObject();
            JSONObject userExcute = new JSONObject();
            userExcute.put("user_id", shared.getUserId());

            JSONObject localvsgame = new JSONObject();
            localvsgame.put("os", "android");

            jsonParameters.put("userExecute", userExcute);
            jsonParameters.put("inputData", localvsgame);

            object.put("request", "api");
            object.put("function", "App.getListGamesToPlay");
            object.put("session_id", shared.getSessionId());
            object.put("parameters", jsonParameters);
            model.listGame(object.toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }

    @Override
    public void listGameResult(ArrayList<ItemGameEntity> list) {
        ((ListGameView) view()).listGameSuccess(list);
    }
}
