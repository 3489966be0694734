/*
 * Screen contract for the lucky wheel, adding a callback for a successful server reply.
 */
package com.priralix.core.lucky.view;

import com.priralix.base.BaseView;

import org.json.JSONObject;

public interface LuckyWheelView extends BaseView{
    void luckyWheelSuccess(JSONObject response);
}
