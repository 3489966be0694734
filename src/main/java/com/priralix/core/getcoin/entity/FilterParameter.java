/*
 * Combines a list of FilterInputData with one FilterUserExecute, and no setter changes either
 * after construction.
 */
package com.priralix.core.getcoin.entity;

import java.util.ArrayList;

public class FilterParameter {
    private ArrayList<FilterInputData> inputData;
    private FilterUserExecute userExecute;

    public FilterParameter(ArrayList<FilterInputData> inputData, FilterUserExecute userExecute) {
        this.inputData = inputData;
        this.userExecute = userExecute;
    }
}
