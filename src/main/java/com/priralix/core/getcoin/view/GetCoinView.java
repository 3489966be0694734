/*
 * Callbacks a coin screen implements so its presenter can deliver app coin lists, raw responses,
 * share entries, install-reward results and filtered lists, plus errorVPN with no data.
 */
package com.priralix.core.getcoin.view;

import com.priralix.base.BaseView;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getcoin.entity.ShareAppEntity;

import java.util.ArrayList;

public interface GetCoinView extends BaseView {
    void getCoinDataSuccess(ArrayList<AppCoin> appCoins);

    void onGetAppNextSuccess(String response);

    void takeShareAppSuccess(ArrayList<ShareAppEntity> data);

    void addCoinInstallAppSuccess(String response);

    void filterAppSuccess(ArrayList<AppCoin> appCoins);

    void errorVPN();
}
