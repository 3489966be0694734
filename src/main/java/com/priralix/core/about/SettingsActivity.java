/*
 * Shows a notification switch whose state mirrors the shared static flag Constant.isNotify, and
 * sends each user toggle to the server. A toggle builds a JSON request, Base64-encodes it and
 * posts it through NUtilities' API service. The reply is handled on the main thread, where status
 * "0" stores the switch state in Constant.isNotify. flagSetNotify links onCreate's listener, the
 * reply handler and notificationNotSaved so that at most one request is in flight and resetting
 * the switch in code sends nothing.
 */
package com.priralix.core.about;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.priralix.base.EMManager;
import com.priralix.base.EMSharedPreferences;
import com.priralix.network.NUtilities;
import com.priralix.utilities.Constant;
import com.priralix.utilities.MixUtils;
import com.emgnologin.appv1.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends AppCompatActivity {
    private final String TAG = "SettingsActivity";
    private Switch switchNotification;
    /**
     * True when a toggle may send a request; false while a request waits for its reply or while
     * the switch is reset in code.
     */
    private boolean flagSetNotify=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.parseColor("#000000"));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        switchNotification=(Switch)(findViewById(R.id.switchNotification));
        // The stored value is applied before the listener is attached, so opening the screen sends
        // no request.
        switchNotification.setChecked(Constant.isNotify);
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change sends a request; the flag is cleared until its reply arrives, and a
                // toggle in the meantime sends nothing.
                if(flagSetNotify){
                    settingNotification(isChecked);
                    // The flag is cleared after the call returns; the reply is delivered on the
                    // main thread, so it can only arrive after this line.
                    flagSetNotify=false;
                }
            }
        });
    }
    /**
     * Sends the new setting, with isCheck becoming notification_setting 1 or 0. Example: turning
     * the switch on sends an object with request "api", function "User.changeNotificationSetting",
     * the session_id, and parameters holding userExecute.user_id and
     * inputData.notification_setting 1, Base64-encoded from its UTF-8 bytes.
     */
    private void settingNotification(boolean isCheck){
        JSONObject jsonObject=new JSONObject();
        JSONObject parameters=new JSONObject();
        try {
            JSONObject userExecute=new JSONObject();
            JSONObject inputData=new JSONObject();
            EMSharedPreferences shared = new EMSharedPreferences(this);
            userExecute.put("user_id",shared.getUserId());
            inputData.put("notification_setting",isCheck?1:0);
            parameters.put("userExecute",userExecute);
            parameters.put("inputData", inputData);
            jsonObject.put("request", "api");
            jsonObject.put("function", "User.changeNotificationSetting");
            jsonObject.put("session_id", shared.getSessionId());
            jsonObject.put("parameters",parameters);
            MixUtils.sendAnalytic(this,"changeNotificationSetting","action","changeNotificationSetting");
            String jsonString = jsonObject.toString();
            byte[] sendData = jsonString.getBytes("UTF-8");
            String encoded = Base64.encodeToString(sendData, Base64.DEFAULT);
            // subscribeOn runs the call on a new thread and observeOn delivers every callback on
            // the main thread, which the switch and dialog code below needs.
            NUtilities.getApiService().connectServer(encoded)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            notificationNotSaved();
                        }

                        @Override
                        public void onNext(Response<String> stringResponse) {
                            int code=stringResponse.code();
                            // Any reply, whatever its code, re-enables requests.
                            flagSetNotify=true;
                            // Any 2xx or 3xx code counts as a reply. Other codes are failures.
                            if(code>=200&&code<400){
                                try {
                                    JSONObject jsonObject=new JSONObject(stringResponse.body());
                                    // Only status "0" updates Constant.isNotify. Status "1" shows
                                    // the server's message in a dialog and leaves both the stored
                                    // value and the switch as they are. Any other status does
                                    // nothing.
                                    if(jsonObject.getString("status").equals("0")){
                                        Constant.isNotify=switchNotification.isChecked();
                                    }else if(jsonObject.getString("status").equals("1")){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                                        builder.setTitle(getString(R.string.app_name));
                                        builder.setMessage(jsonObject.getString("message"));
                                        builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }
                                } catch (JSONException e) {
                                    // If the body is malformed or has no status, Constant.isNotify
                                    // keeps its old value and the switch shows it again.
                                    notificationNotSaved();
                                }
                            } else {
                                notificationNotSaved();
                            }
                        }
                    });

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /** The setting was not saved: the switch shows the stored value again, and the user is told. */
    private void notificationNotSaved() {
        // The flag is cleared around setChecked because the listener fires on a change; without
        // this, putting back the old value would send another request.
        flagSetNotify=false;
        switchNotification.setChecked(Constant.isNotify);
        flagSetNotify=true;
        EMManager.getInstance().showToastError(this, getString(R.string.error));
    }
}
