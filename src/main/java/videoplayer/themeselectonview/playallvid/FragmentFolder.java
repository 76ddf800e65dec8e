/*
 * Lists the distinct album names of the device's videos from MediaStore and, when a row is tapped,
 * opens AllVideoListItem with that album name and album type 1, after an interstitial ad when one
 * applies. onCreateView sets up the ad and the background image, then loadAlbums opens a cursor.
 * The adapter and every click path read that cursor by moving it to a row position, and
 * onDestroyView closes it. Const.isadd picks the ad path on each tap: with the Facebook ad the
 * album opens from the dismissal callback using clickedPosition, while the StartApp path opens it
 * from its own callbacks. The background comes from a content URI saved under the preference key
 * "image" and is applied again in onResume.
 */
package videoplayer.themeselectonview.playallvid;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.IOException;
import java.io.InputStream;

import videoplayer.themeselectonview.playallvid.Adloaded.AdProgressDialog;
import videoplayer.themeselectonview.playallvid.Adloaded.AppAdDetails;
import videoplayer.themeselectonview.playallvid.Adloaded.Const;

public class FragmentFolder extends Fragment {
    /**
     * Album column index, looked up again before every cursor read rather than cached once.
     */
    private int columnIndex;
    private LinearLayout linearLayout1;
    MyAudioAdapters adapter;
    private Cursor cursor;
    private InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    ListView listView;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Row count taken when the cursor is opened; the adapter reports it as its size.
     */
    int count;
    /**
     * Row of the last tap, kept for the Facebook dismissal callback, which receives no position.
     */
    int clickedPosition;

    AdProgressDialog pd;

    Drawable drawable;

    NativeAdLayout native_ad_container123;
    RelativeLayout rel;
    BannerStandard startAppBanner;
    private LinearLayout linearLayout;
    /**
     * Sent as the "album" extra with every album that is opened.
     */
    int albumType = 1;
    SharedPreferences sharedPreferences;

