/*
 * Loads an image URL into the given ImageView with Glide, showing the caller's placeholder while
 * loading and the coming_soon drawable if loading fails.
 */
package com.priralix.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.emgnologin.appv1.R;

public class ShowImageCommon {
    public static void showImage(Context context, String imageUrl, int placeholder, int height, ImageView img) {
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .error(R.drawable.coming_soon)
                .into(img);
    }
}
