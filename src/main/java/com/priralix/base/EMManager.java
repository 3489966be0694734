/*
 * A lazily created singleton of UI helpers. It shows short plain and styled toasts, replaces or
 * adds fragments, starts activities with up to three string extras and can finish the caller. It
 * also shows an alert with the message parsed from a JSON error. The fragment helpers commit at
 * once, and the activity helpers start the target before finishing the caller.
 */
package com.priralix.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.priralix.core.login.entity.ErrorLogin;
import com.priralix.utilities.Keys;
import com.priralix.utilities.L;
import com.google.gson.Gson;
import com.emgnologin.appv1.R;

import es.dmoral.toasty.Toasty;

public class EMManager {
    /**
     * Public, so code can read or replace it directly; getInstance creates it on first use.
     */
    public static EMManager instance;
    private Dialog dialog;



    public static EMManager getInstance() {
        if (instance == null) {
            instance = new EMManager();
        }
        return instance;
    }




    //show toast
    public void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * The trailing true shows the library's icon beside the text; the info, error and success
     * variants differ only in style.
     */
    public void showToastProgress(Context context, String content) {
        Toasty.info(context, content, Toast
                .LENGTH_SHORT,
                true).show();
    }

    public void showToastError(Context context, String content) {
        Toasty.error(context, content, Toast
                .LENGTH_SHORT,
                true).show();
    }

    public void showToastSuccess(Context context, String content) {
        Toasty.success(context, content, Toast
                .LENGTH_SHORT,
                true).show();
    }

    //event fragment
    public void nextFragmentNoBack(@NonNull FragmentManager fm, @IdRes int containScreen, @NonNull BaseFragment baseFragment, @Nullable String tag) {
        // Replaces whatever is in the container without a back stack entry, so Back does not
        // return to the previous fragment.
        fm
                .beginTransaction()
                .replace(containScreen, baseFragment, tag)
                .commit();
    }


    /**
     * The same replace, but pushed on the back stack under an empty name, so Back restores the
     * previous fragment; the tag stays usable with findFragmentByTag.
     */
    public void nextFragmentTag(@NonNull FragmentManager fm, @IdRes int containScreen, @NonNull BaseFragment baseFragment, @Nullable String tag) {
        fm
                .beginTransaction()
                .replace(containScreen, baseFragment, tag)
                .addToBackStack("")
                .commit();
    }

    /**
     * Adds on top of the current fragment instead of replacing it, and uses the tag as the back
     * stack name rather than as the fragment's tag.
     */
    public void nextFragmentCommonTag1(@NonNull FragmentManager fm, @IdRes int containScreen, @NonNull BaseFragment baseFragment, @Nullable String tag) {
        fm
                .beginTransaction()
                .add(containScreen, baseFragment)
                .addToBackStack(tag)
                .commit();
    }

    //event activity

    public void nextActivity(@NonNull BaseActivity baseActivity, @NonNull Class<?> type, boolean isFinish, String paramSend) {
        // paramSend goes under KEY_SEND_1 for the target to read from its intent. When isFinish is
        // true, the caller finishes after startActivity and so leaves the back stack.
        Intent intent = new Intent(baseActivity, type);
        intent.putExtra(Keys.KEY_SEND_1, paramSend);
        baseActivity.startActivity(intent);
        if(isFinish) {
            baseActivity.finish();
        }
    }

    /**
     * Two-value variant using KEY_SEND_1 and KEY_SEND_2 in argument order.
     */
    public void nextActivity(@NonNull BaseActivity baseActivity, @NonNull Class<?> type, boolean isFinish, String paramSend1, String paramSend2) {
        Intent intent = new Intent(baseActivity, type);
        intent.putExtra(Keys.KEY_SEND_1, paramSend1);
        intent.putExtra(Keys.KEY_SEND_2, paramSend2);
        baseActivity.startActivity(intent);
        if (isFinish) {
            baseActivity.finish();
        }

    }


    public void nextActivity(@NonNull BaseActivity baseActivity, @NonNull Class<?> type, boolean isFinish) {
        Intent intent = new Intent(baseActivity, type);
        baseActivity.startActivity(intent);
        if (isFinish) {
            baseActivity.finish();
        }

    }

    /**
     * Three-value variant using KEY_SEND_1 to KEY_SEND_3 in argument order.
     */
    public void nextActivity(@NonNull BaseActivity baseActivity, @NonNull Class<?> type, boolean isFinish, String paramSend1, String paramSend2, String paramSend3) {
        Intent intent = new Intent(baseActivity, type);
        intent.putExtra(Keys.KEY_SEND_1, paramSend1);
        intent.putExtra(Keys.KEY_SEND_2, paramSend2);
        intent.putExtra(Keys.KEY_SEND_3, paramSend3);
        baseActivity.startActivity(intent);
        if (isFinish) {
            baseActivity.finish();
        }

    }



    /**
     * Parses contentError as JSON into ErrorLogin and shows its message in an alert titled with
     * the app name. The alert cannot be cancelled and is dismissed only by the accept button. Any
     * exception, for example from malformed JSON, is caught, and then no dialog appears.
     */
    public void errorByUser(Context context, String contentError) {

        try {
            ErrorLogin error = new Gson().fromJson(contentError, ErrorLogin.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.app_name));
            builder.setMessage(error.getMessage());
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.act_accept),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });


            builder.create().show();
        } catch (Exception e) {
            L.e(e.toString());
        }

    }
}
