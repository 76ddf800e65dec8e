/*
 * Lists the videos of one MediaStore album, named by the "albumfilename" extra, and opens the
 * tapped one in Theme_PlayerAct by its file path. onCreate sets up the ad area, applies the
 * background image saved under the "image" preference, then queries the album. The query's cursor
 * is held in a static field that the list adapter and the click listener both read, each moving it
 * to the row it needs. The file paths are also copied into fileList in the same order, so one list
 * position indexes both. The cursor stays open while the screen lives and is closed in onDestroy.
 */
package videoplayer.themeselectonview.playallvid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import videoplayer.themeselectonview.playallvid.Adloaded.AppAdDetails;
import videoplayer.themeselectonview.playallvid.Adloaded.Const;
import videoplayer.themeselectonview.playallvid.Adloaded.facebooktemplate;

public class AllVideoListItem extends AppCompatActivity {
    /**
     * These are static and shared with the adapter and listener. columnIndex is scratch reused for
     * each column lookup, and each loadAlbumVideos call replaces cursor and videoCount.
     */
    public static int columnIndex;
    public static int videoCount;
    public static Cursor cursor;
    /**
     * File paths in cursor order, so index i matches list position i.
     */
    private List<File> fileList;
    private LinearLayout linearLayout;
    RelativeLayout rel;
    TextView txt;
    String albumName;
    NativeAdLayout native_ad_container12;
    private ShimmerFrameLayout mShimmerViewContainer;
    int iconResId = R.mipmap.ic_launcher;
    String desc = null, title = null;
    RelativeLayout relativeLayout;
    Drawable drawable;
    ListView listView;
BannerStandard startAppBanner;

    int dura;

