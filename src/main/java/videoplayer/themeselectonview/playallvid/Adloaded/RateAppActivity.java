/*
 * Shows the rating prompt. It has one native ad slot, filled as on the exit screen but with the
 * fb_native3 placement, a yes button that opens this app's Play Store page, a no button that moves
 * to LastThanks, and a promo icon whose image and target package come from AppAdDetails. The
 * StartApp path works as in ExitAppActivity: onCreate starts the load, and nativeAdListener later
 * fills the nativeAdLayout container or adds an error line to it.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import videoplayer.themeselectonview.playallvid.R;

public class RateAppActivity extends AppCompatActivity {

    LinearLayout fbAdLayout;
    NativeAdLayout native_ad_container12;
    private ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout adRootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navdialog_exit_rates);


        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        adRootLayout = findViewById(R.id.rel1);
        mShimmerViewContainer1.startShimmerAnimation();
        LinearLayout startLinear2 = findViewById(R.id.startLinear2);
        fbAdLayout = findViewById(R.id.liii);

        // Both containers start hidden and one is revealed below; a case-insensitive "facebook"
        // picks the Facebook template, and any other value picks StartApp.
        startLinear2.setVisibility(View.GONE);
        fbAdLayout.setVisibility(View.GONE);
        if (Const.isadd.equalsIgnoreCase("facebook")) {
            fbAdLayout.setVisibility(View.VISIBLE);
            startLinear2.setVisibility(View.GONE);
            native_ad_container12 = findViewById(R.id.native_ad_container22);
            facebooktemplate.loadNativeAd(RateAppActivity.this, native_ad_container12, AppAdDetails.fb_native3, mShimmerViewContainer1, adRootLayout, fbAdLayout);
        } else {
            fbAdLayout.setVisibility(View.GONE);
            startLinear2.setVisibility(View.VISIBLE);
            // Requests five ads with bitmaps downloaded during loading; only the first one is
            // shown.
            startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(5).setAutoBitmapDownload(true).setPrimaryImageSize(2), nativeAdListener);
        }

        TextView btn_yes = findViewById(R.id.btn_yes);
        TextView btn_no = findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, but LastThanks closes the whole task two seconds
                // later anyway.
                Intent intent = new Intent(RateAppActivity.this, LastThanks.class);
                startActivity(intent);
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                String appPackageName = getPackageName();
                // The store address is built from this app's own package name, so the page opened
                // is the listing for the installed app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        ImageView banner_icon = findViewById(R.id.banner_icon);
        banner_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no package set the tap does nothing; otherwise the store page for that
                // package opens and the package name is logged.
                if (AppAdDetails.Appbannerpackage != null) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppAdDetails.Appbannerpackage)));

                    Log.e("ggg", AppAdDetails.Appbannerpackage + "");
                }
            }
        });
        // The icon image is loaded only when banner_icon is set. Glide skips the disk cache, shows
        // no animation and falls back to the launcher icon on error, and any exception thrown
        // while building the request is swallowed.
        if (AppAdDetails.banner_icon != null) {
            try {
                Glide.with(this)
                        .load(AppAdDetails.banner_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(R.mipmap.ic_launcher).into(banner_icon);

            } catch (Exception e) {


            }
        }
    }

    /**
     * Created at construction, before onCreate, so it is ready when the StartApp branch calls
     * loadAd and when the listener reads the received ads.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            NativeAdDetails currentAd = null;
            // An empty list leaves the container untouched.
            if (ads.size() > 0) {
                currentAd = ads.get(0);
            }
            if (currentAd == null) {
                // currentAd is null
                return;
            }

            // Set native ad contents to native elements

            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);

            // Inflated without attaching and then added by hand, so the parent's layout params
            // apply; repeated callbacks stack further ad views in the container.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(RateAppActivity.this).inflate(R.layout.adnative_startapp_new, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            TextView title = adView.findViewById(R.id.texttitle);
            title.setText("Title: " + currentAd.getTitle());
            TextView rating = adView.findViewById(R.id.textrating);
            rating.setText("Rating: " + currentAd.getRating());

            ImageView sPrimaryImageView = adView.findViewById(R.id.imageView);
            ImageView bigImageView = adView.findViewById(R.id.big_image);
            sPrimaryImageView.setImageBitmap(currentAd.getImageBitmap());
            // Both image views show the same bitmap.
            bigImageView.setImageBitmap(currentAd.getImageBitmap());


            // Register the view for tracking by the SDK
            currentAd.registerViewForInteraction(nativeAdLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Native Ad failed to receive.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            // On failure a plain error line is appended where the ad would appear.
            TextView errorTitle = new TextView(RateAppActivity.this);
            errorTitle.setText("Error while loading Native Ad");
            nativeAdLayout.addView(errorTitle);
        }

    };
}
