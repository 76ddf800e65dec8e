/*
 * Shows a thank-you page with its background set to the user's saved theme color, then after two
 * seconds closes every activity in the task and ends the process.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;

import videoplayer.themeselectonview.playallvid.R;

public class LastThanks extends AppCompatActivity implements Runnable {
    SharedPreferences sharedPreferences;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanyoupage);
    relativeLayout = findViewById(R.id.img);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int  color1 = sharedPreferences.getInt("key_color_type_1", getResources().getColor(R.color.default_action_bar));
        relativeLayout.setBackgroundColor(color1);
        Handler handler=new Handler();
        // The Handler is created on the main thread, so run() executes there 2000 ms later; the
        // activity itself is the posted Runnable.
        handler.postDelayed(this,2000);
    }

    @Override
    public void run() {
        finishAffinity();
        finish();
        System.exit(1);
    }

    @Override
    protected void onResume() {
        // Turns off the StartApp splash before the resume continues.
        StartAppAd.disableSplash();
        super.onResume();
    }
}
