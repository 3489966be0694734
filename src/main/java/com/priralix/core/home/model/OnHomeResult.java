/*
 * Callbacks HomeModel uses for referral success and a high check score, alongside the error
 * callbacks it inherits.
 */
package com.priralix.core.home.model;

import com.priralix.base.BaseResult;
import com.priralix.core.home.entity.AccountReferral;

public interface OnHomeResult extends BaseResult {
    void referralCodeResult(AccountReferral data);

    void useProxyResult();
}
