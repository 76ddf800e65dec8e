package videoplayer.themeselectonview.playallvid;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the shared VideoPlayer full screen for the file in "key_file_path". The manifest makes it
 * singleTask, so the notification's action_main brings the running one back as it is.
 */
public class Theme_PlayerAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayer videoPlayer = VideoPlayer.getInstance();
        videoPlayer.setFilePath(getIntent().getStringExtra("key_file_path"));
        getFragmentManager().beginTransaction().replace(android.R.id.content, videoPlayer).commit();
    }
}
