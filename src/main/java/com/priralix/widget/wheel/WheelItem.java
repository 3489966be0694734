package com.priralix.widget.wheel;

import android.graphics.Bitmap;

/**
 * One slice of the lucky wheel: its colour, its picture and the coins it is worth.
 */
public class WheelItem {
    public final int color;
    public final Bitmap bitmap;
    private final String valueCoin;

    public WheelItem(int color, Bitmap bitmap, String valueCoin) {
        this.color = color;
        this.bitmap = bitmap;
        this.valueCoin = valueCoin;
    }

    public String getValueCoin() {
        return valueCoin;
    }
}
