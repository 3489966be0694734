/*
 * Connects the home view to HomeModel. It builds referral requests from the stored user and
 * session ids, forwards the check call, and relays each model callback to the matching view method
 * through view(). The constructor registers it as the model's receiver, so callbacks arrive on the
 * main thread, where the view can be touched. It also uses stored config values to decide whether
 * to show an update dialog that links to a store page.
 */
package com.priralix.core.home.presenter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.priralix.base.BasePresenter;
import com.priralix.base.EMSharedPreferences;
import com.priralix.core.home.entity.AccountReferral;
import com.priralix.core.home.entity.ReferralInputData;
import com.priralix.core.home.entity.ReferralParameter;
import com.priralix.core.home.entity.ReferralPost;
import com.priralix.core.home.entity.ReferralUserExecute;
import com.priralix.core.home.model.HomeModel;
import com.priralix.core.home.model.OnHomeResult;
import com.priralix.core.home.view.HomeView;
import com.priralix.core.login.presenter.ConfigPreferences;
import com.priralix.utilities.L;
import com.priralix.utilities.MixUtils;

public class HomePresenter extends BasePresenter<HomeView> implements OnHomeResult {

    private HomeModel model;

    /**
     * The model keeps a single receiver, so if one model were shared by two presenters, callbacks
     * would reach only the one that registered last.
     */
    public HomePresenter(HomeModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Nests the code and the stored user id into a body with request "api" and function
     * "Account.InputReferralCode", using the session id from the same preferences. The answer
     * arrives later through referralCodeResult or an error callback.
     */
    public void referralCode(String referralCode, EMSharedPreferences sharedPreferences) {
        ReferralInputData inputData = new ReferralInputData(referralCode);
        ReferralUserExecute user = new ReferralUserExecute(sharedPreferences.getUserId());
        ReferralParameter parameter = new ReferralParameter(inputData, user);
        ReferralPost post = new ReferralPost("api", "Account.InputReferralCode", sharedPreferences.getSessionId(), parameter);
        model.referralCode(post);
    }

    public void checkVpnAndProxy(String checkUrl) {
        model.checkVpnAndProxy(checkUrl);
    }


    /**
     * Does nothing unless updates are enabled. The dialog appears only when this build's
     * versionCode is below the configured version. For example, versionCode 12 against a
     * configured 15 shows it, while 15 or more shows nothing.
     */
    public void checkAppUpdate(final Context context, final ConfigPreferences configPreferences) {
        if (configPreferences.getEnableUpdateApp()) {
            try {
                int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                // For the same package, the button opens this app's store page, and a cancel
                // button is added unless the update is forced. For any other package there is
                // never a cancel button, and the button opens that package's page.
                if (context.getPackageName().equals(configPreferences.getUpdateAppPackage())) {
                    if (versionCode < configPreferences.getUpdateAppVersion()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(configPreferences.getUpdateAppTitle());
                        builder.setMessage(configPreferences.getUpdateAppMessage());
                        builder.setCancelable(false);
                        builder.setPositiveButton(configPreferences.getUpdateAppOptionOk(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MixUtils.sendAnalytic(context, "onClickUpdateApp", "action", "onClickUpdateApp");
                                try {
                                    // Tries the market scheme first. If no app handles it,
                                    // ActivityNotFoundException falls back to the Play web URL.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                                }
                            }
                        });

                        // With setCancelable(false) and no negative button, a forced update cannot
                        // be dismissed from the dialog.
                        if (!configPreferences.getUpdate_app_force_update()) {
                            builder.setNegativeButton(configPreferences.getUpdateAppOptionCancel(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        final AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                } else {
                    if (versionCode < configPreferences.getUpdateAppVersion()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(configPreferences.getUpdateAppTitle());
                        builder.setMessage(configPreferences.getUpdateAppMessage());
                        builder.setCancelable(false);
                        builder.setPositiveButton(configPreferences.getUpdateAppOptionOk(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MixUtils.sendAnalytic(context, "onClickUpdateApp", "action", "onClickUpdateApp");
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + configPreferences.getUpdateAppPackage())));
                                } catch (ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + configPreferences.getUpdateAppPackage())));
                                }
                                // dialog here is the click callback's DialogInterface parameter,
                                // not the local created below.
                                dialog.dismiss();
                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            } catch (Exception ex) {
                // Any failure, such as getPackageInfo not finding the package, is only logged, and
                // no dialog appears.
                L.e("error update", ex.toString());
            }
        }
    }

    /**
     * This callback and the three below only forward to the matching view method, reached through
     * view() from BasePresenter.
     */
    @Override
    public void resultError(String message) {
        view().errorLoading(message);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }

    @Override
    public void referralCodeResult(AccountReferral data) {
        view().referralCodeSuccess(data);
    }

    @Override
    public void useProxyResult() {
        view().useProxyResult();
    }
}
