/*
 * Callback that receives a successful notification reply as the raw response body.
 */
package com.priralix.core.notify.model;

import com.priralix.base.BaseResult;

public interface NotifyResult extends BaseResult {
    void resultNotifyFromServer(String result);
}
