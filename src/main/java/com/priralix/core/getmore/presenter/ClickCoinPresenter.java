/*
 * Sends the coins earned by the egg clicker to the server as add_coin in a User.addCoinClickEgg
 * request. The returned account JSON, or the error message, is passed to the attached
 * ClickCoinView. The constructor registers this presenter as the model's result.
 */
package com.priralix.core.getmore.presenter;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.getmore.model.ClickCoinModel;
import com.priralix.core.getmore.model.OnClickCoinResult;
import com.priralix.core.getmore.view.ClickCoinView;
import com.priralix.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the egg clicker's award.
 */
public class ClickCoinPresenter extends BasePresenter<ClickCoinView> implements OnClickCoinResult {
    private final ClickCoinModel model;

    public ClickCoinPresenter(ClickCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    public void updateCoinAfterClick(EMSharedPreferences sharedP, int coins) {
        try {
            // If building the JSON fails, the exception is only logged, no request is sent and the
            // view gets no callback.
            model.updateCoinAfterClick(request("User.addCoinClickEgg", sharedP, new JSONObject().put("add_coin", coins)));
        } catch (JSONException e) {
            L.e(e.toString());
        }
    }

    @Override
    public void updateCoinClickResult(JSONObject account) {
        view().updateCoinClickSuccess(account);
    }

    @Override
    public void resultError(String errorContent) {
        view().errorLoading(errorContent);
    }

    @Override
    public void resultErrorByUser(String errorContent) {
        view().errorByUser(errorContent);
    }
}
