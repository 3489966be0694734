/*
 * Methods through which a presenter passes error text to its view.
 */
package com.priralix.base;

public interface BaseView {
    void errorByUser(String contentError);

    void errorLoading(String err);
}
