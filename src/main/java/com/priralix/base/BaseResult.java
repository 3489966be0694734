/*
 * Callbacks that receive error text through a general path or a user path.
 */
package com.priralix.base;

public interface BaseResult {
    void resultError(String errorContent);

    void resultErrorByUser(String errorContent);
}
