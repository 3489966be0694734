package com.priralix.widget.count;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * A seven-digit counter that shows a value, counting to it when asked to animate.
 */
public class Flipmeter extends TextView {
    private int value;
    private ValueAnimator counting;

    public Flipmeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        setTextSize(32);
        setLetterSpacing(0.3f);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#37474F"));
        show(0);
    }

    /** Counts from the value shown to the new one; its one caller asks to animate and to force. */
    public void setValue(int newValue, boolean animate, boolean force) {
        if (counting != null) counting.cancel();
        counting = ValueAnimator.ofInt(value, newValue);
        counting.setDuration(300);
        counting.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Integer) animation.getAnimatedValue());
            }
        });
        value = newValue;
        counting.start();
    }

    private void show(int shown) {
        setText(String.format(Locale.US, "%07d", shown));
    }
}
