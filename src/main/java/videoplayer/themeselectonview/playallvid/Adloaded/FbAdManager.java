package videoplayer.themeselectonview.playallvid.Adloaded;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Every construction replaces the shared static interstitial. requestNewInterstitial needs one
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
            requestNewInterstitial();
        }
    }

    public static void requestNewInterstitial() {
        FbInterstial.loadAd();
    }
}
