/*
 * Device and environment checks, a dialog that ends the screen, and a page intent builder.
 * checkVPN reads the active network's capabilities through the application singleton, so it needs
 * no Context argument. showDialogVPN is the follow-up when it returns true: the dialog can only be
 * left through its button, which also finishes the given activity. isEmulator and
 * newFacebookIntent stand alone and share no state with the others.
 */
package com.priralix.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

import com.emgnologin.appv1.R;
import com.priralix.EarnMoneyApplication;

public class Util {

    /**
     * True when the active network runs through a VPN.
     */
    public static boolean checkVPN() {
        ConnectivityManager manager = (ConnectivityManager) EarnMoneyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A null capabilities object counts as no VPN, so the method answers false rather than
        // throwing.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Tells the user that coins cannot be earned through a VPN or proxy, then closes the screen.
     */
    public static void showDialogVPN(final Activity activity) {
        // Back presses and outside touches cannot dismiss this dialog, so the button is the only
        // way out and it always closes the activity too.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_vpn)
                .setMessage(R.string.content_vpn)
                .setCancelable(false)
                .setPositiveButton(R.string.act_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    public static boolean isEmulator() {
        // True as soon as any one of these build markers matches; a device is treated as real only
        // when none of them hit, and the brand test counts only when the device name also starts
        // with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Opens the page in the Facebook app when installed, otherwise in the browser.
     */
    public static Intent newFacebookIntent(PackageManager packageManager, String pageId) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // what sends control to the web address below.
            packageManager.getPackageInfo("com.facebook.katana", 0);
            // The page id is appended as given, without encoding.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
        } catch (PackageManager.NameNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageId));
        }
    }
}
