/*
 * Shows a splash screen that waits 5 s, shows one interstitial ad, then opens adfirst and
 * finishes. onCreate colours the background from a saved preference and sends a request carrying
 * the package name on first launch. It then schedules run() on a Handler and starts loading either
 * the Facebook interstitial or the StartApp ad, chosen by Const.isadd. run() shows whichever ad is
 * ready; the ad callbacks and the no-ad branch each start adfirst with FLAG_ACTIVITY_NEW_TASK and
 * finish the splash.
 */
package videoplayer.themeselectonview.playallvid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import videoplayer.themeselectonview.playallvid.Adloaded.AdAudienceNetworks;
import videoplayer.themeselectonview.playallvid.Adloaded.AdProgressDialog;
import videoplayer.themeselectonview.playallvid.Adloaded.Const;
import videoplayer.themeselectonview.playallvid.Adloaded.FbAdManager;
import videoplayer.themeselectonview.playallvid.Adloaded.adfirst;
import videoplayer.themeselectonview.playallvid.Adloaded.modeelclient;
import videoplayer.themeselectonview.playallvid.Adloaded.modelservice;

public class AppSplashACtivity extends Activity implements Runnable {

    /**
     * Posts this activity's run() once; onDestroy removes it.
     */
    Handler handler;
    SharedPreferences sharedPreferences;
    RelativeLayout relativeLayout;
    private StartAppAd startAppAd = new StartAppAd(this);
    AdProgressDialog progressDialog;
    FbAdManager fbAdManager;
    /**
     * Key of the first-launch flag in the preferences file named after the package.
     */
    private static String INSTALL_PREF = "new_install";

    @Override
    public void run() {

        if (Const.isadd.equalsIgnoreCase("facebook")) {

            // Shows the ad only if it finished loading within the 5 s; otherwise moves straight to
            // adfirst.
            if (fbAdManager.FbInterstial != null && fbAdManager.FbInterstial.isAdLoaded()) {

                // The spinner is shown now and the ad 2 s later. The ad's dismissal callback
                // closes the spinner and moves on.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        fbAdManager.FbInterstial.show();
                    }
                }, 2000);


                progressDialog.show();

            } else {
                // finish() removes the splash, so back from adfirst does not return to it.
                Intent i = new Intent(AppSplashACtivity.this, adfirst.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        } else {
            // The ad was loaded in onCreate. Both the hidden and the not-displayed callbacks open
            // adfirst, so the user always moves on.
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                    Intent i = new Intent(AppSplashACtivity.this, adfirst.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.e("mystartapp", "" + startAppAd.getNotDisplayedReason());

                    Intent i = new Intent(AppSplashACtivity.this, adfirst.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();

                }
            });
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themeplayer_splash);

        // wasLaunchedBefore returns false only on the first call, because it stores the flag. So
        // this request is sent once, and a failed request is not retried.
        if (!wasLaunchedBefore(AppSplashACtivity.this)) {
            postDownloadCount();
        }
        handler = new Handler();
        // The 5 s delay is the window the ad loads started below have to finish in, since those
        // loads run asynchronously.
        handler.postDelayed(this, 5000);
        relativeLayout = findViewById(R.id.img);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses default_action_bar when no colour is stored.
        int backcolor = sharedPreferences.getInt("key_color_type_1", getResources().getColor(R.color.default_action_bar));
        relativeLayout.setBackgroundColor(backcolor);

        // Spinner shown while the Facebook ad waits its 2 s. onError checks isShowing to tell a
        // display error from a load error.
        progressDialog = new AdProgressDialog(this, R.drawable.spinner);

        if (Const.isadd.equalsIgnoreCase("facebook")) {
            AdAudienceNetworks.initialize(this);
            fbAdManager = new FbAdManager(this);

            fbAdManager = new FbAdManager(AppSplashACtivity.this);
            // If FbInterstial is null, the NullPointerException is swallowed here; run() then
            // finds it null and opens adfirst directly.
            try {
                fbAdManager.FbInterstial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                        progressDialog.dismiss();
                        // Starts loading the next interstitial before leaving.
                        fbAdManager.FbInterstial.loadAd();

                        Intent i = new Intent(AppSplashACtivity.this, adfirst.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                        // A load error is only logged: the ad never loaded, so run() opens adfirst
                        // directly. An error while the ad is being shown moves on as a dismissal.
                        Log.e("fbidad", "" + adError.getErrorMessage());
                        if (progressDialog.isShowing()) {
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
                fbAdManager.FbInterstial.loadAd();
            } catch (Exception e) {
            }

        } else {
            // showAd in run() uses the ad loaded here.
            startAppAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left or recreated within the 5 s opens nothing.
        handler.removeCallbacks(this);
        super.onDestroy();
    }


    /**
     * Sends the package name through modelservice.postdwn, built fresh on each call with a scalars
     * converter so the body arrives as a String. The reply is only logged, and a failure is
     * ignored.
     */
    private void postDownloadCount() {
        modelservice apiInterface = new Retrofit.Builder()
                .baseUrl(modeelclient.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(modelservice.class);
        Call<String> call = apiInterface.postdwn(this.getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // body() is null for an unsuccessful response, so toString throws here and the
                    // catch hides it.
                    Log.i("Responsestring", response.body().toString());
                } catch (Exception e) {
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });


    }


    /**
     * Reads the flag with false as the default. On that first read it stores true with commit,
     * which writes before returning, so the next call gets true even right after.
     */
    public static boolean wasLaunchedBefore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean launchedBefore = prefs.getBoolean(INSTALL_PREF, false);
        if (launchedBefore == false) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }

        return launchedBefore;
    }

    /**
     * Stores a string in the "pref" file synchronously with commit.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads a string from the "pref" file; a missing key gives "0".
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }


    @Override
    protected void onResume() {
        // Turns off the library's splash ad on each resume, before super.onResume.
        StartAppAd.disableSplash();

        super.onResume();
    }
}
