/*
 * Screen contract that receives the raw server text after a successful notification fetch.
 */
package com.priralix.core.notify.view;

import com.priralix.base.BaseView;

public interface NotifyView extends BaseView {
    void notifyFromServerSuccess(String listNotifyResult);
}
