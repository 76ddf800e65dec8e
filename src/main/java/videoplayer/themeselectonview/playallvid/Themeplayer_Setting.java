/*
 * Settings screen where the user picks an action-bar colour and a background image, opens the
 * privacy policy, and sees a native ad. onCreate chooses the ad network from Const.isadd:
 * "facebook" (any case) loads through facebooktemplate into one container, and any other value
 * loads StartApp native ads into a second container, with the unused container hidden. The colour
 * lives under key_color_type_1 in default shared preferences; the picker previews it live on the
 * action bar and swatch, saves it only on ok, and restores the stored colour on cancel. The image
 * comes from a system picker, and its URI string is saved under "image", with persistent read
 * permission taken on API 19 and above.
 */
package videoplayer.themeselectonview.playallvid;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import videoplayer.themeselectonview.playallvid.Adloaded.AdProgressDialog;
import videoplayer.themeselectonview.playallvid.Adloaded.AppAdDetails;
import videoplayer.themeselectonview.playallvid.Adloaded.Const;
import videoplayer.themeselectonview.playallvid.Adloaded.DetailsPrivacyPolicy;
import videoplayer.themeselectonview.playallvid.Adloaded.facebooktemplate;

public class Themeplayer_Setting extends AppCompatActivity
{

    AdProgressDialog progressDialog;
    LinearLayout galleryLayout;
    LinearLayout colorLayout;
    LinearLayout policyLayout;
    LinearLayout extraLayout;
    /**
     * Created with the activity as its context when the instance is constructed; it is only used
     * in the non-facebook branch.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private ShimmerFrameLayout mShimmerViewContainer1;
    LinearLayout facebookAdContainer;
    NativeAdLayout native_ad_container12;
    RelativeLayout adRelativeLayout;

    /**
     * Up to five ads are requested but only the first is shown; an empty list leaves
     * nativeAdLayout untouched.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            NativeAdDetails ad = null;
            if (ads.size() > 0) {
                ad = ads.get(0);
            }
            if (ad != null) {
                LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);


                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(Themeplayer_Setting.this).inflate(
                        R.layout.adnative_startapp_new, nativeAdLayout, false);
                nativeAdLayout.addView(linearLayout);

                ((TextView) linearLayout.findViewById(R.id.texttitle)).setText("Title: " + ad.getTitle());
                ((TextView) linearLayout.findViewById(R.id.textrating)).setText("Rating: " + ad.getRating());

                ImageView iconImage = linearLayout.findViewById(R.id.imageView);
                ImageView bigImage = linearLayout.findViewById(R.id.big_image);
                // The icon and the large image both use the same bitmap from the ad.
                iconImage.setImageBitmap(ad.getImageBitmap());
                bigImage.setImageBitmap(ad.getImageBitmap());
                // The whole container, not just the inflated row, is registered, so a tap anywhere
                // in it counts as an ad interaction.
                ad.registerViewForInteraction(nativeAdLayout);
            }

        }

        @Override
        public void onFailedToReceiveAd(Ad arg0) {
            // On failure a plain text message takes the place of the ad.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(Themeplayer_Setting.this);
            textView.setText("Error while loading Native Ad");
            nativeAdLayout.addView(textView);
        }
    };

    Toolbar toolbar;
    private StartAppAd startAppAd = new StartAppAd(this);
    SharedPreferences sharedPreferences;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themeplayer_setting);


        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        adRelativeLayout = findViewById(R.id.rel1);
        // The shimmer placeholder animates while an ad loads; it and adRelativeLayout are handed
        // to facebooktemplate in the facebook branch.
        mShimmerViewContainer1.startShimmerAnimation();

        LinearLayout linear1 = findViewById(R.id.startLinear2);
        facebookAdContainer = findViewById(R.id.liii);
        // Both ad containers start hidden, and exactly one is made visible below.
        linear1.setVisibility(View.GONE);
        facebookAdContainer.setVisibility(View.GONE);

        if (Const.isadd.equalsIgnoreCase("facebook")) {

            facebookAdContainer.setVisibility(View.VISIBLE);
            linear1.setVisibility(View.GONE);


            native_ad_container12 = findViewById(R.id.native_ad_container22);
            facebooktemplate.loadNativeAd(Themeplayer_Setting.this, native_ad_container12, AppAdDetails.fb_native4, mShimmerViewContainer1, adRelativeLayout, facebookAdContainer);

        } else {

            facebookAdContainer.setVisibility(View.GONE);
            linear1.setVisibility(View.VISIBLE);

            // Auto bitmap download is requested so onReceiveAd can show images with
            // getImageBitmap.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5).setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressDialog = new AdProgressDialog(this, R.drawable.spinner);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the default_action_bar colour resource when no colour has been saved yet.
        int selection = sharedPreferences.getInt("key_color_type_1",
                getResources().getColor(R.color.default_action_bar));
        // Any exception while setting the action-bar colour is swallowed so the rest of setup
        // still runs.
        try {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(selection));
        } catch (Exception e) {

        }
        imageView = findViewById(R.id.txtcolor);
        // The swatch shows the same colour as the action bar.
        imageView.setBackgroundDrawable(new ColorDrawable(selection));

        galleryLayout = findViewById(R.id.txtback);
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageGallerySelected();
            }
        });
        colorLayout = findViewById(R.id.txtback2);
        policyLayout = findViewById(R.id.txtpolicy);

        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent policy = new Intent(getApplicationContext(), DetailsPrivacyPolicy.class);
                policy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(policy);
            }
        });
        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the stored colour each time the dialog opens, so a colour saved earlier in
                // this session becomes both the starting colour and the one cancel restores.
                int defaultColor = PreferenceManager.getDefaultSharedPreferences(Themeplayer_Setting.this)
                        .getInt("key_color_type_1",
                                getResources().getColor(R.color.default_action_bar));

                ColorPickerDialogBuilder
                        .with(Themeplayer_Setting.this)
                        .setTitle("Choose color")
                        .initialColor(defaultColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            // Preview only: the action bar and swatch change but nothing is
                            // stored, so leaving the dialog by cancel restores the previous
                            // colour.
                            @Override
                            public void onColorSelected(int selectedColor) {

                                getSupportActionBar().setBackgroundDrawable(
                                        new ColorDrawable(selectedColor));
                                imageView.setBackgroundDrawable
                                        (new ColorDrawable(selectedColor));
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            // Only here is the colour written; apply saves it asynchronously under
                            // the same key that onCreate and the dialog read.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int selectedColor, Integer[] allColors) {
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                        (Themeplayer_Setting.this)
                                        .edit();
                                editor.putInt(
                                        "key_color_type_1",
                                        selectedColor);
                                editor.apply();
                                imageView.setBackgroundDrawable
                                        (new ColorDrawable(selectedColor));
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The preview is undone: the stored colour shows again.
                                getSupportActionBar().setBackgroundDrawable(
                                        new ColorDrawable(defaultColor));
                                imageView.setBackgroundDrawable
                                        (new ColorDrawable(defaultColor));
                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    /**
     * Below API 19 this uses ACTION_GET_CONTENT; from API 19 it uses ACTION_OPEN_DOCUMENT with the
     * openable category, whose URIs onActivityResult can persist. Request code 2 ties the result
     * to this request.
     */
    public void imageGallerySelected() {
        Intent i;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            i = new Intent(
                    Intent.ACTION_GET_CONTENT);
        } else {
            i = new Intent(
                    Intent.ACTION_OPEN_DOCUMENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
        }
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, "Select Picture"),
                2);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1234 is not started anywhere on this screen, so this branch runs only if
        // another caller uses that code.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            getPackageManager().canRequestPackageInstalls();
        }
        // data is checked for null because the picker can return RESULT_OK without an intent.
        if (requestCode == 2
                && resultCode == RESULT_OK
                && data != null) {
            Uri selectedImage = data.getData();
            // Grants read access to this app's own package for the returned URI.
            grantUriPermission(getPackageName(),
                    selectedImage,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            // Keeps read access across restarts, so the URI string stored under "image" can still
            // be opened later. Only the API 19+ document picker's URIs can be persisted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getContentResolver().takePersistableUriPermission(
                        selectedImage, takeFlags);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("image", String.valueOf(selectedImage));
            editor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        super.onBackPressed();

        // The StartApp back-press ad runs only when StartApp is the active network, matching the
        // branch taken in onCreate.
        if (!Const.isadd.equalsIgnoreCase("facebook")) {
            startAppAd.onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        // Turns off the StartApp splash before every resume of this screen.
        StartAppAd.disableSplash();
        super.onResume();
    }
}
