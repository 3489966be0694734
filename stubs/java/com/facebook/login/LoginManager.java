// Stand-in for the Facebook SDK's LoginManager: login opens the stand-in FacebookActivity for a
// result; the result, handed on through the CallbackManager, signs in the local account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) callback.onSuccess(new LoginResult(new AccessToken()));
                else callback.onCancel();
            }
        });
    }

    /**
     * Empty here, unlike the SDK, where it clears the current access token and profile.
     */
    public void logOut() {
    }

    /**
     * The permissions are ignored here, unlike in the SDK.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), FacebookActivity.class), REQUEST_CODE);
    }
}
