/*
 * Shows the exit screen: a four-column grid of promoted apps from AppAdDetails.adsModels, a header
 * text and icon tinted with the user's saved theme color, and one native ad slot. Const.isadd
 * decides whether the facebooktemplate helper or the StartApp native ad SDK fills that slot. The
 * yes button moves on to RateAppActivity, while the no button and the back key both open adfirst
 * and close this screen. On the StartApp path, onCreate only starts the load; nativeAdListener
 * later inflates the ad into the nativeAdLayout container, or adds an error line there if loading
 * fails.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import videoplayer.themeselectonview.playallvid.R;

public class ExitAppActivity extends AppCompatActivity {
    ImageView txt5;
    RelativeLayout adRootLayout,headerLayout;
    private RecyclerView recyclerView;
    private DataADAdapter adapterStart;
    LinearLayout fbAdLayout;
    NativeAdLayout native_ad_container12;
    /**
     * mShimmerViewContainer animates the header ad area, and mShimmerViewContainer1 animates the
     * native ad area and is passed to the Facebook loader.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewContainer1;

    BannerStandard startAppBanner;

    private void SavePreferences(String key, String value){
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adexit);
        recyclerView = findViewById(R.id.recycle_view_exit);
        TextView getStrtedButton2 = findViewById(R.id.getStrtedButton2);
        // The theme color is read from the default shared preferences under "key_color_type_1",
        // falling back to the default_action_bar color resource when none was saved; the same
        // lookup is repeated below for the icon tint.
        getStrtedButton2.setTextColor(PreferenceManager.getDefaultSharedPreferences(this).getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar)));

        txt5 = findViewById(R.id.txt5);
        int  color1 = PreferenceManager.getDefaultSharedPreferences(this).getInt("key_color_type_1", getResources().getColor(R.color.default_action_bar));
        txt5.setColorFilter(color1);

        // The adapter receives the static list AppAdDetails.adsModels, so the grid shows whatever
        // entries that list holds at this point, four per row.
        adapterStart = new DataADAdapter(this, AppAdDetails.adsModels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterStart);
        Button btn_yes=findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so backing out of RateAppActivity returns to
                // it.
                startActivity(new Intent(ExitAppActivity.this,RateAppActivity.class));
            }
        });
        Button btn_no=findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks the activity for closing and the method keeps running, so
                // the next line still launches adfirst.
                finish();
                startActivity(new Intent(ExitAppActivity.this,adfirst.class));
            }
        });


        headerLayout = findViewById(R.id.rel);
        // loading Shimmer View
        mShimmerViewContainer = findViewById(R.id.native_ad_container2);
        mShimmerViewContainer.startShimmerAnimation();
        RelativeLayout adMobView = findViewById(R.id.adMobView);

        startAppBanner = findViewById(R.id.startAppBanner);
        LinearLayout startLinear1 = findViewById(R.id.startLinear1);
        LinearLayout liii11 = findViewById(R.id.liii11);
        // The banner and its two wrappers are hidden unconditionally, and nothing in this class
        // shows them again.
        startAppBanner.setVisibility(View.GONE);
        startLinear1.setVisibility(View.GONE);
        liii11.setVisibility(View.GONE);

        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        adRootLayout = findViewById(R.id.rel1);
        mShimmerViewContainer1.startShimmerAnimation();
        LinearLayout startLinear2 = findViewById(R.id.startLinear2);
        fbAdLayout = findViewById(R.id.liii);

        // Both native ad containers start hidden and exactly one is shown below; the match ignores
        // case, so "Facebook" also takes the first branch, and any other value falls to StartApp.
        startLinear2.setVisibility(View.GONE);
        fbAdLayout.setVisibility(View.GONE);
        if (Const.isadd.equalsIgnoreCase("facebook")) {
            fbAdLayout.setVisibility(View.VISIBLE);
            startLinear2.setVisibility(View.GONE);
            native_ad_container12 = findViewById(R.id.native_ad_container22);
            facebooktemplate.loadNativeAd(ExitAppActivity.this, native_ad_container12, AppAdDetails.fb_native, mShimmerViewContainer1, adRootLayout, fbAdLayout);
        } else {
            fbAdLayout.setVisibility(View.GONE);
            startLinear2.setVisibility(View.VISIBLE);
            // Asks for up to five ads with bitmaps fetched during loading, but the listener
            // displays only the first one.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5)                // Number of ads preferred
                    .setAutoBitmapDownload(true)    // Retrieve images during the loadAd method
                    .setPrimaryImageSize(2), nativeAdListener);
        }

    }

    /**
     * Field initializers run at construction, before onCreate, so this object already exists when
     * onCreate starts the load; the listener also reads the received ads from it.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            NativeAdDetails currentAd = null;
            // An empty list returns without touching the layout, so the container stays as the XML
            // defines it.
            if (ads.size() > 0) {
                currentAd = ads.get(0);
            }
            if (currentAd == null) {
                // currentAd is null
                return;
            }

            // Set native ad contents to native elements

            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);

            // Inflated with attachToRoot false so the parent's layout params apply, then added by
            // hand; each successful callback appends another child instead of replacing the
            // previous one.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(ExitAppActivity.this).inflate(R.layout.adnative_startapp_new, nativeAdLayout, false);
            nativeAdLayout.addView(adView);



            TextView title = adView.findViewById(R.id.texttitle);
            title.setText("Title: " + currentAd.getTitle());
            TextView rating = adView.findViewById(R.id.textrating);
            rating.setText("Rating: " + currentAd.getRating());

            ImageView sPrimaryImageView = adView.findViewById(R.id.imageView);
            ImageView bigImageView = adView.findViewById(R.id.big_image);
            sPrimaryImageView.setImageBitmap(currentAd.getImageBitmap());
            bigImageView.setImageBitmap(currentAd.getImageBitmap());


            // Register the view for tracking by the SDK
            currentAd.registerViewForInteraction(nativeAdLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Native Ad failed to receive.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            // On failure a plain TextView is appended to the same container, so this message
            // appears where the ad would be.
            TextView errorTitle = new TextView(ExitAppActivity.this);
            errorTitle.setText("Error while loading Native Ad");
            nativeAdLayout.addView(errorTitle);
        }

    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
        // Replaces the default back behavior without calling super: it opens adfirst and then
        // finishes, the same outcome as the no button.
        startActivity(new Intent(this, adfirst.class));
        finish();
    }

}
