/*
 * Callback receiving the account JSON from a successful lucky-wheel reply.
 */
package com.priralix.core.lucky.model;

import com.priralix.base.BaseResult;

import org.json.JSONObject;

public interface OnLuckyWheelResult extends BaseResult {

    void resultLuckyWheel(JSONObject object);
}
