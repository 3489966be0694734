/*
 * View contract with two callbacks: one after proxy use, one delivering an AccountReferral on
 * success.
 */
package com.priralix.core.home.view;

import com.priralix.base.BaseView;
import com.priralix.core.home.entity.AccountReferral;

public interface HomeView extends BaseView {
    void useProxyResult();
    void referralCodeSuccess(AccountReferral accountReferral);

}
