package com.priralix.core.login.model;

import com.priralix.base.BaseResult;

public interface OnReLoginResult extends BaseResult {
    /**
     * Receives the raw body of a 2xx reply; the receiver parses it itself.
     */
    void reLoginResult(String result);
}
