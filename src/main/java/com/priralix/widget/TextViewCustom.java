package com.priralix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, inflated from layouts. No font is named by the code, so it keeps the
 * system one.
 */
public class TextViewCustom extends TextView {

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
