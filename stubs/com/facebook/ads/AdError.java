// Plain stand-in for the Facebook Audience Network SDK's AdError (not served by any registry
// here): it serves no ads and uses no network. Only the SDK makes one, for a failed load.
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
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
