/*
 * Bundles a request name, a function name, a session id and a GetCoinParameter into one object.
 * Its values are set only by the constructor, and it has no getters.
 */
package com.priralix.core.getcoin.entity;

public class DataGetCoinEntity {
    private String request;
    private String function;
    private String session_id;
    private GetCoinParameter parameters;

    public DataGetCoinEntity(String request, String function, String session_id, GetCoinParameter parameters) {
        this.request = request;
        this.function = function;
        this.session_id = session_id;
        this.parameters = parameters;
    }
}
