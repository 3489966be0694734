/*
 * Contract for attaching a view to a presenter and detaching it.
 */
package com.priralix.base;

public interface Presenter<V extends BaseView> {
    void attachView(V mvpView);

    void detachView();
}
