/*
 * View callback handed the account JSON after a successful coin-for-game request.
 */
package com.priralix.core.game;

import com.priralix.base.BaseView;

import org.json.JSONObject;

public interface PlusCoinGameView extends BaseView {
    void onPlusCoinGameSuccess(JSONObject json);
}
