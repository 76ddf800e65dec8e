/*
 * Turns media button broadcasts into calls on the object returned by VideoPlayer.getInstance,
 * which is cached on first use. onReceive ignores every other action and acts only on key-up
 * events. Play/pause and headset hook call onClickPlay; play and record call start; forward-style
 * keys call onClickNext and backward-style keys call onClickPrevious. Stop, pause, close, eject,
 * audio track and top menu all pause, and any other key is ignored.
 */
package videoplayer.themeselectonview.playallvid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class VideoTheme_Broacastreciver extends BroadcastReceiver implements Constants {

    /**
     * Filled lazily on the first media button event and reused by later calls on this receiver
     * object.
     */
    private VideoPlayer themeplayer_videoPlayerFrag;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only media button broadcasts are handled; any other action returns without touching the
        // player.
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {


            if (themeplayer_videoPlayerFrag == null) {
                themeplayer_videoPlayerFrag = VideoPlayer.getInstance();
            }


            // Reads the KeyEvent carried in the media button intent under EXTRA_KEY_EVENT.
            KeyEvent event =  intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Key-down events are ignored, so each press acts once, on release. The repeats from a
            // held key are down events and do nothing.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Headset hook and play/pause share onClickPlay, while every other key maps to
                    // a fixed call.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        themeplayer_videoPlayerFrag.onClickPlay();
                        break;
                    // Audio track, top menu, pause, stop, close and eject all call pause rather
                    // than stopping or closing the player.
                    case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                        themeplayer_videoPlayerFrag.pause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_TOP_MENU:
                        themeplayer_videoPlayerFrag.pause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        themeplayer_videoPlayerFrag.pause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        themeplayer_videoPlayerFrag.pause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_CLOSE:
                        themeplayer_videoPlayerFrag.pause();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_EJECT:
                        themeplayer_videoPlayerFrag.pause();
                        break;
                    // Next calls onClickNext, and so do fast forward, skip forward and step
                    // forward below, rather than any seek call.
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        themeplayer_videoPlayerFrag.onClickNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        themeplayer_videoPlayerFrag.onClickPrevious();
                        break;
                    // Play and record both call start directly instead of onClickPlay.
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        themeplayer_videoPlayerFrag.start();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_RECORD:
                        themeplayer_videoPlayerFrag.start();
                        break;
                    // Rewind, like skip backward and step backward, calls onClickPrevious.
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        themeplayer_videoPlayerFrag.onClickPrevious();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        themeplayer_videoPlayerFrag.onClickNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD:
                        themeplayer_videoPlayerFrag.onClickNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD:
                        themeplayer_videoPlayerFrag.onClickPrevious();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:
                        themeplayer_videoPlayerFrag.onClickNext();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
                        themeplayer_videoPlayerFrag.onClickPrevious();
                        break;
                    // Any other key released here leaves the player untouched.
                    default:
                        break;
                }
            }

        }
    }
}
