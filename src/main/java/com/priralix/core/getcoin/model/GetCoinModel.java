/*
 * Calls one backend endpoint for four tasks: listing app entries, filtering ad-network entries,
 * crediting a finished install and listing shareable apps. It also fetches raw text from a second
 * feed. Each request sends a JSON payload through connectServer, Base64-encoded from its UTF-8
 * bytes, and parses the reply on the Android main thread. Replies with HTTP 200–399 and status "0"
 * become entities passed to the matching OnGetCoinResult method. A "vpn" status, other statuses,
 * HTTP errors and parse failures go to the error callbacks. The listener must be set with
 * setResult before any request, since every callback uses it without a null check.
 */
package com.priralix.core.getcoin.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.core.getcoin.entity.AppCoin;
import com.priralix.core.getcoin.entity.DataGetCoinEntity;
import com.priralix.core.getcoin.entity.FilterDataGet;
import com.priralix.core.getcoin.entity.ShareAppEntity;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;
import com.priralix.utilities.L;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCoinModel extends BaseModel {
    /**
     * Listener for every outcome; it is read only when a reply or error arrives, so replacing it
     * while a request is in flight redirects that request's result.
     */
    private OnGetCoinResult result;

    public void setResult(OnGetCoinResult result) {
        this.result = result;
    }

    /**
     * Serializes the request entity with Gson and sends it; on success each element of the data
     * array becomes an AppCoin marked as a system entry.
     */
    public void getSystemApp(DataGetCoinEntity entityData) {
        APIService getCoinAPIService = NUtilities.getApiService();
        Gson gson = new Gson();
        String dataStr = gson.toJson(entityData);

        try {
            // subscribeOn runs the call on a fresh thread and observeOn delivers onNext/onError on
            // the main thread, so listener methods run on the UI thread; Base64.DEFAULT inserts
            // line breaks into the encoded string.
            getCoinAPIService.connectServer(Base64.encodeToString(dataStr.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures such as no connection or a timeout report the generic
                    // errorConnect value inherited from the base model.
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    // The inherited code field is shared by every request this model makes, so it
                    // holds the code of whichever reply arrived last.
                    code = response.code();
                    // Only codes 200 to 399 are parsed. Any other code reports errorConnect.
                    if (code >= 200 && code < 400) {

                        try {
                            // A body that is not a JSON object, or that lacks status, throws
                            // JSONException and ends in the catch below.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {

                                ArrayList<AppCoin> arAppCoin = new ArrayList<>();

                                JSONArray jsonArr = jsonObject.getJSONArray("data");


                                // Every key read with getString or getInt is required: one missing
                                // key in any element drops the whole list and reports
                                // errorConnect. An empty data array still calls getCoinDataResult
                                // with an empty list.
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    AppCoin appCoin = new AppCoin();
                                    JSONObject objApp = jsonArr.getJSONObject(i);
                                    appCoin.setApp_url(objApp.getString("app_url"));
                                    appCoin.setOs(objApp.getString("os"));
                                    appCoin.setApp_title(objApp.getString("app_title"));
                                    appCoin.setPartner_name(objApp.getString("partner_name"));
                                    appCoin.setApp_icon_url(objApp.getString("app_icon_url"));
                                    appCoin.setAvailable_city(objApp.getString("available_city"));
                                    appCoin.setApp_name(objApp.getString("app_name"));
                                    appCoin.setAvailable_country(objApp.getString("available_country"));
                                    appCoin.setApp_id(objApp.getString("app_id"));
                                    appCoin.setApp_description(objApp.getString("app_description"));
                                    appCoin.setCampaign_id(objApp.getString("campaign_id"));
                                    appCoin.setApp_code(objApp.getString("app_code"));
                                    appCoin.setCoin(objApp.getInt("coin"));
                                    // Stores the literal text "coin", not the numeric amount set
                                    // just above.
                                    appCoin.setCoinWaiting("coin");
                                    appCoin.setAdsNetwork("system");

                                    // These four keys are optional; when one is absent its setter
                                    // is skipped and the field keeps the AppCoin default.
                                    if(objApp.has("require_search_app")){
                                        appCoin.setRequire_search_app(objApp.getString("require_search_app"));
                                    }
                                    if(objApp.has("message_on_dialog_guide")){
                                        appCoin.setMessage_on_dialog_guide(objApp.getString("message_on_dialog_guide"));
                                    }
                                    if(objApp.has("market_app_name")){
                                        appCoin.setMarket_app_name(objApp.getString("market_app_name"));
                                    }

                                    if(objApp.has("market_developer_name")){
                                        appCoin.setMarket_developer_name(objApp.getString("market_developer_name"));
                                    }
                                    // typeShow 1 with adsNetwork "system" marks entries from this
                                    // request; filterAppInstall uses 2 and "AppNext".
                                    appCoin.setTypeShow(1);
                                    arAppCoin.add(appCoin);
                                }
                                result.getCoinDataResult(arAppCoin);

                            }else if(status.equals("vpn")){
                                // No list is delivered for a "vpn" status; errorVPN takes no
                                // arguments.
                                result.errorVPN();
                            } else {
                                // Any status other than "0" or "vpn" forwards the raw body
                                // unparsed.
                                result.resultErrorByUser(response.body());
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.resultError(errorConnect);
                        }

                    } else {
                        result.resultError(errorConnect);
                    }
                }
            });

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice; if it were, no callback would fire.
            e.printStackTrace();
        }

    }

    /**
     * The url is relative to the offer feed's address. The raw response body is forwarded with no
     * status or HTTP code check.
     */
    public void getAppNextAds(String url) {
        // Uses the second service from NUtilities instead of the main API and sends the url as
        // given, with no Base64 payload.
        NUtilities.getApiServiceAppNext().getAppNextAds(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the listener is not called, so a caller
                        // waiting on onGetAppNextAdsResult gets nothing.
                        L.e("error",e.getMessage());
                    }

                    @Override
                    public void onNext(Response<String> response) {

                        // Retrofit's body() is null for a non-2xx reply, so the listener may
                        // receive null.
                        result.onGetAppNextAdsResult(response.body());
                    }
                });

    }

    /**
     * Follows the same request path as getSystemApp, but each element of the reply's data array
     * describes one ad network with its own lstApps list; prefs supplies the coin rate.
     */
    public void filterAppInstall(FilterDataGet filterDataGet, ConfigPreferences prefs) {
        APIService getCoinAPIService = NUtilities.getApiService();
        Gson gson = new Gson();
        String dataStr = gson.toJson(filterDataGet);

        try {
            getCoinAPIService.connectServer(Base64.encodeToString(dataStr.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    code = response.code();
                    if (code >= 200 && code < 400) {
                        try {
                            // Created once per reply and shared by every network entry, so items
                            // accumulate across the outer loop.
                            ArrayList<AppCoin> arAppCoin = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            if(status.equals("0")){
                                JSONArray jsonArr = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject objAds = jsonArr.getJSONObject(i);
                                    // A missing from_ads_network key throws and reports
                                    // errorConnect for the whole reply.
                                    String adsNetwork = objAds.getString("from_ads_network");
                                    if(adsNetwork.equals("AppNext")) {
                                        JSONArray arrayApp = objAds.getJSONArray("lstApps");
                                        for (int j = 0; j < arrayApp.length(); j++) {
                                            AppCoin appCoin = new AppCoin();
                                            JSONObject objApp = arrayApp.getJSONObject(j);
                                            // Coin is the rate from prefs times revenue_rate,
                                            // truncated toward zero by the int cast: a rate of 10
                                            // and "0.35" give 3.5, stored as 3. revenue_rate
                                            // arrives as a string and is parsed with
                                            // Double.valueOf.
                                            appCoin.setCoin((int) (prefs.getAppNextRateCoin() * Double.valueOf(objApp.getString("revenue_rate"))));
                                            appCoin.setApp_code(objApp.getString("app_code"));
                                            appCoin.setApp_description(objApp.getString("app_description"));
                                            // This feed uses different keys from the system list:
                                            // campaignId and app_urlImg.
                                            appCoin.setCampaign_id(objApp.getString("campaignId"));
                                            appCoin.setApp_url(objApp.getString("app_url"));
                                            appCoin.setApp_icon_url(objApp.getString("app_urlImg"));
                                            appCoin.setApp_title(objApp.getString("app_title"));
                                            appCoin.setAdsNetwork("AppNext");
                                            appCoin.setCoinWaiting("coin");
                                            appCoin.setTypeShow(2);
                                            arAppCoin.add(appCoin);
                                        }
                                        // Called once per AppNext entry with the accumulated list:
                                        // data holding an AppNext entry with 2 apps and then one
                                        // with 1 app calls this twice, with 2 and then 3 items,
                                        // the same list object both times.
                                        result.onFilterAppResult(arAppCoin);
                                    }else{
                                        // The first entry from any other network ends processing
                                        // of this reply, so later entries are skipped. If that
                                        // entry comes first the listener gets no callback, and an
                                        // empty data array also gives none.
                                        return;
                                    }


                                }

                            }else if(status.equals("vpn")){
                                result.errorVPN();
                            }  else {
                                result.resultErrorByUser(response.body());
                            }


                        } catch (JSONException e) {
                            L.e("error filter",e.getMessage());
                            e.printStackTrace();
                            result.resultError(errorConnect);
                        }
                    } else {
                        result.resultError(errorConnect);
                    }

                }
            });
        } catch (Exception e) {
            // Covers only building and subscribing to the request; exceptions thrown later inside
            // onNext do not reach it, and this path only logs without notifying the listener.
            L.e("eee",e.getMessage());

        }
    }

    /**
     * Sends a payload string built by the caller, with no Gson step; on status "0" the listener
     * receives the reply's account value as a string.
     */
    public void addCoinInstallFinish(String dataStr) {
        final APIService getCoinAPIService = NUtilities.getApiService();

        try {
            getCoinAPIService.connectServer(Base64.encodeToString(dataStr.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    code = response.code();
                    if (code >= 200 && code < 400) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            String status = jsonObject.getString("status");
                            if(status.equals("0")){
                                // account must be present: if it is absent, getString throws and
                                // errorConnect is reported even though status was "0".
                                result.addCoinInstallAppResult(jsonObject.getString("account"));
                            }else{
                                if(status.equals("vpn")){
                                    result.errorVPN();
                                }else{
                                    result.resultErrorByUser(response.body());
                                }

                            }

                        } catch (JSONException e) {
                            L.e("errorAddcoin",e.getMessage());
                            e.printStackTrace();
                            result.resultError(errorConnect);
                        }

                    } else {
                        result.resultError(errorConnect);
                    }
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Like getSystemApp, but the payload is a prebuilt string and data is an object whose apps
     * array lists the shareable apps.
     */
    public void getSystemAppShare(String dataBody) {
        final APIService getCoinAPIService = NUtilities.getApiService();
        try {
            getCoinAPIService.connectServer(Base64.encodeToString(dataBody.getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> response) {
                    code = response.code();
                    if (code >= 200 && code < 400) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            String status = jsonObject.getString("status");
                            if(status.equals("0")){

                                ArrayList<ShareAppEntity> arrApp = new ArrayList<>();

                                // data must be an object here, not an array as in getSystemApp;
                                // the other shape throws JSONException.
                                JSONObject objData = jsonObject.getJSONObject("data");
                                JSONArray arrayApp = objData.getJSONArray("apps");
                                for (int i = 0; i < arrayApp.length(); i++){
                                    JSONObject objApp = arrayApp.getJSONObject(i);
                                    ShareAppEntity app = new ShareAppEntity();
                                    app.setApp_icon_url(objApp.getString("app_icon_url"));
                                    app.setApp_name(objApp.getString("app_name"));
                                    app.setCampaign_id(objApp.getString("campaign_id"));
                                    app.setApp_url(objApp.getString("app_url"));
                                    // Only the two description keys are optional; the four keys
                                    // above are required for every app.
                                    if(objApp.has("app_short_description")){
                                        app.setApp_short_description(objApp.getString("app_short_description"));
                                    }
                                    if(objApp.has("message_guide_share_app")){
                                        app.setMessage_guide_share_app(objApp.getString("message_guide_share_app"));
                                    }

                                    arrApp.add(app);
                                }
                                result.onShareAppResult(arrApp);


                            }else{
                                if(status.equals("vpn")){
                                    result.errorVPN();
                                }else{
                                    result.resultErrorByUser(response.body());
                                }

                            }

                        } catch (JSONException e) {
                            L.e("errorAddcoin",e.getMessage());
                            e.printStackTrace();
                            result.resultError(errorConnect);
                        }

                    } else {
                        result.resultError(errorConnect);
                    }
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
