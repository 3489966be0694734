/*
 * Sends this device's Firebase token with the stored user id to the server and, when the server
 * answers status "0", marks registration done in preferences and records an analytics event. The
 * request runs on a new thread and its result is handled on the main thread; errors are only
 * logged.
 */
package com.priralix.notification;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.priralix.base.EMSharedPreferences;
import com.priralix.network.APIService;
import com.priralix.network.NUtilities;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterNotify {

    public RegisterNotify() {

    }

    public void registerNotify(final Context context, final EMSharedPreferences preferences) {
        // Without a stored user id nothing is sent and the registered flag is left as it was.
        if (TextUtils.isEmpty(preferences.getUserId())) {
            return;
        }
        try {
            APIService service = NUtilities.registerNotification();
            JSONObject param = new JSONObject();
            param.put("os", "android");
            param.put("app", "earning_money");
            param.put("user_id", preferences.getUserId());
            // If the token is not yet available it is null, and JSONObject.put with a null value
            // leaves the key out.
            param.put("notification_id", FirebaseInstanceId.getInstance().getToken());
            L.e("notification id", "" + FirebaseInstanceId.getInstance().getToken());
            // The JSON text is sent as UTF-8 bytes in Base64 with DEFAULT flags, which wrap lines
            // and end with a newline.
            service.registerNotify(Base64.encodeToString(param.toString().getBytes("UTF-8"), Base64.DEFAULT))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            L.e("eeee" , e.getMessage());
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            L.e("register notify", "" + response.body());
                            try {
                                JSONObject object = new JSONObject(response.body());
                                // Any other status leaves the flag unset; a reply without a status
                                // field makes getString throw JSONException, caught below.
                                if (object.getString("status").equals("0")){
                                    preferences.saveRegisterNotify(true);
                                    MixUtils.sendAnalytic(context, "sendRegistrationIdFirebaseToServer", "notification_id", FirebaseInstanceId.getInstance().getToken());

                                }
                            } catch (JSONException e) {
                                L.e("ccc" , e.getMessage());
                            }

                        }
                    });
        } catch (Exception ex) {
            L.e("cccc" ,ex.getMessage());
        }

    }
}
