/*
 * Collects a duration, an interpolator and a listener, then on playOn asks the technique for a new
 * animator, applies them and starts it. Because the animator is built on each call, one YoYo can
 * be played on several views, and the returned animator lets a caller cancel it.
 */
package com.priralix.widget.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Plays one of the Techniques on a view: YoYo.with(t).duration(ms).interpolate(i)
 * .withListener(l).playOn(view). The listener hears the animation start and end.
 */
public class YoYo {
    private final Techniques technique;
    /**
     * One second unless duration is called.
     */
    private long duration = 1000;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public Animator playOn(View target) {
        Animator animator = technique.animatorFor(target);
        animator.setDuration(duration);
        // With no interpolator set, the animator keeps its own default.
        if (interpolator != null) animator.setInterpolator(interpolator);
        if (listener != null) animator.addListener(listener);
        animator.start();
        return animator;
    }
}
