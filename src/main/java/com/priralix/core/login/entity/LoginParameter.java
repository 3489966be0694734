/*
 * Pairs a UserExecute with an InputData. There are no getters, so only reflective serialization
 * reads the fields.
 */
package com.priralix.core.login.entity;

public class LoginParameter {
    private UserExecute userExecute;
    private InputData inputData;

    public LoginParameter(UserExecute userExecute, InputData inputData) {
        this.userExecute = userExecute;
        this.inputData = inputData;
    }
}
