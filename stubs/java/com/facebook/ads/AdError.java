// Stand-in for the Facebook Audience Network SDK: the error every stand-in ad reports.
package com.facebook.ads;

public class AdError {

    /** What every loadAd() of the stand-ins reports: no ad is ever served. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
