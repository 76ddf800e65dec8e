/*
 * Start screen that sets up push and ad libraries, fetches a list of promoted apps, asks for
 * storage and camera permissions, tints decorative images with a saved colour and tracks the
 * current day in preferences. Const.isadd picks one of two ad paths throughout: with "facebook" it
 * uses a Facebook interstitial and native banner, otherwise StartApp's SDK, banner and
 * interstitial. Both paths of the start button end by opening Themeplayer_Main, either directly or
 * from an ad callback once the ad closes or fails. The network reply goes from getResponse to
 * showPromoApps, which refills the shared AppAdDetails.adsModels list and binds it to a
 * four-column grid. SavePreferences and getpreferences share the "pref" file, where "0" means the
 * key is absent.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.onesignal.OneSignal;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import videoplayer.themeselectonview.playallvid.R;
import videoplayer.themeselectonview.playallvid.Themeplayer_Main;

public class adfirst extends AppCompatActivity {


    ImageView banner;
    TextView getStrtedButton2,getStrtedButton21;
    BannerStandard startAppBanner;
    RecyclerView recyclerView;
    private static final int PERMISSION_REQUEST_CODE = 1;
    DataADAdapter adapterStart;
    RelativeLayout rel, rel1;
    //rotate image
    ImageView txt0, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9;
    private InterstitialAd interstitialAd;
    AdProgressDialog pd;
    RelativeLayout startAct;
    // start
    private StartAppAd startAppAd = new StartAppAd(this);

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    //fb
    NativeAdLayout native_ad_container123;
    private ShimmerFrameLayout mShimmerViewContainer;
    ShimmerFrameLayout mShimmerViewContainer1;
    SharedPreferences preferences;
    NativeAdLayout native_ad_containerrr;
    RelativeLayout more_apps_layout, rate_layout;


    /**
     * Handles a StartApp native ad load by taking only the first ad returned and inflating a card
     * for it into the nativeAdLayout container. The title and rating are prefixed with labels, and
     * both image views show the same bitmap.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails currentAd = null;
            // An empty list leaves currentAd null, so the guard below returns without touching the
            // layout.
            if (ads.size() > 0) {
                currentAd = ads.get(0);
            }
            if (currentAd == null) {

                return;
            }
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            LayoutInflater inflater = LayoutInflater.from(adfirst.this);
            // Inflated with attachToRoot false and then added by hand. Each successful callback
            // appends another card, so repeated loads stack cards in the container.
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.adnative_startapp_new, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            TextView titleTextView = adView.findViewById(R.id.texttitle);

            TextView ratingTextView = adView.findViewById(R.id.textrating);

            ImageView imageView = adView.findViewById(R.id.imageView);
            ImageView bigImage = adView.findViewById(R.id.big_image);

            titleTextView.setText("Title: " + currentAd.getTitle());
            ratingTextView.setText("Rating: " + currentAd.getRating());

            imageView.setImageBitmap(currentAd.getImageBitmap());
            bigImage.setImageBitmap(currentAd.getImageBitmap());


            // The outer container, not the inflated card, is registered, so the whole container
            // area is the ad's interaction region.
            currentAd.registerViewForInteraction(nativeAdLayout);
        }

        @Override
        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            // A failed load appends a plain error TextView to the same container the success path
            // uses.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            TextView errorText = new TextView(adfirst.this);
            errorText.setText("Error while loading Native Ad");
            nativeAdLayout.addView(errorText);
        }
    };

    /**
     * The default back handling runs first, then the exit screen is started. Only the StartApp
     * path also forwards the back press to startAppAd.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(adfirst.this, ExitAppActivity.class));
        if (!Const.isadd.equalsIgnoreCase("facebook")) {
            startAppAd.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adfirst);

        // OneSignal is initialised on every creation of this screen, before either ad path is
        // chosen.
        OneSignal.startInit(this).init();
        // Only the non-Facebook path initialises StartApp, with fixed targeting preferences of age
        // 35 and male, and turns off its splash ad.
        if (!Const.isadd.equalsIgnoreCase("facebook")) {
            StartAppSDK.init(this, AppAdDetails.startapp_id, new SDKAdPreferences()
                    .setAge(35)
                    .setGender(SDKAdPreferences.Gender.MALE), true);
            StartAppAd.disableSplash();
        }
        // The request is asynchronous. Retrofit on Android delivers callbacks on the main thread,
        // so showPromoApps cannot run before onCreate has assigned recyclerView and banner a few
        // lines below.
        getResponse();
        // The boolean result is ignored. The call only launches the system request for whatever is
        // still missing.
        checkPermissions();

        recyclerView = findViewById(R.id.recycle_view_exit);
        banner = findViewById(R.id.banner_icon);
        //rotate image

        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);
        txt7 = findViewById(R.id.txt7);
        txt8 = findViewById(R.id.txt8);
        txt9 = findViewById(R.id.txt9);
        txt0 = findViewById(R.id.txt0);
        getStrtedButton21= findViewById(R.id.getStrtedButton21);
        getStrtedButton2 = findViewById(R.id.getStrtedButton2);
        // Every tint in this method reads the same key with the same default action-bar colour, so
        // all tinted views end up with one identical colour.
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col2=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        getStrtedButton21.setTextColor(col2);
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col1=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        getStrtedButton2.setTextColor(col1);
        ImageView txt1 = findViewById(R.id.txt1);
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col = preferences.getInt("key_color_type_1", getResources().getColor(R.color.default_action_bar));
        txt1.setColorFilter(col);
        // A separate Animation is loaded for each view, so txt2, txt5 and txt8 do not share one
        // animation object.
        Animation animation_a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotatedv);
        txt2.setAnimation(animation_a);
        Animation animation_b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotatedv);
        txt5.setAnimation(animation_b);
        Animation animation_c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotatedv);
        txt8.setAnimation(animation_c);


        // The tint is applied to txt2, txt4, txt5, txt7, txt8 and txt0. txt3, txt6 and txt9 are
        // looked up but keep their own drawable colours.
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col3=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        txt2.setColorFilter(col3);  //2
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col4=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        txt4.setColorFilter(col4);
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col5=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        txt5.setColorFilter(col5);
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col6=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        txt7.setColorFilter(col6);
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col7=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        txt8.setColorFilter(col7); //8
        preferences = PreferenceManager.getDefaultSharedPreferences(adfirst.this);
        int col8=preferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
        txt0.setColorFilter(col8);// 0

        // store today's date and reset the saved json when the day changes
        String date;
        Date c = new Date();
        // Formats with the device's default time zone, so the day boundary follows local time
        // rather than UTC.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        date = df.format(c);
        // getpreferences returns "0" for a missing key, which marks a first run. On a first run
        // only the date is stored. On a later day the date is updated and "jsonObject" is reset to
        // "0". On the same day nothing changes.
        if (getpreferences("curr_date").equalsIgnoreCase("0")) {
            SavePreferences("curr_date", date);
        } else {
            if (!getpreferences("curr_date").equalsIgnoreCase(date)) {
                SavePreferences("curr_date", date);
                SavePreferences("jsonObject", "0");
            }
        }
        //startgetStrtedButton
        startAct = findViewById(R.id.getStrtedButton);
        startAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Facebook path: when an ad is already loaded, pd.show() runs immediately and the
                // ad is shown 2000 ms later. Navigation then waits for onInterstitialDismissed.
                // Without a loaded ad, navigation happens at once.
                if (Const.isadd.equalsIgnoreCase("facebook")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // A no-argument Handler binds to the current looper, which here is the
                        // main thread, so show() runs on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd.show();
                            }
                        }, 2000);
                        pd.show();
                        Log.e("inter122", "disp");
                    } else {
                        Intent startApp = new Intent(adfirst.this, Themeplayer_Main.class);
                        // With CLEAR_TOP, any activities above an existing Themeplayer_Main in the
                        // task are closed instead of a second copy being stacked on them.
                        startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startApp);
                        Log.e("inter122", "no disp");
                    }
                } else {
                    // StartApp path: the ad is requested and shown straight away. The user moves
                    // on from either adHidden or adNotDisplayed, so a missing ad still leads to
                    // the main screen.
                    startAppAd.loadAd();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            Intent startApp = new Intent(adfirst.this, Themeplayer_Main.class);
                            startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startApp);
                            Log.e("inter122", "no disp");
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // The not-displayed reason is only logged, then the same navigation as
                            // adHidden runs.
                            Log.e("startapp", "" + startAppAd.getNotDisplayedReason());
                            Intent startApp = new Intent(adfirst.this, Themeplayer_Main.class);
                            startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startApp);
                            Log.e("inter122", "no disp");
                        }
                    });

                }
            }
        });
        // Created after the click listener is registered. This is harmless because clicks can only
        // be delivered after onCreate returns.
        pd = new AdProgressDialog(adfirst.this, R.drawable.spinner);
        // The interstitial object is always created. Only when Const.isShow is true is the
        // listener attached and a load started; otherwise the click handler finds no loaded ad and
        // navigates directly.
        interstitialAd = new InterstitialAd(adfirst.this, AppAdDetails.fb_inter2);
        if (Const.isShow) {

            // Any exception from attaching the listener or starting the load is swallowed, leaving
            // the click handler on its direct-navigation branch.
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Reloads the interstitial before leaving, so a later visit to this screen
                        // may find an ad ready, then opens the main screen.
                        pd.dismiss();
                        interstitialAd.loadAd();
                        Intent startApp = new Intent(adfirst.this, Themeplayer_Main.class);
                        startApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(startApp);
                        Log.e("inter122", "no disp");
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                        // A load error is only logged. The ad then never reports loaded, and the
                        // click falls through to direct navigation. An error while the ad is being
                        // shown moves on as a dismissal.
                        Log.e("FbStarteerror", adError.getErrorMessage());
                        if (pd.isShowing()) {
                            onInterstitialDismissed(ad);
                        }
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
                // load the ad
                interstitialAd.loadAd();
            } catch (Exception e) {

            }
        }

        // More App and rate Layout

        more_apps_layout = findViewById(R.id.more_apps_layout);
        rate_layout = findViewById(R.id.rate_layout);
        // Opens Const.MoreApp with ACTION_VIEW. If no installed app handles that URI,
        // startActivity throws ActivityNotFoundException, which nothing here catches.
        more_apps_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.MoreApp)));
            }
        });
        rate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page is built from this app's own package name, so the rate link
                // always points at the running app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            }
        });


        startAppBanner = findViewById(R.id.startAppBanner);
        LinearLayout startLinear = findViewById(R.id.startLinear1);

        LinearLayout fbAdLayout = findViewById(R.id.liii);
        mShimmerViewContainer = findViewById(R.id.native_ad_container12);
        rel = findViewById(R.id.rel);
        // The shimmer starts and all three ad areas are hidden first. The branch below then shows
        // only the area for the active ad path.
        mShimmerViewContainer.startShimmerAnimation();
        startAppBanner.setVisibility(View.GONE);
        startLinear.setVisibility(View.GONE);
        fbAdLayout.setVisibility(View.GONE);
        RelativeLayout adView = findViewById(R.id.adMobView);

        Log.e("jjjj", "" + Const.isadd);
        if (Const.isadd.equalsIgnoreCase("facebook")) {
            fbAdLayout.setVisibility(View.VISIBLE);
            startAppBanner.setVisibility(View.GONE);
            startLinear.setVisibility(View.GONE);
            native_ad_container123 = findViewById(R.id.native_ad_container);
            // Loading is handed off with the native container, the native-banner placement id from
            // AppAdDetails, the running shimmer and rel.
            facebooktemplate.loadFbNativebanner(adfirst.this, native_ad_container123, AppAdDetails.fb_nativebanner, mShimmerViewContainer, rel);
            Log.e("cxccc", "" + AppAdDetails.fb_nativebanner);

        } else {
            fbAdLayout.setVisibility(View.GONE);
            startAppBanner.setVisibility(View.VISIBLE);
            startLinear.setVisibility(View.VISIBLE);

        }

    }

    //Permission Checks manually
    private boolean checkPermissions() {
        int ReadPer = ContextCompat.checkSelfPermission(adfirst.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int CameraPer = ContextCompat.checkSelfPermission(adfirst.this, Manifest.permission.CAMERA);
        int WritePer = ContextCompat.checkSelfPermission(adfirst.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permission = new ArrayList<>();
        if (ReadPer != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (WritePer != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (CameraPer != PackageManager.PERMISSION_GRANTED)
            permission.add(Manifest.permission.CAMERA);
        if (!permission.isEmpty()) {
            // PERMISSION_REQUEST_CODE comes back with the permission result.
            ActivityCompat.requestPermissions(adfirst.this, permission.toArray(new String[permission.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        // Called on every resume and in both ad modes, including the Facebook mode where onCreate
        // never initialised StartApp.
        StartAppAd.disableSplash();
        super.onResume();
    }


    /**
     * commit() writes synchronously on the calling thread and returns only after the write
     * finishes. Callers here run on the main thread.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * "0" is the default for a missing key, so a stored "0", such as the reset "jsonObject" value,
     * reads the same as never having been saved.
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    /**
     * The scalars converter returns the body as a raw String, which showPromoApps parses by hand.
     * The request is keyed by this app's package name.
     */
    private void getResponse() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(modeelclient.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        modelservice service = retrofit.create(modelservice.class);

        Call<String> call = service.getdata(getPackageName());

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // body() can be null. toString() then throws, and the catch turns that into a
                // skipped log line only.
                try {

                    Log.i("Responsestring", response.body().toString());
                } catch (Exception e) {

                }

                // Non-2xx replies are dropped silently, leaving the grid and banner unfilled.
                // Network failures are likewise ignored in onFailure.
                if (!response.isSuccessful()) {
                    return;
                }

                if (response.body() != null) {
                    Log.i("onSuccess", response.body());
                    String jsonresponse = response.body();
                    showPromoApps(jsonresponse);
                } else {
                    Log.i("onEmptyResponse", "Returned empty response");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Expects an object with string keys appbanner, banner_PackageName, appfullbanner and
     * bannerfull_PackageName, plus a "data" array of objects holding appName, appIcon and
     * appPackageName. getString throws JSONException on any missing key, and the outer catch then
     * skips everything after that point.
     */
    private void showPromoApps(String jsonresponse) {
        // parse the banner details and the list of promoted apps
        try {

            JSONObject jsonObject = new JSONObject(jsonresponse);
            // The shared list is cleared before any field is read. A reply missing "appbanner"
            // therefore leaves the list empty and no adapter set.
            AppAdDetails.adsModels.clear();
            AppAdDetails.banner_icon = jsonObject.getString("appbanner");
            AppAdDetails.Appbannerpackage = jsonObject.getString("banner_PackageName");

            AppAdDetails.bannerfull_icon = jsonObject.getString("appfullbanner");
            AppAdDetails.Appbannerfullpackage = jsonObject.getString("bannerfull_PackageName");

            JSONArray jsonArray = jsonObject.getJSONArray("data");


            // Each array entry becomes one AdsModel, in reply order. For example, 6 entries give 6
            // models, laid out by the 4-column grid as one row of 4 and one row of 2.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject app = jsonArray.getJSONObject(i);
                String name = app.getString("appName");
                String icon = app.getString("appIcon");
                String link = app.getString("appPackageName");

                Log.e("Respo", name);
                AdsModel adsModel = new AdsModel();
                adsModel.setAppIcon(icon);
                adsModel.setAppName(name);
                adsModel.setAppPackageName(link);
                AppAdDetails.adsModels.add(adsModel);

            }
            // The adapter is given the shared static list itself, so later changes to
            // AppAdDetails.adsModels affect what it holds.
            adapterStart = new DataADAdapter(adfirst.this, AppAdDetails.adsModels);
            recyclerView.setLayoutManager(new GridLayoutManager(adfirst.this, 4));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapterStart);

            if (AppAdDetails.banner_icon != null) {
                try {
                    // Disk caching is turned off, so the banner image is fetched again each time
                    // the screen loads. Load errors fall back to the launcher icon, and any thrown
                    // exception is swallowed.
                    Glide.with(adfirst.this)
                            .load(AppAdDetails.banner_icon)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .dontAnimate()
                            .error(R.mipmap.ic_launcher)
                            .into(banner);
                } catch (Exception e) {
                }

            }

        } catch (JSONException e) {
            // A malformed reply is only printed. Fields assigned before the failure keep their new
            // values.
            e.printStackTrace();

        }

    }

}
