/*
 * Checks the main screen's two pages and the album and video lists against the four sample videos.
 * Each test opens activities through one helper, which records their controllers for teardown and
 * drains the main looper. Rows are read by asking each adapter for fresh row views. Rows are
 * tapped to check the intent that the list starts, its target class and its extras.
 */
package videoplayer.themeselectonview.playallvid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import videoplayer.themeselectonview.playallvid.Adloaded.Const;

/** The main pager, the albums page, an album's videos and the all-videos page. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Sample files in SAMPLES order, so index 2 is lake.mp4 and index 3 is birthday.mp4.
     */
    private List<File> files;
    /**
     * Every activity a test opened, so that tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Const.isadd is static and outlives a single test, so it is set to the same value before
        // and after each test.
        Const.isadd = "";
        files = Device.putVideos();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        Const.isadd = "";
    }

    /** Themeplayer_Main as adfirst's Get Started opens it. */
    private Activity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Themeplayer_Main.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return open(Themeplayer_Main.class, intent);
    }

    /**
     * setup takes the activity through to resumed; idling the main looper then runs the work the
     * activity posted before the test reads its views.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Returns the list from the first fragment of the given page type held by the main activity's
     * fragment manager. The page must already have its view, and a missing page fails the test.
     */
    private static ListView pageList(Activity main, Class<? extends Fragment> page, int listId) {
        for (Fragment f : ((Themeplayer_Main) main).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Builds each row from the adapter with a null convertView, so rows the ListView has not laid
     * out are read too.
     */
    private static List<String> rowTexts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void tap(ListView list, int position) {
        // The position is also passed as the row id, and the row view comes fresh from the
        // adapter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void mainShowsTwoTitledPages() {
        Activity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The tab strip is expected to be the pager's first child. Title views of slots with no
        // page have empty text and are left out.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().length() > 0) {
                shown.add(((TextView) child).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Videos", "Recent"), shown);
    }

    @Test
    public void albumsPageListsAlbumsAndTapOpensAlbum() {
        Activity main = openMain();
        ListView albums = pageList(main, FragmentFolder.class, R.id.PhoneVideo);
        // SAMPLES lists Holiday first, so this expects the albums in name order.
        assertEquals(Arrays.asList("Family", "Holiday"), rowTexts(albums, R.id.text));

        // Row 1 is Holiday, which holds three of the four samples.
        tap(albums, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AllVideoListItem.class.getName(), opened.getComponent().getClassName());
        assertEquals("Holiday", opened.getStringExtra("albumfilename"));
    }

    @Test
    public void albumShowsItsVideosByTitleAndTapOpensPlayer() {
        // Adds an extra Holiday video with no DURATION and no file written, to check how the album
        // shows a missing duration.
        ContentValues noDuration = new ContentValues();
        noDuration.put(MediaStore.Video.Media.DISPLAY_NAME, "zoo.mp4");
        noDuration.put(MediaStore.Video.Media.TITLE, "zoo");
        noDuration.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        noDuration.put(MediaStore.Video.Media.ALBUM, "Holiday");
        noDuration.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/Holiday/");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, noDuration);
        Activity main = openMain();
        tap(pageList(main, FragmentFolder.class, R.id.PhoneVideo), 1);
        Activity album = open(AllVideoListItem.class, shadowOf(main).getNextStartedActivity());

        ListView list = album.findViewById(R.id.PhoneVideoList);
        assertEquals(Arrays.asList("beach.mp4", "city.mp4", "lake.mp4", "zoo.mp4"), rowTexts(list, R.id.title));
        // Durations in ms are shown as minutes and seconds. 125000 is 125 s, so it shows 2:05;
        // 65000 gives 1:05, 7000 gives 0:07, and zoo, with no duration, gives 0:00.
        assertEquals(Arrays.asList("2:05", "1:05", "0:07", "0:00"), rowTexts(list, R.id.duration));

        // Row 2 is lake.mp4, whose path is files.get(2).
        tap(list, 2);
        Intent player = shadowOf(album).getNextStartedActivity();
        assertEquals(Theme_PlayerAct.class.getName(), player.getComponent().getClassName());
        assertEquals(files.get(2).getPath(), player.getStringExtra("key_file_path"));
    }

    @Test
    public void allVideosPageListsEveryVideoAndTapOpensPlayer() {
        Activity main = openMain();
        ListView list = pageList(main, VideoListFragment.class, R.id.PhoneVideoList);
        // Row order is not asserted, so the names are compared after sorting, while the tap uses
        // birthday's real row index.
        List<String> names = rowTexts(list, R.id.title);
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(Arrays.asList("beach.mp4", "birthday.mp4", "city.mp4", "lake.mp4"), sorted);

        int row = names.indexOf("birthday.mp4");
        tap(list, row);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(Theme_PlayerAct.class.getName(), player.getComponent().getClassName());
        assertEquals(files.get(3).getPath(), player.getStringExtra("key_file_path"));
    }
}
