/*
 * Base for fragments. onCreate gathers the host activity as context, a connectivity checker, the
 * preference helpers, the stored session id and a loading dialog. onCreateView inflates the
 * subclass layout once and keeps it, so later calls return the same view without binding again.
 * After inflation, initLayout runs only when the device reports a connection. Otherwise a dialog
 * offers to retry the check or cancel, and cancelling leaves the layout uninitialized.
 */
package com.priralix.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.ConnectionDetector;
import com.emgnologin.appv1.R;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public EMSharedPreferences sharedP;
    public View view;
    public AlertDialog alertDialog;
    public ConnectionDetector cd;
    public String sessionId;
    public ConfigPreferences configP;
    public Dialog dialogLoading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        cd = new ConnectionDetector(context);
        sharedP = new EMSharedPreferences(context);
        configP = new ConfigPreferences(context);

        // Read once at creation, so a later saveSessionId does not update this field; it is an
        // empty string when no session is stored.
        sessionId = sharedP.getSessionId();

        initDialogLoading();
    }

    private void initDialogLoading() {
        dialogLoading = new Dialog(context);
        Window window = dialogLoading.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialogLoading.setContentView(R.layout.dialog_loadding);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is cached in a field. When the fragment's view is created again, the old view
        // is returned and both the ButterKnife binding and the connection check are skipped.
        if (view == null) {
            view = inflater.inflate(getLayoutView(), container, false);
            ButterKnife.bind(this, view);
            checkConnectInternet();
        }

        return view;
    }

    private void checkConnectInternet() {
        if (cd.isConnectingToInternet()) {
            initLayout();
        } else {
            showDialogNotConnect();
        }
    }

    /**
     * The dialog is kept in alertDialog so that both button handlers can dismiss it.
     */
    private void showDialogNotConnect() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(getString(R.string.vdf_No_Internet_Connection));

        alertDialogBuilder
                .setMessage(getString(R.string.vdf_You_do_not_have_internet_connection))
                .setIcon(R.drawable.fail)
                .setPositiveButton(getString(R.string.act_try), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        alertDialog.dismiss();

                        // Retrying runs the check again, which either initializes the layout or
                        // shows a new dialog. This repeats until a connection is found or the user
                        // cancels.
                        checkConnectInternet();

                    }
                })

                .setNegativeButton(getString(R.string.act_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        alertDialog.dismiss();
                    }
                });


        // create alert dialog
        alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    public abstract int getLayoutView();

    public abstract void initLayout();
}
