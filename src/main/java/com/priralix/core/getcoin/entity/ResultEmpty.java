package com.priralix.core.getcoin.entity;

/**
 * The row a section of the get-coin list shows when it has nothing.
 */
public class ResultEmpty implements GetCoinCommon {
    private final String message;

    public ResultEmpty(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int getTypeShow() {
        return 5;
    }
}
