/*
 * Request body for the referral call. Gson serializes it by field name, and HomeModel then sends
 * that JSON Base64-encoded.
 */
package com.priralix.core.home.entity;

public class ReferralPost {
    private String request;
    private String function;
    private String session_id;
    private ReferralParameter parameters;

    public ReferralPost(String request, String function, String session_id, ReferralParameter parameters) {
        this.request = request;
        this.function = function;
        this.session_id = session_id;
        this.parameters = parameters;
    }
}
