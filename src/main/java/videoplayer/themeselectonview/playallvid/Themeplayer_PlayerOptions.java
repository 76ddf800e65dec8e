package videoplayer.themeselectonview.playallvid;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The player's on/off options on the settings screen, saved in the default preferences that
 * VideoPlayer and SerchFileVideoList read.
 */
public class Themeplayer_PlayerOptions extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.player_options);
    }
}
