/*
 * Exercises the policy gate dialog, the policy page, the splash and the home screen under
 * Robolectric. By default, tests point modeelclient.BASE_URL at a closed port. Those that need
 * promo data start a local PromoServer instead and wait for its HTTP answer by polling. poll
 * sleeps and then drains the main looper, where Retrofit delivers the response. Tear-down stops
 * any server and resets the static AppAdDetails fields and base URL, since they outlive each
 * activity. Saved preferences under "pref" carry the gate's acceptance and the home screen's daily
 * cache.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;
import videoplayer.themeselectonview.playallvid.AppSplashACtivity;
import videoplayer.themeselectonview.playallvid.Device;
import videoplayer.themeselectonview.playallvid.R;
import videoplayer.themeselectonview.playallvid.Themeplayer_Main;

/** The policy gate, the policy page, the splash and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GateAndHomeTest {

    /**
     * Captured at class load so tear-down can restore the address that each test may overwrite.
     */
    private static final String BASE_URL = modeelclient.BASE_URL;
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    /**
     * Stays null in tests that use no server, which is why tear-down checks it before calling
     * stop.
     */
    private PromoServer server;

    @Before
    public void noPromoServer() {
        modeelclient.BASE_URL = "http://localhost:1/"; // refused at once: no late promo answer
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        modeelclient.BASE_URL = BASE_URL;
        AppAdDetails.adsModels.clear();
        AppAdDetails.Appbannerpackage = "";
        AppAdDetails.banner_icon = "";
    }

    /**
     * The first launch shows the dialog. Accept without a tick only toasts and stays put. Accept
     * with a tick saves accept="1", starts the splash and finishes.
     */
    @Test
    public void policyGate_needsTickedCheckbox_savesAccept_thenGoesStraightToSplash() {
        PolicyInstructiona gate = Robolectric.buildActivity(PolicyInstructiona.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.acceptButton).performClick();
        assertEquals("Please Check the Checkbox and agree policy then continue", ShadowToast.getTextOfLatestToast());
        assertFalse(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());

        ((CheckBox) dialog.findViewById(R.id.checkbox)).performClick();
        dialog.findViewById(R.id.acceptButton).performClick();
        assertEquals("1", app.getSharedPreferences("pref", 0).getString("accept", null));
        assertStarted(gate, AppSplashACtivity.class);
        assertTrue(gate.isFinishing());

        // With "1" already saved, a later launch shows no new dialog (the latest dialog is still
        // the first one) and goes straight to the splash.
        PolicyInstructiona later = Robolectric.buildActivity(PolicyInstructiona.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertStarted(later, AppSplashACtivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void policyGate_linkOpensPolicyPage_cancelCloses() {
        PolicyInstructiona gate = Robolectric.buildActivity(PolicyInstructiona.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.txt_start_privacy).performClick();
        assertStarted(gate, DetailsPrivacyPolicy.class);

        // Cancel closes the dialog and finishes the gate, starts nothing and leaves "accept"
        // unset, so the gate reappears on the next launch.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(app.getSharedPreferences("pref", 0).contains("accept"));
    }

    @Test
    public void policyPage_loadsPolicyUrl_backArrowCloses() {
        DetailsPrivacyPolicy page = Robolectric.buildActivity(DetailsPrivacyPolicy.class).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The page loads a fixed policy address into its WebView, and the back arrow only finishes
        // the page.
        assertEquals("https://sites.google.com/view/example-app-policy/home", shadowOf(webView).getLastLoadedUrl());

        page.findViewById(R.id.backarrow).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void splash_postsInstallOnce_thenOpensHomeAfter5s() throws Exception {
        // Device.startPromoServer gives the splash a server to post the install to.
        server = Device.startPromoServer();
        long created = SystemClock.uptimeMillis();
        AppSplashACtivity splash = Robolectric.buildActivity(AppSplashACtivity.class).setup().get();
        assertEquals(app.getColor(R.color.default_action_bar),
                ((ColorDrawable) splash.findViewById(R.id.img).getBackground()).getColor());
        // The install post happens off the main thread, so the test waits until the server has
        // counted exactly one post for this package.
        poll(() -> server.postCount(pkg) == 1);

        // A second splash must not post again. The sleep and idle give a second request time to
        // arrive before the count is checked, so the test proves the post happens once.
        Robolectric.buildActivity(AppSplashACtivity.class).setup();
        Thread.sleep(500);
        idle();
        assertEquals(1, server.postCount(pkg));

        // Idles to 4999 ms after creation, so nothing has started yet. The next millisecond
        // reaches 5000 ms, when adfirst starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(splash, adfirst.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void home_showsPromoAppsFourARow_rowOpensStore_getStartedAndBack() throws Exception {
        server = Device.startPromoServer();
        // Granting the three permissions up front keeps the home screen from requesting them
        // during this test.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        adfirst home = Robolectric.buildActivity(adfirst.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycle_view_exit);
        // The local server's promo list holds six apps. The adapter exists only once the answer
        // has been parsed, so the test polls for both conditions.
        poll(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ImageView banner = home.findViewById(R.id.banner_icon);
        poll(() -> banner.getDrawable() != null); // the banner URL isn't served: the launcher icon shows

        // Measuring and laying out the grid creates view holders. Before layout,
        // findViewHolderForAdapterPosition finds no holders to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is the second promo app. Tapping its row opens the store page for that app's
        // package.
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Sky Weather", ((TextView) row.itemView.findViewById(R.id.txtname)).getText().toString());
        row.itemView.findViewById(R.id.lin1).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.promo.weather", store.getDataString());

        home.findViewById(R.id.getStrtedButton).performClick();
        assertStarted(home, Themeplayer_Main.class);
        // Back on the home screen leads to the exit screen instead of closing the app.
        home.onBackPressed();
        assertStarted(home, ExitAppActivity.class);
    }

    @Test
    public void home_newDayClearsSavedJson_andAsksForPermissions() {
        // A saved date that is not today makes the home screen reset the cached promo JSON to "0"
        // and store today's date.
        app.getSharedPreferences("pref", 0).edit()
                .putString("curr_date", "2000-01-01").putString("jsonObject", "{\"saved\":1}").commit();
        adfirst home = Robolectric.buildActivity(adfirst.class).setup().get();

        SharedPreferences pref = app.getSharedPreferences("pref", 0);
        assertEquals("0", pref.getString("jsonObject", null));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), pref.getString("curr_date", null));
        // Because no permissions were granted, the home screen requests all three at start.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)));
    }

    @Test
    public void home_malformedPromoAnswerLeavesGridEmpty() throws Exception {
        // The server serves the file named after the package. "data" is a string here, so the
        // banner fields parse and the promo list doesn't.
        Path dir = Files.createTempDirectory("promo");
        // Banner keys present, "data" not an array: parsing stops after the banner fields.
        Files.write(dir.resolve(pkg + ".json"), ("{\"appbanner\":\"b\",\"banner_PackageName\":\"com.bad\","
                + "\"appfullbanner\":\"f\",\"bannerfull_PackageName\":\"g\",\"data\":\"oops\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port. The base URL is then built from the port the
        // server reports.
        server = PromoServer.start(0, dir);
        modeelclient.BASE_URL = "http://localhost:" + server.port() + "/";

        adfirst home = Robolectric.buildActivity(adfirst.class).setup().get();
        // The banner package is set before the "data" parse fails, so this value shows the answer
        // arrived and was processed.
        poll(() -> "com.bad".equals(AppAdDetails.Appbannerpackage));
        RecyclerView grid = home.findViewById(R.id.recycle_view_exit);
        // A failed parse may leave the grid without any adapter at all, so both a null adapter and
        // an empty one count as empty.
        assertTrue(grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0);
        assertTrue(AppAdDetails.adsModels.isEmpty());
    }

    /**
     * Each call consumes one started intent, so repeated calls check starts in order.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 5 s) for the HTTP round trip whose answer Retrofit posts to the main looper. */
    private static void poll(BooleanSupplier done) throws InterruptedException {
        // Sleeping alone wouldn't help, because the answer waits as a posted message. idle runs it
        // on the paused main looper, and only then can the condition turn true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
