// Stand-in for the Facebook Audience Network SDK: the error every stand-in ad reports.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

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

    /** Posts NO_FILL on the main looper to the listener the ad holds by then, if any. */
    static void postNoFill(final Ad ad, final Supplier<? extends AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener l = listener.get();
                if (l != null) {
                    l.onError(ad, NO_FILL);
                }
            }
        });
    }
}
