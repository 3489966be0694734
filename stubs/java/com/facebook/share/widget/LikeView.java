// Stand-in for the Facebook SDK's like button: a plain view.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {
    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
