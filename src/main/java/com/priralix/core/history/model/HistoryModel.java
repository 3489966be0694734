/*
 * Sends four kinds of history requests to the server and turns each reply into calls on the
 * OnHistoryResult listener given through setResult. Each public method Base64-encodes the UTF-8
 * bytes of the given JSON request, posts it through the shared API service on a new thread, and
 * handles the reply on the Android main thread, so listener callbacks may touch the UI. Replies
 * are JSON objects whose status field picks the outcome: "0" passes the data on, "1" carries an
 * error message, and transport failures or unparsable bodies report the inherited errorConnect
 * text. setResult must be called before any reply or failure arrives.
 */
package com.priralix.core.history.model;

import android.util.Base64;

import com.priralix.base.BaseModel;
import com.priralix.core.history.entity.PaymentEntity;
import com.priralix.core.history.entity.PendingPayment;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;
import com.priralix.utilities.L;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryModel extends BaseModel {
    /**
     * Listener for every outcome; it is read only when a reply or failure arrives, not when the
     * request is sent, so a later setResult also redirects replies still in flight.
     */
    private OnHistoryResult result;

    public void setResult(OnHistoryResult result) {
        this.result = result;
    }

    /**
     * Requests the payment history. On status "0" the data field goes to the listener as a string
     * for it to parse; on status "1" the message is routed by its prefix. A status other than "0"
     * or "1" produces no callback at all.
     */
    public void getPaymentHistory(String json) {
        APIService apiService = NUtilities.getApiService();
        try {
            // The request body is the Base64 text of json's UTF-8 bytes; the call is subscribed on
            // a fresh thread and observed on the main thread, so onNext and onError both run on
            // the UI thread.
            apiService.connectServer(Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and conversion failures end here; the exception itself is
                            // dropped and the listener only sees errorConnect.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> payload) {
                            // Stores the HTTP status in the inherited code field; every request of
                            // this model writes the same field, so it holds the status of
                            // whichever reply arrived last.
                            code = payload.code();
                            // Only 2xx and 3xx responses are parsed. Any other status reports
                            // errorConnect.
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject jObject = new JSONObject(payload.body());
                                    String status = jObject.getString("status");
                                    // getString turns a nested data object into its JSON text, so
                                    // data may be an object or a string; the presenter parses that
                                    // text again.
                                    if (status.equals("0")) {
                                        result.onGetPaymentHistoryResult(jObject.getString("data"));
                                    } else if (status.equals("1")) {
                                        String message = jObject.getString("message");
                                        // Example: a message of "SESSION_INVALID", or any text
                                        // beginning with it, goes to resultErrorByUser, while any
                                        // other message goes to resultError unchanged.
                                        if (message.startsWith("SESSION_INVALID")) {
                                            result.resultErrorByUser(message);
                                        } else {
                                            result.resultError(message);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks status, data or
                                    // message, reports errorConnect.
                                    e.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            } else {
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, nothing is sent and the listener gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Same flow and status handling as getPaymentHistory, except that a status "0" reply's data
     * goes to onGetCoinHistoryResult.
     */
    public void getCoinHistory(String json) {
        APIService apiService = NUtilities.getApiService();
        try {
            apiService.connectServer(Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> payload) {
                            code = payload.code();
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject jObject = new JSONObject(payload.body());
                                    String status = jObject.getString("status");
                                    if (status.equals("0")) {
                                        result.onGetCoinHistoryResult(jObject.getString("data"));
                                    } else if (status.equals("1")) {
                                        String message = jObject.getString("message");
                                        if (message.startsWith("SESSION_INVALID")) {
                                            result.resultErrorByUser(message);
                                        } else {
                                            result.resultError(message);
                                        }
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
            e.printStackTrace();
        }
    }

    /**
     * Sends a problem report for a payment. Only status "0" counts as success and calls
     * reportErrorResult; any other status value reports the fixed text "Error Report" without
     * reading a message, while bad HTTP codes, bodies that are not JSON and transport failures
     * report errorConnect.
     */
    public void reportError(String json, final PaymentEntity entity) {
        APIService apiService = NUtilities.getApiService();
        try {
            apiService.connectServer(Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> payload) {
                            code = payload.code();
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject jObject = new JSONObject(payload.body());
                                    String status = jObject.getString("status");
                                    if (status.equals("0")) {
                                        result.reportErrorResult();
                                    } else {
                                        result.resultError("Error Report");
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
            e.printStackTrace();
        }
    }

    /**
     * Fetches pending payments and, unlike the other requests, parses them here into
     * PendingPayment objects before calling the listener. The HTTP status is neither checked nor
     * stored in code, so the body is parsed whatever the status.
     */
    public void pendingPayment(String json) {
        APIService apiService = NUtilities.getApiService();
        try {
            apiService.connectServer(Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT))
                     .subscribeOn(Schedulers.newThread())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<Response<String>>() {
                         @Override
                         public void onCompleted() {

                         }

                         @Override
                         public void onError(Throwable e) {
                             result.resultError(errorConnect);
                         }

                         @Override
                         public void onNext(Response<String> stringResponse) {
                             L.e("response", "" + stringResponse.body());
                             try {
                                 JSONObject jObject = new JSONObject(stringResponse.body());
                                 String status = jObject.getString("status");
                                 if (status.equals("0")) {
                                     // On success data must be an object holding a pending_payment
                                     // array; an empty array delivers an empty list to
                                     // resultPendingPayment.
                                     JSONObject dataObject = jObject.getJSONObject("data");
                                     JSONArray pendingPayment = dataObject.getJSONArray("pending_payment");
                                     ArrayList<PendingPayment> pendingPaymentsList = new ArrayList<>();
                                     for (int i = 0; i < pendingPayment.length(); i++) {
                                         PendingPayment pendingPaymentEntity = new PendingPayment();
                                         JSONObject object = pendingPayment.getJSONObject(i);
                                         // Each entry requires date, payment_type, received_acc
                                         // and minus_coin. One missing key aborts the whole list,
                                         // and errorConnect is reported.
                                         pendingPaymentEntity.setDate(object.getString("date"));
                                         pendingPaymentEntity.setPayment_type(object.getString("payment_type"));
                                         // currency, amount and valuePackage are optional; when a
                                         // key is absent its setter is not called and the entity
                                         // keeps whatever value it starts with.
                                         if(object.has("currency")) {
                                             pendingPaymentEntity.setCurrency(object.getString("currency"));
                                         }
                                         if(object.has("amount")) {
                                             pendingPaymentEntity.setAmount(object.getString("amount"));
                                         }
                                         pendingPaymentEntity.setReceived_acc(object.getString("received_acc"));
                                         pendingPaymentEntity.setMinus_coin(object.getString("minus_coin"));

                                         if (object.has("valuePackage")) {
                                             pendingPaymentEntity.setValuePackage(object.getString("valuePackage"));
                                         }
                                         pendingPaymentsList.add(pendingPaymentEntity);
                                     }
                                     // The list is delivered only after every entry has parsed.
                                     result.resultPendingPayment(pendingPaymentsList);
                                 } else if (status.equals("1")) {
                                     String message = jObject.getString("message");
                                     if (message.startsWith("SESSION_INVALID")) {
                                         result.resultErrorByUser(message);
                                     } else {
                                         result.resultError(message);
                                     }
                                 }
                             } catch (JSONException e) {
                                 e.printStackTrace();
                                 result.resultError(errorConnect);
                             }
                         }
                     });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
