/*
 * Callbacks through which GetCoinModel delivers parsed app lists, the credited account value,
 * share-app lists, raw feed bodies and VPN rejections; the error callbacks come from BaseResult.
 */
package com.priralix.core.getcoin.model;

import com.priralix.base.BaseResult;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getcoin.entity.ShareAppEntity;

import java.util.ArrayList;

public interface OnGetCoinResult extends BaseResult {
    void getCoinDataResult(ArrayList<AppCoin> appList);
    void addCoinInstallAppResult(String account);
    void onFilterAppResult(ArrayList<AppCoin> appList);
    void onGetAppNextAdsResult(String response);
    void onShareAppResult(ArrayList<ShareAppEntity> arrApp);
    void errorVPN();
}
