/*
 * Drives the exit, rate and thanks activities under Robolectric, checking which activity each
 * button starts and whether the screen finishes. Each test first points modeelclient.BASE_URL at a
 * closed port, so no promo answer can arrive mid-test, and fills the shared static ad state by
 * hand instead. Tear-down restores all of that static state, because it outlives each activity and
 * would otherwise leak between tests. The thanks test traps System.exit with a SecurityManager so
 * the JVM keeps running. The Facebook-mode test checks that a failed ad load hides the ad views
 * without blocking navigation.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoplayer.themeselectonview.playallvid.AppSplashACtivity;
import videoplayer.themeselectonview.playallvid.R;
import videoplayer.themeselectonview.playallvid.Themeplayer_Main;

/** The exit, rate and thanks screens, and the screens in Facebook ad mode. */
@RunWith(RobolectricTestRunner.class)
public class ExitRateThanksTest {

    /**
     * Prefix of the store page address, followed by a package name, as both the rate button and
     * the banner build it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    /**
     * Captured once when the class loads, so tear-down can put back the address that noPromoServer
     * overwrites.
     */
    private static final String BASE_URL = modeelclient.BASE_URL;

    @Before
    public void noPromoServer() {
        modeelclient.BASE_URL = "http://localhost:1/"; // refused at once: no late promo answer
    }

    /**
     * Const.isadd, AppAdDetails.adsModels and Appbannerpackage are static, so a value set by one
     * test would otherwise carry into the next test run in the same JVM.
     */
    @After
    public void tearDown() {
        modeelclient.BASE_URL = BASE_URL;
        Const.isadd = "";
        AppAdDetails.adsModels.clear();
        AppAdDetails.Appbannerpackage = "";
    }

    @Test
    public void exit_showsPromoGrid_yesRates_noAndBackGoHome() {
        AdsModel promo = new AdsModel();
        promo.setAppName("Quick Notes");
        promo.setAppPackageName("com.example.promo.notes");
        // Adding to the static list before the activity starts means the grid is built from this
        // single entry: adapter count 1.
        AppAdDetails.adsModels.add(promo);
        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        RecyclerView grid = exit.findViewById(R.id.recycle_view_exit);
        assertEquals(1, grid.getAdapter().getItemCount());
        // A span count of 4 lays the promo apps out four to a row.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Yes leads to the rate screen without finishing. No and back both go to adfirst and
        // finish the exit screen.
        exit.findViewById(R.id.btn_yes).performClick();
        assertStarted(exit, RateAppActivity.class);
        exit.findViewById(R.id.btn_no).performClick();
        assertStarted(exit, adfirst.class);
        assertTrue(exit.isFinishing());

        ExitAppActivity again = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        again.onBackPressed();
        assertStarted(again, adfirst.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void rate_yesOpensOwnStorePage_noThanks_bannerOpensPromotedApp() {
        // The rate screen reads this static value for its banner's click target.
        AppAdDetails.Appbannerpackage = "com.example.promo.notes";
        RateAppActivity rate = Robolectric.buildActivity(RateAppActivity.class).setup().get();

        rate.findViewById(R.id.btn_yes).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Yes opens the store page for this app's own package, not for the promoted one.
        assertEquals(STORE + rate.getPackageName(), store.getDataString());

        rate.findViewById(R.id.btn_no).performClick();
        assertStarted(rate, LastThanks.class);

        // The banner click builds the same store address for Appbannerpackage, so the test expects
        // the promoted package rather than the app's own.
        rate.findViewById(R.id.banner_icon).performClick();
        Intent banner = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals(STORE + "com.example.promo.notes", banner.getDataString());
    }

    @Test
    public void thanks_isThemeColoured_andClosesTheTaskAfter2s() {
        // Saves magenta under colour type 1. The thanks screen's img background must then show it,
        // which proves the screen reads the saved theme colour.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("key_color_type_1", Color.MAGENTA).commit();
        // The start time for the 2 s timer is read before setup, so the idle durations below are
        // measured from creation.
        long created = SystemClock.uptimeMillis();
        LastThanks thanks = Robolectric.buildActivity(LastThanks.class).setup().get();
        assertEquals(Color.MAGENTA, ((ColorDrawable) thanks.findViewById(R.id.img).getBackground()).getColor());

        // run() ends with System.exit(1), which Robolectric does not shadow: refuse it while the
        // clock runs so the test JVM survives (a SecurityManager is still allowed on JDK 17, the
        // JDK the build needs).
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // early stays true until the looper has run to 1999 ms without finishing. A
        // SecurityException thrown while early is still true means the exit came too soon.
        boolean early = true;
        try {
            // Idles up to exactly 1999 ms after creation. For example, created at 1000 and now at
            // 1050, this idles 949 ms, reaching 2999. One more millisecond then reaches the 2000
            // ms mark.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
            assertFalse(thanks.isFinishing());
            early = false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            // Reached only if the exit never ran at 2000 ms; the expected path leaves through the
            // catch.
            fail("System.exit not reached");
        } catch (SecurityException expected) {
            assertFalse("closed before 2 s", early);
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // The previous manager is restored in finally, so other tests in the same JVM run
            // without the exit trap even if an assertion failed.
            System.setSecurityManager(before);
        }
        // The screen finished before System.exit was called, so the finish survives the refused
        // exit.
        assertTrue(thanks.isFinishing());
    }

    /**
     * create/start/resume leaves queued main-looper work unrun, so the views can be checked before
     * and after the ad callbacks execute.
     */
    @Test
    public void facebookMode_noFillHidesAdAreas_andScreensStillMoveOn() {
        Const.isadd = "facebook";
        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).create().start().resume().get();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.liii).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the test expects the ad load to have failed in this environment. That
        // sends the hideAd path, which hides all three views.
        assertEquals(View.GONE, exit.findViewById(R.id.liii).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.rel1).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.native_ad_container1).getVisibility());
        // With the ad areas gone, the buttons still start the next screen.
        exit.findViewById(R.id.btn_yes).performClick();
        assertStarted(exit, RateAppActivity.class);

        adfirst home = Robolectric.buildActivity(adfirst.class).create().start().resume().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rel).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.rel).getVisibility());
        home.findViewById(R.id.getStrtedButton).performClick();
        assertStarted(home, Themeplayer_Main.class);

        // In Facebook mode, the splash still hands over to adfirst after 5 s.
        AppSplashACtivity splash = Robolectric.buildActivity(AppSplashACtivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertStarted(splash, adfirst.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check starts in
     * the order they happened, and a missing start fails with the expected class name.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }
}
