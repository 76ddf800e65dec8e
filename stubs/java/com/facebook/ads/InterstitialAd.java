// Stand-in for the Facebook Audience Network SDK: never loads an ad; loadAd() reports
// AdError.NO_FILL to the listener on the main looper, and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> listener);
    }

    /** Always false: no ad ever loads. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing and returns false. */
    public boolean show() {
        return false;
    }
}
