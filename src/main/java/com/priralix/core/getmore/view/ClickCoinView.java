/*
 * Receives the account JSON object the server returns after an egg-clicker credit, along with
 * BaseView's callbacks.
 */
package com.priralix.core.getmore.view;

import com.priralix.base.BaseView;

import org.json.JSONObject;

public interface ClickCoinView extends BaseView {
    void updateCoinClickSuccess(JSONObject account);
}
