package com.priralix.widget.wheel;

/**
 * Hears which slice the lucky wheel stopped on.
 */
public interface OnLuckyWheelReachTheTarget {
    void onReachTarget(WheelItem wheelItem);
}