    @Override
    public void onBackPressed() {  super.onBackPressed();
        // Called after super, which finishes the activity, so these animations apply to that exit;
        // onCreate uses the left-side pair for entry.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_video1);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        rel = findViewById(R.id.rel);
        //****************facebook add ********************
        mShimmerViewContainer = findViewById(R.id.native_ad_container2);
        mShimmerViewContainer.startShimmerAnimation();
        RelativeLayout adContainer = findViewById(R.id.adMobView);
        startAppBanner = findViewById(R.id.startAppBanner);
        LinearLayout lin = findViewById(R.id.startLinear1);
        LinearLayout lin1 = findViewById(R.id.liii11);
        // All ad views start hidden, and the branch below shows only the set for the configured
        // network.
        startAppBanner.setVisibility(View.GONE);
        lin.setVisibility(View.GONE);

        lin1.setVisibility(View.GONE);


        // The check ignores case. Any other value shows startAppBanner and lin instead, and lin1
        // stays hidden.
        if (Const.isadd.equalsIgnoreCase("facebook")) {

            lin1.setVisibility(View.VISIBLE);

            startAppBanner.setVisibility(View.GONE);
            lin.setVisibility(View.GONE);

            facebooktemplate.createFBLoadBanner(AllVideoListItem.this, adContainer, AppAdDetails.fb_banner2, mShimmerViewContainer, rel);

        }else {

            lin1.setVisibility(View.GONE);

            startAppBanner.setVisibility(View.VISIBLE);
            lin.setVisibility(View.VISIBLE);

        }
        //******************************************************************
        relativeLayout = findViewById(R.id.l1);
        linearLayout = findViewById(R.id.firstlinear);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing saved, the default is the text from the Drawable object's toString, not a
        // URI.
        String saveduri = sharedPreferences.getString("image", String.valueOf(getResources().getDrawable(R.drawable.defaultback)));

        // try-with-resources closes the stream once it is decoded. An IOException from opening or
        // reading leaves the background as it was and only stores defaultback in drawable.
        try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(saveduri))) {
            drawable = Drawable.createFromStream(inputStream, saveduri);
            relativeLayout.setBackground(drawable);
        } catch (IOException e) {
            drawable = getResources().getDrawable(R.drawable.defaultback);
        }


        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // The weight only takes effect if firstlinear sits in a LinearLayout. Any exception
            // here, such as a missing view, is printed and the screen carries on.
            params.weight = 100;

            linearLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The starting intent must carry extras, because getExtras() returns null otherwise and
        // this line throws. albumName must be set before loadAlbumVideos binds it to the query.
        albumName = getIntent().getExtras().getString("albumfilename");
        loadAlbumVideos();

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onResume() {

        // Repeats the background load from onCreate, so a picture chosen on another screen shows
        // on return; on first start both run.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String saveduri = sharedPreferences.getString("image", String.valueOf(getResources().getDrawable(R.drawable.defaultback)));


        try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(saveduri))) {
            drawable = Drawable.createFromStream(inputStream, saveduri);
            relativeLayout.setBackground(drawable);
        } catch (IOException e) {
            drawable = getResources().getDrawable(R.drawable.defaultback);
        }

        StartAppAd.disableSplash();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The album's cursor is closed with the screen that reads it.
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    private void loadAlbumVideos() {
        // DATA, DISPLAY_NAME and DURATION are read later by column name, and getColumnIndexOrThrow
        // throws if one is dropped from this projection.
        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID
                , MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME
                , MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION
                , MediaStore.Video.Media.SIZE};
        String[] selectionArgs = {albumName};
        // Matches only rows whose album column equals albumName, bound as an argument, sorted by
        // title.
        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, "album=?", selectionArgs, MediaStore.Video.VideoColumns.TITLE);
        // A null cursor counts as 0 rows, which gives an empty list.
        videoCount = cursor != null ? cursor.getCount() : 0;
        fileList = new ArrayList<>();
        if (cursor != null) {
            // This loop leaves the cursor after the last row. The adapter and listener call
            // moveToPosition before every read, so they do not depend on this position.
            while (cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                fileList.add(new File(path));

            }
        }
        listView = findViewById(R.id.PhoneVideoList);
        // The adapter gets the application context, which it uses for its inflater and for Glide.
        listView.setAdapter(new MyVideoListAdapter(getApplicationContext()));
        listView.setOnItemClickListener(videoClickListener);
    }


    private OnItemClickListener videoClickListener = new OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView arg0, View v, int position,
                                long arg3) {
            // The position indexes the same row in the cursor and in fileList because both follow
            // the query order. The extra carries the fileList path, which equals the cursor's DATA
            // value here.
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(position);
            Intent movieIntent = new Intent(AllVideoListItem.this, Theme_PlayerAct.class);
            String path = cursor.getString(columnIndex);

            Uri contentUri = FileProvider.getUriForFile(AllVideoListItem.this, "videoplayer.themeselectonview.playallvid.provider", new File(path));
            Log.e("path",""+fileList.get(position).getPath());
            movieIntent.putExtra("key_file_path", (fileList.get(position).getPath()));

            startActivity(movieIntent);
        }

    };


    /**
     * Reads the static cursor and videoCount, so loadAlbumVideos must set both before this
     * adapter is attached.
     */
    public class MyVideoListAdapter extends BaseAdapter {

        private Context vContext;

        public MyVideoListAdapter(Context c) {

            vContext = c;


        }


        @Override
        public int getCount() {

            // Taken from videoCount, which loadAlbumVideos sets from the same cursor getView
            // reads, so each position has a row.
            return videoCount;

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; rows are read from the cursor, not through getItem.
            return position;

        }


        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) vContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            View row = null;
            // Reuses a recycled row when one is given. New rows are inflated with no parent, so
            // the root's layout_ attributes are dropped and the list's defaults apply.
            if (convertView == null) {
                row = inflater.inflate(R.layout.theme_list_of_item2, null);
            } else {
                row = convertView;
            }

            /*****************************play button start****************************/
            final ImageView iv = row.findViewById(R.id.play_btn);
            // The rotation restarts on every bind, including recycled rows.
            Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.couple_rotate1);

            iv.startAnimation(rotation);
            /*****************************play button end****************************/


            TextView title = row.findViewById(R.id.title);
            TextView desc = row.findViewById(R.id.desc);
            TextView duration = row.findViewById(R.id.duration);
            ImageView thumbnail = row.findViewById(R.id.thumbimg);
            // Each column lookup is followed by moveToPosition. The first call puts the cursor on
            // this row and the later ones keep it there.
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(position);
            String path = cursor.getString(columnIndex);
            try {
                // Glide loads the thumbnail from the file path. An exception thrown by the call
                // itself is swallowed, so the row still gets its text.
                Glide.with(vContext).load(path).centerCrop().into(thumbnail);
            } catch (Exception e) {
            }
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            cursor.moveToPosition(position);
            title.setText(cursor.getString(columnIndex));
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            cursor.moveToPosition(position);

            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            cursor.moveToPosition(position);
            // Duration is stored in milliseconds. For example, 125,400 gives 125 s, shown as
            // "2:05". A null duration reads as 0.
            int seconds = cursor.getInt(columnIndex) / 1000;
            duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));

            return row;
        }

    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory and returns the bytes; a null bitmap
     * throws NullPointerException.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {  // convert bitmap into byte array
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }

}
