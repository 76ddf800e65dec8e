/*
 * Robolectric tests that drive the settings activity through real clicks and check where its
 * choices end up. The first picks a colour swatch and checks that it is saved in the default
 * SharedPreferences and used as the background on LastThanks. The second simulates a gallery pick
 * of a PNG it puts in the MediaStore. It checks the stored URI and that AllVideoListItem shows
 * that image as its background, then checks that the policy row starts DetailsPrivacyPolicy. The
 * two tests share only the default preferences, which are read through the prefs field after the
 * activity has written them.
 */
package videoplayer.themeselectonview.playallvid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import videoplayer.themeselectonview.playallvid.Adloaded.DetailsPrivacyPolicy;
import videoplayer.themeselectonview.playallvid.Adloaded.LastThanks;

/** The settings screen's colour picker, gallery pick and policy row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The application's default preferences, which the settings activity writes and the other
     * screens read. Each test reads them only after its clicks have run.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void pickedColourIsSavedAndTintsOtherScreens() {
        // setup() takes the activity through create, start and resume, so its views exist and take
        // clicks.
        Activity settings = Robolectric.buildActivity(Themeplayer_Setting.class).setup().get();
        settings.findViewById(R.id.txtback2).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> swatches = new ArrayList<>();
        // Swatches are found by their content description "#AARRGGBB". get(0) below throws if the
        // app's picker does not offer pure green.
        picker.getWindow().getDecorView().findViewsWithText(swatches, "#FF00FF00",
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Tapping the swatch makes it the selected colour. Without this tap, the positive button
        // would hand back the dialog's initial colour.
        swatches.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as Handler messages, so the positive callback and the
        // save it makes run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // The default 0 makes the assert fail if nothing was saved under the key.
        assertEquals(0xFF00FF00, prefs.getInt("key_color_type_1", 0));
        // Created only, never idled for 2 s: LastThanks.run() ends the process.
        Activity thanks = Robolectric.buildActivity(LastThanks.class).setup().get();
        // The cast fails unless the img view's background is a plain colour drawable.
        assertEquals(0xFF00FF00, ((ColorDrawable) thanks.findViewById(R.id.img).getBackground()).getColor());
    }

    /** A PNG of the given size in the MediaStore, written where the store puts it. */
    private static Uri putImage(int width, int height) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "back.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert() only creates the row; the image bytes are written to a file on the next lines.
        Uri image = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Device.fileOf(image) gives the file behind the new row, so a later read of the URI
        // decodes this PNG.
        try (FileOutputStream out = new FileOutputStream(Device.fileOf(image))) {
            // PNG is lossless, so the quality argument is ignored. A 4 × 3 size is small but
            // distinct enough to prove later that this image, not some default, was decoded.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    @Test
    public void galleryPickSavesImageAndPolicyRowOpensPolicy() throws IOException {
        Activity settings = Robolectric.buildActivity(Themeplayer_Setting.class).setup().get();
        settings.findViewById(R.id.txtback).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps the actual pick request in EXTRA_INTENT, so its action and type are
        // checked there.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri image = putImage(4, 3);
        // Passing the same chooser intent lets Robolectric match the pending request. The activity
        // then gets RESULT_OK with the image URI as data.
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image.toString(), prefs.getString("image", null));
        // A new screen reads the saved "image" preference. The 4 × 3 size checked below can only
        // come from the PNG picked above.
        Activity album = Robolectric.buildActivity(AllVideoListItem.class,
                new Intent().putExtra("albumfilename", "Holiday")).setup().get();
        BitmapDrawable background = (BitmapDrawable) album.findViewById(R.id.l1).getBackground();
        assertEquals(4, background.getBitmap().getWidth());
        assertEquals(3, background.getBitmap().getHeight());

        settings.findViewById(R.id.txtpolicy).performClick();
        assertEquals(DetailsPrivacyPolicy.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
