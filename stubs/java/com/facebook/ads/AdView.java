// Stand-in for the Facebook Audience Network SDK: an empty banner view; loadAd() reports
// AdError.NO_FILL to the listener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> listener);
    }

    public void destroy() {
        listener = null;
    }
}
