/*
 * Callbacks a login screen implements: device info loaded, account created, and account info
 * updated, each with its server result.
 */
package com.priralix.core.login.view;

import com.priralix.base.BaseView;
import com.priralix.core.login.entity.ResCreateAccount;
import com.priralix.core.login.entity.ResInfoDevice;

public interface LoginView extends BaseView {

    void onGetMoreInfoSuccess(ResInfoDevice resInfoDevice);

    void createAccountSuccess(ResCreateAccount user);

    void updateInfoSuccess(ResCreateAccount user);
}
