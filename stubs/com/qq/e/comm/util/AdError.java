/*
 * Stand-in for the GDT ad SDK in this project (not the SDK itself): the error a no-fill reports.
 */
package com.qq.e.comm.util;

public class AdError {

    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdError: " + errorMsg;
    }
}
