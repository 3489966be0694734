/*
 * Pairs a from_ads_network string with a list of LstApp entries; both are fixed at construction.
 */
package com.priralix.core.getcoin.entity;

import java.util.ArrayList;

public class FilterInputData {
    private String from_ads_network;
    private ArrayList<LstApp> lstApps;

    public FilterInputData(String from_ads_network, ArrayList<LstApp> lstApps) {
        this.from_ads_network = from_ads_network;
        this.lstApps = lstApps;
    }
}
