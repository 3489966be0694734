/*
 * Has the same shape as DataGetCoinEntity but carries a FilterParameter. Note that the constructor
 * takes the session id before the function name.
 */
package com.priralix.core.getcoin.entity;

public class FilterDataGet {
    private String request;
    private String session_id;
    private String function;
    private FilterParameter parameters;

    public FilterDataGet(String request, String session_id, String function, FilterParameter parameters) {
        this.request = request;
        this.session_id = session_id;
        this.function = function;
        this.parameters = parameters;
    }
}
