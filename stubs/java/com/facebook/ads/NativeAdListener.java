// Stand-in for the Facebook Audience Network SDK: callbacks of a native (banner) ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
