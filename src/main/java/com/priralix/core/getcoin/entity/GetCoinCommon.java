/*
 * Lets AppCoin and LoadingEntity sit in one list, each reporting an int display type.
 */
package com.priralix.core.getcoin.entity;

public interface GetCoinCommon {
    int getTypeShow();
}
