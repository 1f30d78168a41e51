/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
 * The stand-in NativeAd only reports NO_FILL (1001, "No fill").
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
