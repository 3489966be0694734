/*
 * Listener for the three coin-crediting calls, each of which receives the account value as a
 * string.
 */
package com.priralix.core.getmore.model;

import com.priralix.base.BaseResult;

public interface OnGetMoreResult extends BaseResult {

    void addCoinDailyLoginResult(String account);

    void addCoinOpenAppResult(String account);

    void addMoreCoinResult(String account);
}
