/*
 * Binds the two login text views of LoginActivity into its fields, and clears them again.
 * Constructing the binding looks the views up in the activity's window. unbind sets both fields to
 * null and drops the target.
 */
package com.priralix.core.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emgnologin.appv1.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With only the activity given, the window's decor view is used as the view tree to
        // search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
        // layout must contain both ids.
        target.txtLoginFacebook = Utils.findRequiredViewAsType(source, R.id.txt_login_facebook, "field 'txtLoginFacebook'", TextView.class);
        target.txtLoginGoogle = Utils.findRequiredViewAsType(source, R.id.txt_login_google, "field 'txtLoginGoogle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLoginFacebook = null;
        target.txtLoginGoogle = null;
    }
}
