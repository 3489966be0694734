/*
 * Base presenter that holds the attached view and builds JSON request text from the stored user
 * and session ids.
 */
package com.priralix.base;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePresenter<T extends BaseView> implements Presenter<T> {
    private T mMvpView;
    public int code;
    public String mediaType = "image/jpeg";
    public String token;


    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }


    /**
     * Does nothing, so the view reference stays set after detaching.
     */
    @Override
    public void detachView() {

    }

    /**
     * Returns null until attachView has been called.
     */
    public T view() {
        return mMvpView;
    }

    /**
     * The JSON text of a server request: {"request":"api","function":…,"session_id":…,
     * "parameters":{"userExecute":{"user_id":…},"inputData":…}}.
     */
    protected String request(String function, EMSharedPreferences shared, JSONObject inputData) throws JSONException {
        JSONObject parameters = new JSONObject();
        // Both ids come from preferences and are empty strings when none is stored.
        parameters.put("userExecute", new JSONObject().put("user_id", shared.getUserId()));
        parameters.put("inputData", inputData);
        return new JSONObject().put("request", "api").put("function", function)
                .put("session_id", shared.getSessionId()).put("parameters", parameters).toString();
    }
}
