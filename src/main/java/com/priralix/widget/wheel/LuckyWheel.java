/*
 * Draws its items as equal pie slices with a fixed pointer, and spins by animating its own
 * rotation property. addWheelItems must run before rotateWheelTo, because slice angles and the
 * final item lookup both depend on the list. onMeasure keeps the view square and onDraw sizes
 * everything from the radius. The listener given to setLuckyWheelReachTheTarget hears the item
 * once the spin ends.
 */
package com.priralix.widget.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky wheel: one slice per item, drawn clockwise from the pointer at the top. rotateWheelTo(n)
 * spins it several turns, stops with slice n-1 under the pointer and then reports that item.
 */
public class LuckyWheel extends View {
    /**
     * Full turns added to every spin before the final offset.
     */
    private static final int TURNS = 5;
    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path pointer = new Path();
    private OnLuckyWheelReachTheTarget reachTheTarget;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.addAll(wheelItems);
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget reachTheTarget) {
        this.reachTheTarget = reachTheTarget;
    }

    /** The angle, clockwise from the pointer, of the middle of slice index before any rotation. */
    float sliceCentre(int index) {
        // With 8 items each slice spans 45 degrees, so index 2 centres at 2.5 * 45 = 112.5.
        return (index + 0.5f) * 360f / items.size();
    }

    /**
     * @param number the slice to stop on, from 1 to the number of items
     */
    public void rotateWheelTo(final int number) {
        // The % keeps the sign of the rotation, so getRotation() - current lands on a whole turn
        // even for a negative rotation.
        float current = getRotation() % 360f;
        // 360 minus the slice centre is the clockwise turn that brings that centre to the top.
        // With 8 items, number 3 and rotation 0: 0 + 1800 + (360 - 112.5) = 2047.5 degrees,
        // leaving slice index 2 under the pointer.
        float target = getRotation() - current + 360f * TURNS + (360f - sliceCentre(number - 1));
        ObjectAnimator spin = ObjectAnimator.ofFloat(this, View.ROTATION, getRotation(), target);
        spin.setDuration(4000);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // number must be from 1 to the item count; any other value makes items.get throw
                // here when the spin ends.
                if (reachTheTarget != null) reachTheTarget.onReachTarget(items.get(number - 1));
            }
        });
        spin.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The width wins when the height is unconstrained; otherwise the smaller side is used, so
        // width 1080 and height 800 give an 800 by 800 view.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items there is nothing to draw and no slice size to divide by.
        if (items.isEmpty()) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        paint.setTextSize(radius / 8f);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            paint.setColor(item.color);
            // Canvas angles start at three o'clock, so -90 puts slice 0 at the top running
            // clockwise, the same frame sliceCentre uses.
            canvas.drawArc(bounds, -90f + i * sweep, sweep, true, paint);
            double angle = Math.toRadians(-90f + sliceCentre(i));
            // The label anchor sits at 65% of the radius along the slice's centre line.
            float tx = cx + (float) Math.cos(angle) * radius * 0.65f, ty = cy + (float) Math.sin(angle) * radius * 0.65f;
            if (item.bitmap != null) {
                float half = radius / 10f;
                // The picture is a square of side radius / 5 placed just above the anchor point.
                canvas.drawBitmap(item.bitmap, null, new RectF(tx - half, ty - 3 * half, tx + half, ty - half), null);
            }
            paint.setColor(Color.BLACK);
            // The baseline goes half a text size below the anchor, so the value sits under the
            // picture.
            canvas.drawText(item.getValueCoin(), tx, ty + paint.getTextSize() / 2, paint);
        }
        // the pointer at the top, drawn against the rotation so that it stays put
        canvas.save();
        canvas.rotate(-getRotation(), cx, cy);
        pointer.reset();
        pointer.moveTo(cx - radius / 12f, cy - radius);
        pointer.lineTo(cx + radius / 12f, cy - radius);
        // The pointer is a triangle whose base, radius / 6 wide, lies on the rim and whose tip
        // points inward to 80% of the radius.
        pointer.lineTo(cx, cy - radius * 0.8f);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
        // Restoring undoes the counter-rotation, so it applies only to the pointer.
        canvas.restore();
    }
}
