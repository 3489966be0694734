package com.priralix.base;

public class BasePresenter<T extends BaseView> implements Presenter<T> {
    private T mMvpView;
    public int code;
    public String mediaType = "image/jpeg";
    public String token;


    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }


    @Override
    public void detachView() {

    }

    public T view() {
        return mMvpView;
    }
}
