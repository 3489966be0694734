/*
 * View contract that receives the data object of a successful top-coin reply.
 */
package com.priralix.core.top.view;

import com.priralix.base.BaseView;

import org.json.JSONObject;

public interface TopCoinView extends BaseView {
    void topCoinSuccess(JSONObject jsonObject);
}
