// Stand-in for the Facebook Audience Network SDK: never loads an ad; loadAd() reports
// AdError.NO_FILL to the listener on the main looper.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> listener);
    }
}
