// Stand-in for the Facebook Audience Network SDK: render() gives a plain empty View (no native
// banner ad ever loads, so nothing is rendered).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type { HEIGHT_100, HEIGHT_120 }

    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
