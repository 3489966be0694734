/*
 * Callback for a screen told when re-login succeeds, with result text.
 */
package com.priralix.core.login.view;

import com.priralix.base.BaseView;

public interface ReLoginView extends BaseView {

    void reLoginSuccess(String result);
}
