// Stand-in for IronSource's IronSourceError.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    /**
     * Code and message are dropped here; IronSource keeps both for its getters.
     */
    public IronSourceError(int errorCode, String errorMessage) {
    }
}
