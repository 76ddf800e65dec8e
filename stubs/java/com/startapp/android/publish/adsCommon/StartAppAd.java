// Stand-in for the StartApp SDK: an interstitial that never loads; showAd() tells the listener
// at once that nothing was displayed (reason "NO_FILL").
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    /** The context may be null (a fragment field initialiser passes getActivity()); it is unused. */
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    /** Displays nothing: calls listener.adNotDisplayed(this) directly and returns false. */
    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) {
            listener.adNotDisplayed(this);
        }
        return false;
    }

    public String getNotDisplayedReason() {
        return "NO_FILL";
    }

    public String getErrorMessage() {
        return "StartApp stand-in: no ads are served";
    }

    public void onBackPressed() {
    }
}
