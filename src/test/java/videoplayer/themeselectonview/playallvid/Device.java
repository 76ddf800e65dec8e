package videoplayer.themeselectonview.playallvid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import promo.PromoServer;
import videoplayer.themeselectonview.playallvid.Adloaded.modeelclient;

/**
 * The device under Robolectric, the host's part that the start command and the tests share:
 * sample videos in Robolectric's own MediaStore (each file created where the provider puts it),
 * their durations for ShadowMediaPlayer, the permissions the app asks for, and the promo server
 * of stubs/ on a free port of this machine.
 */
public final class Device {

    /** Album, file name and duration in ms of each sample video. */
    public static final String[][] SAMPLES = {
            {"Holiday", "beach.mp4", "125000"},
            {"Holiday", "city.mp4", "65000"},
            {"Holiday", "lake.mp4", "7000"},
            {"Family", "birthday.mp4", "200000"},
    };

    private Device() {
    }

    /** Puts the sample videos in and returns their files, in SAMPLES order. */
    public static List<File> putVideos() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        List<File> files = new ArrayList<>();
        for (String[] sample : SAMPLES) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, sample[1]);
            values.put(MediaStore.Video.Media.TITLE, sample[1].replace(".mp4", ""));
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.ALBUM, sample[0]);
            values.put(MediaStore.Video.Media.DURATION, Integer.parseInt(sample[2]));
            values.put(MediaStore.Video.Media.SIZE, 4096);
            values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/" + sample[0] + "/");
            File file = fileOf(app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(sample[2]), 0));
            files.add(file);
        }
        return files;
    }

    /** The file where the MediaStore puts the item at uri, its folder made. */
    public static File fileOf(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            return file;
        }
    }

    /** Starts the promo server on a free port and points the app at it. */
    public static PromoServer startPromoServer() throws IOException {
        PromoServer server = PromoServer.start(0);
        modeelclient.BASE_URL = "http://localhost:" + server.port() + "/";
        return server;
    }
}
