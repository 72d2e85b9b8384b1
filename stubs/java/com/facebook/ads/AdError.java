// Stand-in for Meta Audience Network's AdError.
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    /**
     * The code and message are dropped here; Audience Network's AdError keeps both for
     * getErrorCode and getErrorMessage.
     */
    public AdError(int code, String message) {
    }
}
