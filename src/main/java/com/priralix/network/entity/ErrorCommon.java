package com.priralix.network.entity;

/**
 * A server reply that reports an error: its status and message.
 */
public class ErrorCommon {
    private String status;
    private String message;

    public String getMessage() {
        return message;
    }
}
