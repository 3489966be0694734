/*
 * Builds the notification request for the signed-in user and passes it to NotifyModel. The
 * constructor registers this presenter as the model's receiver, and each outcome is then forwarded
 * to the attached NotifyView.
 */
package com.priralix.core.notify.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.notify.model.NotifyModel;
import com.priralix.core.notify.model.NotifyResult;
import com.priralix.core.notify.view.NotifyView;
import com.priralix.utilities.L;

import org.json.JSONObject;

public class NotifyPresenter extends BasePresenter<NotifyView> implements NotifyResult {
    private NotifyModel model;

    public NotifyPresenter(NotifyModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    public void notifyFromServer(EMSharedPreferences sharedPreferences) {

        try {
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());

            JSONObject inputData = new JSONObject();

            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            // The resulting text has the shape
            // {"request":"api","function":"User.getMessageNotification","session_id":…,"parameters":{"userExecute":{"user_id":…},"inputData":{}}},
            // with inputData left empty.
            JSONObject main = new JSONObject();
            main.put("request", "api");
            main.put("function", "User.getMessageNotification");
            main.put("session_id", sharedPreferences.getSessionId());
            main.put("parameters", parameters);


            model.notifyFromServer(main.toString());

        } catch (Exception e) {
            // A failure while building the request is only logged, and the view gets no callback.
            L.e("errr",e.getMessage());
        }

    }

    @Override
    public void resultError(String result) {
        // A view must be attached when the model replies, since every callback goes through
        // view().
        view().errorLoading(result);
    }

    @Override
    public void resultErrorByUser(String result) {
        view().errorByUser(result);
    }

    @Override
    public void resultNotifyFromServer(String result) {
        view().notifyFromServerSuccess(result);
    }
}
