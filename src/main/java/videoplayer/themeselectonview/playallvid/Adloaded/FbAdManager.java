package videoplayer.themeselectonview.playallvid.Adloaded;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Every construction replaces the shared static interstitial. requestfb1NewInterstitial needs one
 * to exist first.
 */
public class FbAdManager {
    private Context ctx;
    public static InterstitialAd FbInterstial;

    public FbAdManager(Context ctx) {
        this.ctx = ctx;
        createAd();

    }

    public void createAd() {
        FbInterstial = new InterstitialAd(ctx, AppAdDetails.fb_inter);
        if (Const.isShow) {
            requestfb1NewInterstitial();
        }
    }

    public static void requestfb1NewInterstitial() {
        FbInterstial.loadAd();
    }
}
