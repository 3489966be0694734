/*
 * Success callbacks LoginModel uses, one for each request type. The error callbacks come from
 * BaseResult.
 */
package com.priralix.core.login.model;

import com.priralix.base.BaseResult;
import com.priralix.core.login.entity.ResCreateAccount;
import com.priralix.core.login.entity.ResInfoDevice;

/**
 * callback network when create account
 */

public interface OnLoginResult extends BaseResult {
    void onCreateAccountResult(ResCreateAccount result);
    void onGetMoreInfoResult(ResInfoDevice result);
    void updateInfoResult(ResCreateAccount result);
}