    private StartAppAd startAppAd = new StartAppAd(getActivity());
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.theme_folderfragment, container, false);

        linearLayout1 = v.findViewById(R.id.firstlinear);
        // Progress dialog shown while a Facebook ad is about to appear; the dismissal callback
        // closes it.
        pd = new AdProgressDialog(getActivity(), R.drawable.spinner);
        // Created on every view, even when Const.isShow is false; in that case no listener is set
        // and nothing is loaded, the ad never reports loaded, and taps take the direct path.
        interstitialAd = new InterstitialAd(getActivity(), AppAdDetails.fb_inter5);
        if (Const.isShow) {
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // On the Facebook path the album opens here, after the ad closes, not in
                        // the click handler. clickedPosition holds the row tapped earlier. The ad is
                        // reloaded so the next tap can show one.
                        pd.dismiss();
                        interstitialAd.loadAd();
                        {
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM);
                            cursor.moveToPosition(clickedPosition);

                            String albumName = cursor.getString(columnIndex);

                            if (albumName != null) {

                                Intent intent = new Intent(getContext(),
                                        AllVideoListItem.class);
                                intent.putExtra("albumfilename", albumName);
                                intent.putExtra("album", albumType);
                                startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.e("FbStarteerror", adError.getErrorMessage());
                        // An error while the ad is being shown opens the album as a dismissal does.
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
                // First load; each later load happens in the dismissal callback.
                interstitialAd.loadAd();
            } catch (Exception e) {

            }
        }
        linearLayout = v.findViewById(R.id.ll);
        // The preference holds a content URI string for the chosen background image.
        String imageString = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("image", String.valueOf(getResources().getDrawable(R.drawable.defaultback)));

        ContentResolver resolver = getActivity().getContentResolver();
        // try-with-resources closes the stream once the drawable is decoded. On IOException the
        // field gets the default drawable but setBackground is not called, so the layout keeps the
        // background from its layout file.
        try (InputStream inputStream = resolver.openInputStream(Uri.parse(imageString))) {
            drawable = Drawable.createFromStream(inputStream, imageString);
            linearLayout.setBackground(drawable);
        } catch (IOException e) {


            drawable = getResources().getDrawable(R.drawable.defaultback);
        }
        try {

            // Replaces firstlinear's layout params with full width, content height and weight 100;
            // failures are only printed.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.weight = 100;
            linearLayout1.setLayoutParams(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list view must be found before loadAlbums, which attaches the adapter to it.
        listView = v.findViewById(R.id.PhoneVideo);
        loadAlbums();
        return v;
    }


    /**
     * The projection string is placed verbatim into the SELECT, so "DISTINCT album" yields one row
     * per album name, sorted with localized collation. The cursor stays open and is read by
     * position until the view is destroyed.
     */
    private void loadAlbums() {
        cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"DISTINCT album"}, null, null,
                MediaStore.Video.Media.ALBUM + " COLLATE LOCALIZED ASC");


        // count is fixed here; albums added to MediaStore later don't appear until the view is
        // created again, since onResume only redraws.
        count = cursor.getCount();
        adapter = new MyAudioAdapters(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(albumClickListener);
    }

    /**
     * Each tap reads the album name under the tapped row and starts AllVideoListItem with it; a
     * null album name opens nothing.
     */
    private AdapterView.OnItemClickListener albumClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            System.gc();
            clickedPosition = position;

            // Const.isadd picks the ad provider per tap: "facebook" in any letter case uses the
            // interstitial above, and any other value uses StartApp.
            if (Const.isadd.equalsIgnoreCase("facebook")) {

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    // onItemClick runs on the main thread, so this Handler is bound to the main
                    // looper and show() runs on the UI thread.
                    Handler handler = new Handler();

                    // pd appears at once and the ad 2000 ms later; the album then opens from
                    // onInterstitialDismissed, not here.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            interstitialAd.show();
                        }

                    }, 2000);
                    pd.show();
                    Log.e("inter122", "disp");
                } else {
                    columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM);
                    cursor.moveToPosition(position);

                    String albumName = cursor.getString(columnIndex);

                    // Videos with no album give a null name here, and the tap then does nothing.
                    if (albumName != null) {

                        Intent intent = new Intent(getContext(),
                                AllVideoListItem.class);
                        intent.putExtra("albumfilename", albumName);
                        intent.putExtra("album", albumType);
                        startActivity(intent);
                    }
                }

            } else {
                // Both adHidden and adNotDisplayed open the album, so the tap opens it whether or
                // not the ad appears.
                startAppAd.loadAd();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                        columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM);
                        // Uses the captured click position, not clickedPosition.
                        cursor.moveToPosition(position);

                        String albumName = cursor.getString(columnIndex);

                        if (albumName != null) {

                            Intent intent = new Intent(getContext(),
                                    AllVideoListItem.class);
                            intent.putExtra("albumfilename", albumName);
                            intent.putExtra("album", albumType);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        Log.e("startapp", "" + startAppAd.getNotDisplayedReason() );
                        Log.e("startapp1", "" + startAppAd.getErrorMessage() );
                        columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM);
                        cursor.moveToPosition(position);

                        String albumName = cursor.getString(columnIndex);

                        if (albumName != null) {

                            Intent intent = new Intent(getContext(),
                                    AllVideoListItem.class);
                            intent.putExtra("albumfilename", albumName);
                            intent.putExtra("album", albumType);
                            startActivity(intent);
                        }
                    }
                });
            }

        }
    };


    /**
     * Adapter over the shared album cursor: its size is count, item and id are the position
     * itself, and each row reads its album name by moving the cursor.
     */
    public class MyAudioAdapters extends BaseAdapter {

        private Context context;

        public MyAudioAdapters(Context c) {
            context = c;
        }

        public MyAudioAdapters() {
        }

        @Override
        public int getCount() {

            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = convertView;
            // Reuses the recycled row when one is given, inflating only for new rows.
            if (row == null) {
                row = inflater.inflate(
                        R.layout.theme_folder_adaper_frag, null);
            }

            // The tint is read from preferences for every row, so a color changed elsewhere shows
            // after the next redraw, such as the one in onResume.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            int boardColor = sharedPreferences.getInt("key_color_type_1",getResources().getColor(R.color.default_action_bar));
            ImageView imageView = row.findViewById(R.id.imageView1);
            imageView.setColorFilter(boardColor);

            TextView textview = row.findViewById(R.id.text);

            // The cursor is shared with the click paths, so its position is set before every read
            // rather than trusted.
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM);
            cursor.moveToPosition(position);

            // A null album name shows as empty text.
            textview.setText(cursor.getString(columnIndex));


            return row;

        }

    }


    /**
     * Reloads the background from the "image" preference and redraws the rows with the current
     * tint; the album list itself is not queried again.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResume() {
        String imageString = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("image", String.valueOf(getResources().getDrawable(R.drawable.defaultback)));

        ContentResolver resolver = getActivity().getContentResolver();
        try (InputStream inputStream = resolver.openInputStream(Uri.parse(imageString))) {
            drawable = Drawable.createFromStream(inputStream, imageString);
            linearLayout.setBackground(drawable);
        } catch (IOException e) {


            drawable = getResources().getDrawable(R.drawable.defaultback);
        }
        adapter.notifyDataSetChanged();
        StartAppAd.disableSplash();
        super.onResume();




    }

    @Override
    public void onDestroyView() {
        // The albums' cursor is closed with the list that reads it; the next view queries anew.
        cursor.close();
        super.onDestroyView();
    }

}
