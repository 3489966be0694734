/*
 * Marks a placeholder list item whose display type is always 6.
 */
package com.priralix.core.getcoin.entity;

public class LoadingEntity implements GetCoinCommon {
    @Override
    public int getTypeShow() {
        return 6;
    }
}
