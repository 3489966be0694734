/*
 * View callback that receives the raw response string of an add-coin request.
 */
package com.priralix.core.finish.view;

import com.priralix.base.BaseView;

public interface AddCoinView extends BaseView {
    void addCoinInstallAppSuccess(String response);
}
