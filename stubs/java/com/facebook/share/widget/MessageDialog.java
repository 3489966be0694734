// Stand-in for the Facebook SDK's Messenger dialog: it shares like the stand-in ShareDialog.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class MessageDialog {
    public static void show(Activity activity, ShareLinkContent content) {
        ShareDialog.show(activity, content);
    }
}
