/*
 * Presenter for the coin-for-game reward. It wraps the game and coin amount in the server's API
 * request envelope, hands it to PlusCoinGameModel, and forwards the model's callbacks to the
 * attached PlusCoinGameView. The constructor registers the presenter as the model's listener, so
 * replies come back here. dialogPlusCoinGame is a separate step: a caller runs it with the
 * returned account to store the new balance and show it.
 */
package com.priralix.core.game;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.utilities.CommonUtilities;
import com.emgnologin.appv1.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PlusCoinGamePresenter extends BasePresenter<PlusCoinGameView> implements OnPlusCoinGameResult {
    private PlusCoinGameModel model;

    /**
     * The model must not be shared with another listener, since setResult replaces any earlier
     * one.
     */
    public PlusCoinGamePresenter(PlusCoinGameModel model) {
        this.model = model;
        model.setResult(this);
    }

    public void plusCoinGame(EMSharedPreferences sharedP, String gamePlay, String addCoin) {
        try {
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedP.getUserId());

            JSONObject inputData = new JSONObject();
            inputData.put("add_coin", addCoin);
            inputData.put("game_play", gamePlay);
            inputData.put("country", sharedP.getCountry());

            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            // Resulting shape: {request:"api", function:"User.getCoinsByPlayGame", session_id,
            // parameters:{userExecute:{user_id}, inputData:{add_coin, game_play, country}}}; it is
            // sent as text.
            JSONObject request = new JSONObject();
            request.put("request", "api");
            request.put("function", "User.getCoinsByPlayGame");
            request.put("session_id", sharedP.getSessionId());
            request.put("parameters", parameters);
            model.plusCoinGame(request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void dialogPlusCoinGame(Context context, JSONObject json, EMSharedPreferences sharedP) {
        try {
            // The reward is the new balance minus the stored one, taken before saveBalance
            // overwrites it. For example, a balance of "150" over a stored "100" gives 50, and the
            // message then shows 150. Both values must be integer strings.
            int coin = Integer.parseInt(json.getString("balance")) - Integer.parseInt(sharedP.getBalance());
            sharedP.saveBalance(json.getString("balance"));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.congratulations));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(String.format(context.getString(R.string.click_get_coin_success), String.valueOf(coin)) +
                    String.format(context.getString(R.string.coin_your_account), CommonUtilities.formatPoint(Integer.parseInt(sharedP.getBalance()))));
            builder.setPositiveButton(context.getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void resultError(String response) {
        view().errorLoading(response);
    }

    @Override
    public void resultErrorByUser(String response) {
        view().errorByUser(response);
    }

    /**
     * Receives the account object alone, not the whole reply.
     */
    @Override
    public void onPlusCoinGameResult(JSONObject account) {
        view().onPlusCoinGameSuccess(account);
    }
}
