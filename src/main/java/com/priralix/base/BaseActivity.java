/*
 * Base for screens. onCreate builds the preference helpers, sets the layout a subclass names,
 * binds views, prepares a loading dialog and then calls the subclass's initLayout, in that order.
 * A receiver for the "ACTION_PUSH_NOTIFICATION" action shows the intent's title and message in an
 * alert. It is registered in onResume and unregistered in onPause.
 */
package com.priralix.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.L;
import com.emgnologin.appv1.R;

public abstract class BaseActivity extends AppCompatActivity {
    public BroadcastReceiver mReceiver;
    public Context context;
    public Dialog dialogLoading;
    public EMSharedPreferences shared;
    public ConfigPreferences configPre;
    private IntentFilter intentFilter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shared = new EMSharedPreferences(this);
        configPre = new ConfigPreferences(this);

        context = this;
        // The layout must be set before ButterKnife binds, since binding looks views up in the
        // content view. initLayout runs after both steps, so subclasses can use bound fields and
        // dialogLoading.
        setContentView(getLayoutActivity());
        ButterKnife.bind(this);
        initDialogLoading();
        initLayout();
        initNotification();
    }

    /**
     * Only creates the filter and the receiver; nothing is delivered until onResume registers
     * them.
     */
    private void initNotification() {

        intentFilter = new IntentFilter();

        intentFilter.addAction("ACTION_PUSH_NOTIFICATION");

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                showDialogNotify(intent.getStringExtra("message"), intent.getStringExtra("title"));
            }

        };

    }

    private void showDialogNotify(String message, String title) {

        L.e("receive", message + " " + title);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(title);

        alert.setIcon(R.mipmap.ic_launcher);

        alert.setMessage(message);

        alert.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
            }

        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Builds, but does not show, a dialog with no title bar, the dialog_loadding layout and a
     * transparent window background, so only the layout's own content shows. The title feature has
     * to be requested before setContentView.
     */
    private void initDialogLoading() {
        dialogLoading = new Dialog(context);
        Window window = dialogLoading.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialogLoading.setContentView(R.layout.dialog_loadding);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract int getLayoutActivity();

    public abstract void initLayout();


    // The receiver is registered while the screen is in front, as onPause unregisters it.
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it lets onPause finish normally.
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            L.e("ccc", e.getMessage());
        }
    }

}
