package com.priralix.network;

import com.priralix.core.login.entity.ResInfoDevice;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The calls the app makes. Requests to the game server and to push registration are posted as
 * Base64 of their UTF-8 JSON in the form field "data"; replies come back as raw text.
 */
public interface APIService {

    @FormUrlEncoded
    @POST("api")
    Observable<Response<String>> connectServer(@Field("data") String data);

    @GET(".")
    Observable<Response<ResInfoDevice>> moreInfoDevice();

    @GET
    Observable<Response<String>> getAppNextAds(@Url String url);

    @FormUrlEncoded
    @POST("register")
    Observable<Response<String>> registerNotify(@Field("data") String data);
}
