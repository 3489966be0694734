/*
 * Listener for the click-coin reply, which receives the parsed account object.
 */
package com.priralix.core.getmore.model;

import com.priralix.base.BaseResult;

import org.json.JSONObject;

public interface OnClickCoinResult extends BaseResult {
    void updateCoinClickResult(JSONObject account);
}
