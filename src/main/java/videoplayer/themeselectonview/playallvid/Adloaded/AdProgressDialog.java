/*
 * Builds a dialog entirely in code that shows a white "Showing Ads" label above an indeterminate
 * progress bar drawn with the SpinKit Wave animation. The constructor does all of the setup, so a
 * caller only needs show and dismiss.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.Wave;

import videoplayer.themeselectonview.playallvid.R;

public class AdProgressDialog extends Dialog {
    private ImageView iconView;
    private TextView textView;

    public AdProgressDialog(Activity activity, int i) {
        super(activity, R.style.TransparentProgressDialog);

        // The window's gravity is replaced outright with CENTER_HORIZONTAL before any content is
        // added.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(layoutParams);

        setTitle(null);
        // Back presses and outside touches cannot close it, so the code that shows it must also
        // call dismiss.
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView = new TextView(activity);
        textView.setText("Showing Ads");
        textView.setTextColor(Color.WHITE);
        linearLayout.addView(textView, layoutParams2);


        ProgressBar progressBar = new ProgressBar(activity);
        Wave wave = new Wave();
        progressBar.setIndeterminateDrawable(wave);
        linearLayout.addView(progressBar);

        // The column is appended with full width and wrapped height. The progress bar was added
        // without params, so it gets LinearLayout's vertical defaults.
        addContentView(linearLayout, layoutParams2);

    }

    @Override
    public void show() {
        super.show();
    }
}
