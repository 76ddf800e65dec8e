/*
 * Drives the video player activity, its background service and the media-button receiver against
 * the sample videos. After each step the tests check the player's static MediaPlayer. Each test
 * opens the player on one Holiday file through the key_file_path extra and drains the main looper
 * after every click. Looper time is advanced so that playback, timers and completion can run.
 * Settings are switched on through the real settings screen before the player opens, and list
 * dialogs are read and answered through the latest shown dialog.
 */
package videoplayer.themeselectonview.playallvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player, background playback and media buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Prefix of the service intent actions; the tests append start, next, stop and play to it.
     */
    private static final String ACTION = "videoplayer.themeselectonview.playallvid.action_";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The three Holiday samples in SAMPLES order. Birthday belongs to the Family album and is
     * absent from the expected playlist.
     */
    private File beach, city, lake;
    private ActivityController<Theme_PlayerAct> player;

    @Before
    public void setUp() throws Exception {
        List<File> files = Device.putVideos();
        beach = files.get(0);
        city = files.get(1);
        lake = files.get(2);
    }

    @After
    public void tearDown() {
        // Some tests destroy the player themselves, so destroying it again is avoided here.
        if (player != null && !player.get().isDestroyed()) {
            player.pause().stop().destroy();
        }
    }

    private void open(File file) {
        player = Robolectric.buildActivity(Theme_PlayerAct.class,
                new Intent(app, Theme_PlayerAct.class).putExtra("key_file_path", file.getPath())).setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        player.get().findViewById(id).performClick();
        idle();
    }

    private static void assertPlaying(File file) {
        // ShadowMediaPlayer knows each sample by the data source Device registered for its path,
        // so equal data sources mean the same file is loaded.
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(VideoPlayer.mediaPlayer).getDataSource());
        assertTrue(VideoPlayer.mediaPlayer.isPlaying());
    }

    /** Taps the option's switch on the settings screen, as a user turns it on, and leaves. */
    private static void switchOn(String key) {
        // A click on the preference row toggles it, so calling this twice for one key would turn
        // the option back. The settings activity is destroyed before the player opens.
        ActivityController<Themeplayer_Setting> settings = Robolectric.buildActivity(Themeplayer_Setting.class).setup();
        ListView list = ((PreferenceFragment) settings.get().getFragmentManager().findFragmentById(R.id.player_options)).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        settings.pause().stop().destroy();
    }

    /** Picks item i of the list dialog just shown and returns the items it offered. */
    private static List<String> pick(int i) {
        // The offered items are read before the click, which may dismiss the dialog. Items are
        // compared as their String.valueOf.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        List<String> items = new ArrayList<>();
        for (int n = 0; n < list.getAdapter().getCount(); n++) {
            items.add(String.valueOf(list.getAdapter().getItem(n)));
        }
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        return items;
    }

    @Test
    public void playsFolderAndNextPreviousFollowRepeatMode() {
        open(city);
        assertPlaying(city);
        // The playlist holds only the opened file's folder, Holiday, so city starts in the middle
        // of three.
        assertEquals(Arrays.asList(beach, city, lake), VideoPlayer.playlist);

        // repeat all (initial): next, previous within 3 s goes back, next wraps from last to first
        click(R.id.next);
        assertPlaying(lake);
        click(R.id.previous);
        assertPlaying(city);
        click(R.id.next);
        click(R.id.next);
        assertPlaying(beach);

        // repeat one: next restarts the same file
        click(R.id.repeat);
        // The first repeat click moves repeat all to repeat one. idleFor advances the looper clock
        // and the shadow player's position with it, to at least 5 s into beach's 125 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(VideoPlayer.mediaPlayer.getCurrentPosition() >= 5000);
        click(R.id.next);
        assertPlaying(beach);
        assertEquals(0, VideoPlayer.mediaPlayer.getCurrentPosition());

        // repeat off: at the end next rewinds and pauses
        click(R.id.repeat);
        // Two presses of next walk from beach through city to lake. A third next at the last file
        // keeps lake loaded, paused and rewound to 0.
        click(R.id.next);
        click(R.id.next);
        assertPlaying(lake);
        click(R.id.next);
        assertEquals(DataSource.toDataSource(lake.getPath()), shadowOf(VideoPlayer.mediaPlayer).getDataSource());
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());
        assertEquals(0, VideoPlayer.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void playlistShuffleAndSleepTimer() {
        open(beach);

        click(R.id.playlist);
        // Pick 2 is lake, the third of the offered names.
        assertEquals(Arrays.asList(beach.getName(), city.getName(), lake.getName()), pick(2));
        assertPlaying(lake);

        // Turning shuffle on is expected to keep the current file, lake, first while holding the
        // same three files. Turning it off restores folder order, and next from lake then wraps to
        // beach.
        click(R.id.shuffle);
        assertEquals(lake, VideoPlayer.playlist.get(0));
        assertEquals(new HashSet<>(Arrays.asList(beach, city, lake)), new HashSet<>(VideoPlayer.playlist));
        click(R.id.shuffle);
        assertEquals(Arrays.asList(beach, city, lake), VideoPlayer.playlist);
        click(R.id.next);
        assertPlaying(beach);

        // Pausing first keeps beach (125 s) from running out during the 15 minutes of looper time,
        // so only the timer can end the activity.
        click(R.id.play);
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());
        click(R.id.timer);
        pick(1); // 15 minutes
        // At 14 minutes the activity must not be finishing; the next minute reaches the 15-minute
        // mark, and then it must be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertFalse(player.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void resumeDialogSeeksToWhereThePlayerWasLeftAndCompletionPlaysNext() {
        // The resume option must be on before the player opens. The player then runs for 5 s and
        // is destroyed, so a position for lake is kept.
        switchOn("key_resume_playback");
        open(lake);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        player.pause().stop().destroy();
        open(lake);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.resume_playback), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int position = VideoPlayer.mediaPlayer.getCurrentPosition();
        assertTrue(position + " ms", position >= 5000 && position < 5500);

        // lake is 7 s long: it completes, its saved position is dropped, and repeat all wraps 1 s on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Starting from 5 s, another 2.1 s is past lake's 7000 ms, so lake has stopped; beach is
        // expected only after a further 1000 ms.
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPlaying(beach);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("key_resume_playback_" + lake.getPath()));
    }

    @Test
    public void volumeDragsStartFromTheLevelLeft_brightnessButtonAndBarSetTheWindow() throws InterruptedException {
        open(beach);
        Thread.sleep(1100); // no gesture in the player's first (wall-clock) second
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        View root = VideoPlayer.getInstance().getView();
        int x = root.getResources().getDisplayMetrics().widthPixels * 3 / 4; // right half: volume
        // Each drag moves 100 px up, from y 400 to 300, on the volume half of the screen.
        dragUp(root, x);
        int first = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(first > 0);
        dragUp(root, x);
        // The second drag starts from the level the first one left, so it adds the same step.
        // After a first step of 3 the volume is 6, unless the stream maximum is lower.
        assertEquals(Math.min(2 * first, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Window window = player.get().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = 0.5f;
        window.setAttributes(params);
        // Tapping the brightness button must keep the window's 0.5 and show it on the bar at a
        // scale of ten. So 0.5 is progress 5, and progress 8 sets 0.8.
        click(R.id.brightness);
        assertEquals(0.5f, window.getAttributes().screenBrightness, 0.001f);
        SeekBar bar = player.get().findViewById(R.id.seek_bar_brightness);
        assertEquals(5, bar.getProgress());
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 8, true);
        assertEquals(0.8f, window.getAttributes().screenBrightness, 0.001f);
    }

    private static void dragUp(View root, int x) {
        // All three events share the down time, are 50 ms apart and carry meta state 0; idling
        // afterwards runs whatever the gesture posted.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 400, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, 300, 0));
        idle();
    }

    @Test
    public void aCallAfterThePlayerClosedIsIgnored() {
        open(beach);
        player.pause().stop().destroy();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    }

    @Test
    public void backgroundPlaybackNotificationDrivesPlayer() {
        switchOn("key_background_playback");
        open(beach);
        // With background playback on, pausing is expected to start the notification service with
        // the start action.
        player.pause();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ACTION + "start", started.getAction());
        assertEquals(Themeplayer_ServiceNotifed.class.getName(), started.getComponent().getClassName());

        ServiceController<Themeplayer_ServiceNotifed> service =
                Robolectric.buildService(Themeplayer_ServiceNotifed.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(310));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); // headphones unplugged
        idle();
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());

        // Each later intent goes to the same service instance with a higher start id; next from
        // beach plays city.
        service.withIntent(new Intent(app, Themeplayer_ServiceNotifed.class).setAction(ACTION + "next")).startCommand(0, 2);
        idle();
        assertPlaying(city);

        service.withIntent(new Intent(app, Themeplayer_ServiceNotifed.class).setAction(ACTION + "stop")).startCommand(0, 3);
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // with no player alive any intent stops the service
        player.stop().destroy();
        ServiceController<Themeplayer_ServiceNotifed> orphan = Robolectric.buildService(Themeplayer_ServiceNotifed.class,
                new Intent(app, Themeplayer_ServiceNotifed.class).setAction(ACTION + "play")).create().startCommand(0, 1);
        assertTrue(shadowOf(orphan.get()).isStoppedBySelf());
    }

    @Test
    public void mediaButtonsDrivePlayer() {
        open(beach);
        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertPlaying(city);
        // A key-down play/pause is sent without idling and must leave playback running; the key-up
        // that follows pauses it.
        new VideoTheme_Broacastreciver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        assertTrue(VideoPlayer.mediaPlayer.isPlaying());
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());
    }

    private void press(int keyCode) {
        // Sends a key-up event, the one the receiver is expected to act on, straight to a new
        // receiver, then idles.
        new VideoTheme_Broacastreciver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
        idle();
    }
}
