/*
 * Callback that receives the position of a tapped coin drop-down row.
 */
package com.priralix.core.home.adapter;

public interface OnClickCoin {
    void clickCoinHistory(int position);
}
