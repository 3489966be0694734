/*
 * Each constant builds a new animator for the target view, and YoYo sets its duration and starts
 * it. Pulse grows both scales to 1.1 and back at once; Flash fades alpha out and in twice.
 */
package com.priralix.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The attention animations the app plays on a view.
 */
public enum Techniques {
    Pulse {
        @Override
        Animator animatorFor(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f),
                    ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f, 1f));
            return set;
        }
    },
    Flash {
        @Override
        Animator animatorFor(View target) {
            return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f, 1f, 0f, 1f);
        }
    };

    /**
     * Package-private, so callers outside this package reach it through YoYo.
     */
    abstract Animator animatorFor(View target);
}
