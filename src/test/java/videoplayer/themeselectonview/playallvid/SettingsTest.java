package videoplayer.themeselectonview.playallvid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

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

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void pickedColourIsSavedAndTintsOtherScreens() {
        Activity settings = Robolectric.buildActivity(Themeplayer_Setting.class).setup().get();
        settings.findViewById(R.id.txtback2).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> swatches = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(swatches, "#FF00FF00",
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xFF00FF00, prefs.getInt("key_color_type_1", 0));
        // Created only, never idled for 2 s: LastThanks.run() ends the process.
        Activity thanks = Robolectric.buildActivity(LastThanks.class).setup().get();
        assertEquals(0xFF00FF00, ((ColorDrawable) thanks.findViewById(R.id.img).getBackground()).getColor());
    }

    @Test
    public void galleryPickSavesImageAndPolicyRowOpensPolicy() {
        Activity settings = Robolectric.buildActivity(Themeplayer_Setting.class).setup().get();
        settings.findViewById(R.id.txtback).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image.toString(), prefs.getString("image", null));

        settings.findViewById(R.id.txtpolicy).performClick();
        assertEquals(DetailsPrivacyPolicy.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
