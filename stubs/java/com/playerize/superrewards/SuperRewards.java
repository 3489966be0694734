// Stand-in for the SuperRewards offer wall (an ad service, not rebuilt): showing the offers
// opens the wall's address for the app hash and user id.
package com.playerize.superrewards;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

public class SuperRewards {
    public SuperRewards(Resources resources, String packageName) {
    }

    public void showOffers(Activity activity, String hash, String userId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("superrewards://offers")
                .buildUpon().appendQueryParameter("h", hash).appendQueryParameter("uid", userId).build()));
    }
}
