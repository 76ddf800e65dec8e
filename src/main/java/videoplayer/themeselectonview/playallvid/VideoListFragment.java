/*
 * Lists every video in the device's external media store and opens the chosen one in
 * Theme_PlayerAct. onCreateView inflates the layout and applies a background from the URI stored
 * under the "image" preference. It then calls loadAllVideos, which queries MediaStore into the
 * static cursor, copies each path into a File list, and attaches the adapter and click listener.
 * MyAdapterVideo reads each row straight from the cursor by position, and a click passes the File
 * list's path for that position. onResume reloads the background, and onDestroyView closes the
 * cursor.
 */
package videoplayer.themeselectonview.playallvid;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoListFragment extends Fragment {


    private LinearLayout adView;
    String PathFile;
    private LinearLayout nativeAdContainer;
    private LinearLayout linearLayout;
    private List<File> list;
    /**
     * Static and shared by the adapter and the click listener. It stays open from loadAllVideos
     * until onDestroyView, and no row may be read after it is closed.
     */
    public static Cursor cursor;
    String desc = null;
    String title = null;
    int iconRes = R.mipmap.ic_launcher;


    /**
     * The row count from the last query, or zero when the query returned null. getCount reports
     * this value, so it has to match the cursor's row count.
     */
    public static int videoCount;

    Handler second;
    RelativeLayout relativeLayout;
   int dura;

    /**
     * A scratch value reused for every column lookup; it holds whichever column was looked up
     * last.
     */
    public static int columnIndex;


    ListView listView;
    Drawable drawable;

    int selectedPosition;


    /**
     * Binds list rows from the shared cursor: list position i reads cursor row i, so the list
     * shows rows in the query's order. It needs the cursor to be open and videoCount to equal its
     * row count.
     */
    public class MyAdapterVideo extends BaseAdapter {

        private Context vContext;

        public MyAdapterVideo(Context c) {
            vContext = c;
        }

        public int getCount() {
            return videoCount;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) vContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflate;
            // A recycled row view is reused when the list supplies one; a new row is inflated only
            // when the view is null.
            if (view == null) {
                  inflate = layoutInflater.inflate(R.layout.theme_list_of_item2, null);
            } else {
                inflate = view;
            }
            ImageView imageView = inflate.findViewById(R.id.play_btn);
            // The rotate animation restarts on every bind, including for recycled rows.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.couple_rotate1);
            imageView.startAnimation(animation);
            TextView titleView = inflate.findViewById(R.id.title);
            TextView descView = inflate.findViewById(R.id.desc);
            TextView durationView = inflate.findViewById(R.id.duration);
            ImageView thumbnail = inflate.findViewById(R.id.thumbimg);
            // Each column is looked up by name before its read. getColumnIndexOrThrow throws
            // IllegalArgumentException unless the column is in the projection used in
            // loadAllVideos.
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            // Moving to row i before each read is required, because the cursor is shared and
            // loadAllVideos leaves it past the last row.
            cursor.moveToPosition(i);
            String path = cursor.getString(columnIndex);
             PathFile = cursor.getString(columnIndex);
            // Glide loads the file at this path as the thumbnail, cropped to fill the image view.
            Glide.with(vContext).load(path).centerCrop().into(thumbnail);
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            cursor.moveToPosition(i);
            titleView.setText(cursor.getString(columnIndex));
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            cursor.moveToPosition(i);

            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            cursor.moveToPosition(i);

            try {
                // Duration is in milliseconds. For example, 125000 gives 125 s, which shows as
                // "2:05".
                int durationMs = Integer.parseInt(cursor.getString(columnIndex));

                // %02d pads the seconds to two digits, and minutes are not capped at 59; for
                // example, 3725000 ms gives 3725 s, which shows as "62:05".
                durationView.setText(String.format(Locale.US, "%d:%02d", (durationMs / 1000) / 60, (durationMs / 1000) % 60));
            } catch (Exception unused) {
                // A null or non-numeric duration makes parseInt throw, and the row then shows
                // "0:00".
                durationView.setText("0:00");
            }
            return inflate;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the stored background again, so a picture chosen elsewhere shows on return. If the
     * stored URI cannot be opened, the catch only assigns the default drawable to the field, and
     * the background is set only when the stream opens.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResume()
    {
        String image = "image";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String pref = preferences.getString(image, String.valueOf(getResources().getDrawable(R.drawable.defaultback)));

        // try-with-resources closes the stream after decoding, whether decoding succeeds or fails.
        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(Uri.parse(pref))) {
            drawable = Drawable.createFromStream(inputStream, pref);
            relativeLayout.setBackground(drawable);

        } catch (IOException e) {
            drawable = getResources().getDrawable(R.drawable.defaultback);

        }

        StartAppAd.disableSplash();

        super.onResume();
    }

    /**
     * Queries with no selection and no sort order, so rows come in the provider's default order,
     * and the same cursor then serves the adapter. The single loop builds list so that its indexes
     * line up with the cursor rows, and the click listener depends on that match.
     */
    private void loadAllVideos() {
        // Raw column names. The MediaStore DATA, DISPLAY_NAME, DURATION and SIZE columns that the
        // adapter looks up are all included, which keeps its getColumnIndexOrThrow calls from
        // throwing.
        String[] projection = new String[]{"_data", "_id", "title", "_display_name", "mime_type", "duration", "_size"};
        cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor gives a count of zero, so the list stays empty and never reads the cursor.
        videoCount = cursor != null ? cursor.getCount() : 0;
        this.list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                PathFile = path;
                this.list.add(new File(path));
            }
        }
        // The adapter reads the cursor after this loop has run, which is why each getView moves to
        // its own row first.
        listView.setAdapter(new MyAdapterVideo(getActivity()));
        this.listView.setOnItemClickListener(this.videoClickListener);
    }

    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.list_of_video, viewGroup, false);

        this.linearLayout = inflate.findViewById(R.id.firstlinear);


        relativeLayout = inflate.findViewById(R.id.l1);
        String image = "image";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Uses the same default and fallback as onResume: the background is set only when the
        // stored URI opens.
        String pref = preferences.getString( image, String.valueOf(getResources().getDrawable(R.drawable.defaultback)));

        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(Uri.parse(pref))) {
            drawable = Drawable.createFromStream(inputStream, pref);
            relativeLayout.setBackground(drawable);

        } catch (IOException e) {
            drawable = getResources().getDrawable(R.drawable.defaultback);

        }

        // Gives firstlinear full width, wrapped height and a weight of 100. Any exception is only
        // printed, so view creation continues.
        try {
            LinearLayout.LayoutParams linearlayme = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearlayme.weight = 100.0f;
            this.linearLayout.setLayoutParams(linearlayme);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // listView must be assigned before loadAllVideos, which sets its adapter and click
        // listener.
        this.listView = inflate.findViewById(R.id.PhoneVideoList);
        loadAllVideos();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The cursor is closed with the list that reads it; the next view queries anew.
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroyView();
    }


    /**
     * Opens Theme_PlayerAct with the path of the tapped video under key_file_path. That path is
     * taken from list at the same index, which matches the cursor row because both come from one
     * pass over the same query.
     */
    private AdapterView.OnItemClickListener videoClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

            // The cursor is read through the shared static field, so it must still be open when
            // the tap arrives.
            selectedPosition = i;
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToPosition(i);
            Intent intent = new Intent(getContext(), Theme_PlayerAct.class);
           String  path = cursor.getString(columnIndex);
            Uri contentUri = FileProvider.getUriForFile(getContext(),
                    "videoplayer.themeselectonview.playallvid.provider",
                    new File(path));

           Log.e("path",""+list.get(i).getPath());


            // The extra carries list's path, which is the same value the cursor gives for row i.
            intent.putExtra("key_file_path", list.get(i).getPath());
            startActivity(intent);
        }
    };
}
