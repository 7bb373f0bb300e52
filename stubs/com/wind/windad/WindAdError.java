/*
 * Stand-in for the SigMob ad SDK in this project (not the SDK itself): the error a no-fill reports.
 */
package com.wind.windad;

public class WindAdError {

    private final String message;

    public WindAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
