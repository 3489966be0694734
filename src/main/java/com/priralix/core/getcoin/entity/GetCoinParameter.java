/*
 * Pairs GetCoinInputData with GetCoinUserExecute for a DataGetCoinEntity; both are set only by the
 * constructor.
 */
package com.priralix.core.getcoin.entity;

public class GetCoinParameter {
    private GetCoinInputData inputData;
    private GetCoinUserExecute userExecute;

    public GetCoinParameter(GetCoinInputData inputData, GetCoinUserExecute userExecute) {
        this.inputData = inputData;
        this.userExecute = userExecute;
    }
}
