package com.priralix.core.getmore.view;

import com.priralix.base.BaseView;

/**
 * Each success gets the account as JSON text, with its new balance.
 */
public interface GetMoreView extends BaseView {
    void addCoinOpenAppSuccess(String response);

    void addCoinDailyLoginSuccess(String response);

    void addMoreCoinSuccess(String response);
}
