/*
 * Callback for the install-credit reply: it receives the raw body text, alongside BaseResult's
 * error callbacks.
 */
package com.priralix.core.finish.model;

import com.priralix.base.BaseResult;

public interface OnAddCoinResult extends BaseResult {
    void addCoinInstallAppResult(String response);
}
