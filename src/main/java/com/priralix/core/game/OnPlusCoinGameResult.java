/*
 * Model listener that receives the account JSON from a successful coin-for-game reply.
 */
package com.priralix.core.game;

import com.priralix.base.BaseResult;

import org.json.JSONObject;

public interface OnPlusCoinGameResult extends BaseResult {
    void onPlusCoinGameResult(JSONObject json );
}
