// Stand-in for the Facebook Audience Network SDK: render() gives a plain empty View (no native
// ad ever loads, so nothing is rendered).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
