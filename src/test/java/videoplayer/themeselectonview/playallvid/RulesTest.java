/*
 * Checks app helpers that need no activity. These are the playlist a folder yields under each sort
 * setting, the extension and file-type mapping, the filename check, replaceLast, the size
 * formatter and the theme colour strings. Files are made in a per-test temporary folder with
 * chosen sizes and modification times. Settings are written straight to the default shared
 * preferences before each call.
 */
package videoplayer.themeselectonview.playallvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pure rules the player rests on: its playlist, file types and sizes, and theme colours. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Writes size zero bytes and sets the modification time to the same day at the given minute,
     * so only the minute orders the files.
     */
    private File file(String name, int size, int minute) throws IOException {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(new GregorianCalendar(2024, 2, 15, 12, minute).getTimeInMillis());
        return f;
    }

    /**
     * Joins the playlist's file names with commas, in order; an empty list gives an empty string.
     */
    private String playlist(String folder) {
        List<File> files = SerchFileVideoList.searchMediaFiles(app, folder);
        return files.stream().map(File::getName).collect(Collectors.joining(","));
    }

    @Test
    public void playlistKeepsVideosOfTheFolderInTheChosenOrder() throws IOException {
        // names a < b < c; modified b, c, a (minutes apart); sizes c < a < b (thousands apart)
        file("a.mp4", 3000, 4);
        file("b.mkv", 5000, 0);
        file("c.3gp", 1000, 2);
        // d.mp3 is expected only once key_music_file is on; notes.txt and the folder e.mp4 are
        // never expected.
        file("d.mp3", 2000, 6);
        file("notes.txt", 10, 8);
        tmp.newFolder("e.mp4");
        String folder = tmp.getRoot().getPath();

        // key_sort_files 0 to 5 are name ascending and descending, then oldest and newest first (b
        // at minute 0, c at 2, a at 4), then smallest and largest first (c 1000, a 3000, b 5000).
        String[] orders = {"a.mp4,b.mkv,c.3gp", "c.3gp,b.mkv,a.mp4", "b.mkv,c.3gp,a.mp4",
                "a.mp4,c.3gp,b.mkv", "c.3gp,a.mp4,b.mkv", "b.mkv,a.mp4,c.3gp"};
        for (int sort = 0; sort < orders.length; sort++) {
            prefs.edit().putInt("key_sort_files", sort).commit();
            assertEquals("key_sort_files " + sort, orders[sort], playlist(folder));
        }

        prefs.edit().putInt("key_sort_files", 0).putBoolean("key_music_file", true).commit();
        assertEquals("a.mp4,b.mkv,c.3gp,d.mp3", playlist(folder));

        // An empty folder and a folder that does not exist both give no files rather than an
        // error.
        assertEquals("", playlist(tmp.newFolder("empty").getPath()));
        assertEquals("", playlist(new File(folder, "missing").getPath()));
    }

    @Test
    public void fileTypesNamesAndSizes() throws IOException {
        assertEquals("mp4", ThemeMyUtiles.getExtension("/m/clip.MP4"));
        // A trailing dot gives an empty extension, no dot gives null, and the extension comes back
        // lowercased.
        assertEquals("", ThemeMyUtiles.getExtension("clip."));
        assertNull(ThemeMyUtiles.getExtension("clip"));
        assertNull(ThemeMyUtiles.getExtension(null));

        // The type codes the test expects are 2 for video, 3 for audio, 4 for image, 5 for pdf and
        // 0 for unknown or null.
        String[][] types = {{"mp4", "2"}, {"mkv", "2"}, {"3gp", "2"}, {"webm", "2"}, {"mp3", "3"},
                {"m4a", "3"}, {"jpg", "4"}, {"pdf", "5"}, {"xyz", "0"}, {null, "0"}};
        for (String[] t : types) {
            assertEquals(t[0], Integer.parseInt(t[1]), ThemeMyUtiles.getExtensionType(t[0]));
        }
        assertEquals(2, ThemeMyUtiles.getFileType("/a/b.MKV"));
        assertEquals(0, ThemeMyUtiles.getFileType("/a/b"));
        // A directory is type 1 even with a video extension, while song.mp3, an empty file, is
        // still type 3.
        assertEquals(1, ThemeMyUtiles.getFileType(tmp.newFolder("dir.mp4")));
        assertEquals(3, ThemeMyUtiles.getFileType(tmp.newFile("song.mp3")));

        for (char bad : "\"*/:<>?\\|".toCharArray()) {
            assertTrue(String.valueOf(bad), ThemeMyUtiles.isFilenamebad("my" + bad + "clip"));
        }
        assertFalse(ThemeMyUtiles.isFilenamebad("my clip (1).mp4"));

        assertEquals("a.b-c", ThemeMyUtiles.replaceLast("a.b.c", ".", "-"));
        assertEquals("abc", ThemeMyUtiles.replaceLast("abc", ".", "-"));

        assertEquals("1000.0 B", ThemeMyUtiles.getFileSize(1000));
        // 1010 bytes already shows in KB, rounded from 0.986 to 1.0, while 1000 bytes stays in B.
        assertEquals("1.0 KB", ThemeMyUtiles.getFileSize(1010));
        assertEquals("1.0 MB", ThemeMyUtiles.getFileSize(1024 * 1024));
        assertEquals("2.0 GB", ThemeMyUtiles.getFileSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void playerColoursDefaultAndSaved() {
        // Types 4, 8, 9 and 11 default to opaque white, and type 10 defaults to the action bar
        // colour resource.
        for (int type : new int[]{4, 8, 9, 11}) {
            assertEquals("#FFFFFFFF", ColorDialogManager.getColorString(app, type));
        }
        String bar = ColorDialogManager.getColorString(app, 10);
        assertEquals(app.getResources().getColor(R.color.default_action_bar), Color.parseColor(bar));

        // A saved colour is stored under key_color_type_ plus the type and returned as #AARRGGBB
        // with its 0x80 alpha kept; type 4, with nothing saved, stays white.
        prefs.edit().putInt("key_color_type_9", 0x80FF0000).commit();
        String saved = ColorDialogManager.getColorString(app, 9);
        assertEquals("#80FF0000", saved);
        assertEquals(0x80FF0000, Color.parseColor(saved));
        assertEquals(Color.WHITE, Color.parseColor(ColorDialogManager.getColorString(app, 4)));
    }
}
