// Stand-in for the Facebook SDK's login screen: it signs in the local account of
// stubs/resources/facebook-account.properties at once and returns to the caller.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
