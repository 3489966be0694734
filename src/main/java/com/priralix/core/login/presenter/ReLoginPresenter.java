/*
 * Restores a session by re-sending the stored profile as a createAccountNoLogin request and saving
 * the session id from the reply. reLogin builds the request from EMSharedPreferences and calls
 * ReLoginModel. The model reports back through reLoginResult or resultError, which the constructor
 * registers for. A successful reply updates the stored session id before the view is told.
 */
package com.priralix.core.login.presenter;

import android.content.Context;
import android.os.Build;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.login.model.OnReLoginResult;
import com.priralix.core.login.model.ReLoginModel;
import com.priralix.core.login.view.ReLoginView;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

public class ReLoginPresenter extends BasePresenter<ReLoginView> implements OnReLoginResult {
    private ReLoginModel model;
    private EMSharedPreferences sharedP;

    public ReLoginPresenter(ReLoginModel model, EMSharedPreferences sharedP) {
        this.model = model;
        this.model.setReLoginResult(this);
        this.sharedP = sharedP;
    }

    public void reLogin(Context context) {
        // Without a stored user id nothing is sent and the view gets no callback. An empty string
        // still passes this check.
        if (sharedP.getUserId() != null) {
            JSONObject request = new JSONObject();
            JSONObject inputData = new JSONObject();
            JSONObject parameters = new JSONObject();
            try {
                inputData.put("app_version", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
                // Putting null removes the key in org.json, so user_id is left out of the request.
                // The same happens to any stored value below that is null.
                inputData.put("user_id", null);
                inputData.put("username", sharedP.getUserName());
                inputData.put("fullname", sharedP.getUserName());
                inputData.put("country", sharedP.getCountry());
                inputData.put("city", sharedP.getCity());
                inputData.put("avatar_url", sharedP.getAvatarUrl());
                inputData.put("email", sharedP.getEmail());
                inputData.put("os", "android");
                inputData.put("devices_type_using", Build.MODEL);
                inputData.put("device_id", sharedP.getEMDeviceId());
                inputData.put("sex", sharedP.getSex());
                // The Facebook id is used when present, otherwise the Google id. If both are null,
                // the key is omitted.
                inputData.put("third_party_id", sharedP.getFacebookId() == null ? sharedP.getGoogleId() : sharedP.getFacebookId());
                parameters.put("userExecute", new JSONObject());
                parameters.put("inputData", inputData);
                request.put("request", "api");
                request.put("function", "User.createAccountNoLogin");
                request.put("parameters", parameters);
                model.reLogin(request.toString());
            }catch (Exception e){
                L.e(e.toString());
            }
        }
    }

    /**
     * A failed re-login reaches the view as errorLoading.
     */
    @Override
    public void resultError(String err) {
        view().errorLoading(err);
    }

    /**
     * Left empty, since ReLoginModel reports only through reLoginResult and resultError.
     */
    @Override
    public void resultErrorByUser(String err) {

    }

    @Override
    public void reLoginResult(String result) {
        // The session id is saved before the view is notified. A body that is not JSON or lacks
        // session_id is only printed, so neither the save nor reLoginSuccess happens.
        try {
            JSONObject response = new JSONObject(result);
            sharedP.saveSessionId(response.getString("session_id"));
            view().reLoginSuccess(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
