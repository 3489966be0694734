/*
 * Callback contract through which TopCoinModel hands back a successful reply's data object.
 */
package com.priralix.core.top.model;

import com.priralix.base.BaseResult;

import org.json.JSONObject;

public interface TopCoinResult extends BaseResult {
    void topCoinResult(JSONObject jsonObject);
}
