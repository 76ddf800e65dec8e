/*
 * Loads one of three Facebook ad formats for a placement (native, native banner and fixed-height
 * banner) and routes each ad's callbacks into two shared view helpers. Each loader builds the ad
 * object, attaches its listener and only then calls loadAd, so the callbacks are in place before
 * any result can arrive. A successful load goes through showAd, which stops the shimmer
 * placeholder and swaps the rendered ad into the container. A failed load goes through hideAd,
 * which stops the shimmer and collapses the whole ad area. Clicks, impressions and media downloads
 * are ignored.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Loads a Facebook ad for a placement into the screen's container. The shimmer runs until the ad
 * resolves; on an error the ad area is hidden.
 */
public class facebooktemplate {

    /**
     * On error, the native variant also collapses adLayout, a second container that the other
     * loaders don't take. On success, adArea and adLayout keep whatever visibility they already
     * had.
     */
    public static void loadNativeAd(final Activity activity, final NativeAdLayout nativeAdLayout, String placementId, final ShimmerFrameLayout shimmer, final RelativeLayout adArea, final LinearLayout adLayout) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hideAd(shimmer, adArea);
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NativeAdView.render builds a complete template view from the loaded ad, so this
                // code binds no fields into a custom layout.
                showAd(shimmer, nativeAdLayout, NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public static void loadFbNativebanner(final Activity activity, final NativeAdLayout nativeAdLayout, String placementId, final ShimmerFrameLayout shimmer, final RelativeLayout adArea) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hideAd(shimmer, adArea);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Type.HEIGHT_100 selects the SDK's native banner template of that height,
                // rendered from the loaded ad just as the native path does.
                showAd(shimmer, nativeAdLayout, NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }

    public static void createFBLoadBanner(Activity activity, final RelativeLayout container, String placementId, final ShimmerFrameLayout shimmer, final RelativeLayout adArea) {
        // Unlike the native paths, the banner AdView is itself the view that showAd inserts on
        // load, so nothing is rendered separately.
        final AdView adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                hideAd(shimmer, adArea);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showAd(shimmer, container, adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }

    private static void showAd(ShimmerFrameLayout shimmer, ViewGroup container, View adView) {
        shimmer.stopShimmerAnimation();
        shimmer.setVisibility(View.GONE);
        // Clearing first leaves exactly one ad view in the container, even when the same container
        // is reused for a later load.
        container.removeAllViews();
        container.addView(adView);
    }

    private static void hideAd(ShimmerFrameLayout shimmer, View adArea) {
        shimmer.stopShimmerAnimation();
        shimmer.setVisibility(View.GONE);
        // GONE takes no space in the layout, so hiding the outer area removes the space reserved
        // for the ad rather than leaving a blank gap.
        adArea.setVisibility(View.GONE);
    }
}
