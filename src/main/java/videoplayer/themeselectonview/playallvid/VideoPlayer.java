/*
 * Plays the video files found in the opened file's folder with a MediaPlayer that draws onto a
 * TextureView, and adds on-screen controls plus touch gestures for seeking, brightness and volume.
 * onCreateView finds the views. onViewCreated then wires the listeners, creates the static player,
 * builds the static playlist and prepares the current file. Each file goes through
 * prepareCurrentFile, then onPrepared, then start. On completion, onClickNext is posted, and
 * repeatMode decides what it plays. The gestures, the progress drag and the phone-call listener
 * all share the resumeAfterSeek flag, and setFilePath must be called before the view is created or
 * the activity finishes.
 */
package videoplayer.themeselectonview.playallvid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own SurfaceTextureListener, which hands the texture's surface to the player.
 * It also serves as the root view's touch listener until onViewCreated replaces it. As a
 * ListnerDialog it receives answers from the timer, playlist and resume dialogs through
 * onDialogAction, which routes them by dialog title.
 */
public class VideoPlayer extends Fragment implements TextureView.SurfaceTextureListener, View.OnTouchListener, ListnerDialog, Constants {
    /**
     * Static and shared with whatever else reads it. It is indexed by currentIndex, rebuilt from
     * the folder in onViewCreated, and reordered in place by onClickShuffle.
     */
    public static List<File> playlist;
    /**
     * Created in onViewCreated, then stopped, released and set to null in onDestroy. start, pause,
     * isAlive, isPlaying and the progress loop test it for null, but most other members use it
     * directly.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Filled only by getInstance. A VideoPlayer built any other way is never stored here.
     */
    private static VideoPlayer instance;
    private View rootView;
    private TextureView textureView;
    private View decorView;
    private View topArea;
    private View bottomArea;
    private View leftArea;
    private View rightArea;
    private TextView titleText;
    private TextView timeText;
    private TextView speedText;
    private TextView informationView;
    private SeekBar progressBar;
    private Button unlockButton;
    private Button repeatButton;
    private Button shuffleButton;
    private Button timerButton;
    private Button playlistButton;
    private Button settingsButton;
    private Button lockButton;
    private Button previousButton;
    private Button playButton;
    private Button nextButton;
    private Button rotateButton;
    private Button brightnessButton;
    private Button soundVolumeButton;
    private Button fastForwardButton;
    private Button rewindButton;
    private ImageView audioIconView;
    private SeekBar brightnessSeekBar;
    private SeekBar volumeSeekBar;
    TextView volumeText;
    TextView brightnessText;
    private SeekBar speedSeekBar;
    /**
     * Set when a gesture, a progress-bar drag or a ringing call pauses a playing video. Whichever
     * event ends that interruption clears it and restarts playback: finger up, drag release or the
     * call going idle.
     */
    private boolean resumeAfterSeek;
    /**
     * Set by the speed-text tap and the progress-bar drag. It holds back only the next delayed
     * auto-hide of the controls, which then clears it.
     */
    private boolean keepUiVisible;
    /**
     * Position in playlist of the file being played. indexOf gives -1 when the file is not in the
     * list, which is why onPause checks for a value of 0 or more.
     */
    private int currentIndex;
    // 0 = repeat off, 1 = repeat all, 2 = repeat one
    private int repeatMode;
    private boolean isShuffled;
    // 0 = off, 1..5 = 15, 30, 60, 90, 120 minutes
    private int timerMode;
    /**
     * Runs the 100 ms progress loop and the delayed advance after a file completes. onDestroy
     * removes both callbacks.
     */
    private Handler progressHandler;
    /**
     * Holds only the sleep-timer callback, so setCurrentTimer can cancel it without touching the
     * progress loop.
     */
    private Handler sleepTimerHandler;
    private boolean isLocked;
    /**
     * Length of the prepared file in milliseconds, taken in onPrepared. The progress bar uses the
     * same unit, so its progress is the playback position.
     */
    private int duration;
    /**
     * Created only on API 23 and above and left null below. Every use is guarded by the same SDK
     * check.
     */
    private PlaybackParams playbackParams;
    /**
     * Orientation last requested by onClickRotate. It is loaded from preferences just before that
     * call flips it.
     */
    private boolean isPortrait;
    private Activity activity;
    /**
     * Path handed in by setFilePath. onViewCreated finishes the activity when it is empty.
     * prepareCurrentFile offers the resume dialog only for this file.
     */
    private String mFilePath;

    /**
     * Maximum STREAM_MUSIC volume, read once in onCreateView. It is the scale for gesture volume
     * steps and for the percent text.
     */
    private int maxVolume;
    private AudioManager mAudioManager;
    private GestureDetector gestureDetector;
    /**
     * Stream volume when the current vertical drag began. -1 means no drag is in progress, and
     * lifting the finger resets it to -1.
     */
    private int startVolume = -1;
    AudioManager manager;
    /**
     * Kept so onDestroy can unregister the same listener object from the TelephonyManager.
     */
    private PhoneStateListener phoneStateListener;
    /**
     * Wraps the TextureView's SurfaceTexture. It is created when the texture becomes available and
     * released when the texture is destroyed.
     */
    private Surface videoSurface;
    /**
     * The folder order, copied before any shuffle, so that turning shuffle off can restore it.
     */
    private List<File> originalPlaylist;

    /**
     * Lazily creates one shared VideoPlayer on the first call and returns that same object on
     * every later call.
     */
    public static VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }

    /**
     * Times in milliseconds of the last horizontal and last vertical scroll step. A step on one
     * axis blocks steps on the other axis for 1000 ms. onScroll unboxes both, so onCreateView sets
     * them before any touch can arrive.
     */
    Long lastHorizontalScroll = null;
    Long lastVerticalScroll = null;

    /**
     * Refreshes the time text and the progress bar from the player every 100 ms by reposting
     * itself. The loop ends when mediaPlayer is null, when onPause or onDestroy removes it, or
     * when an exception skips the repost. onResume starts it again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(mediaPlayer != null) {
                    videoTimeChanged(mediaPlayer.getCurrentPosition());
                    progressHandler.postDelayed(this, 100);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Posted 1 s after a file completes. It goes through onClickNext, so repeat-off, repeat-all
     * and repeat-one behave as the next button does.
     */
    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            onClickNext();
        }
    };
    /**
     * Sleep-timer action: finishing the activity ends playback through the fragment's normal
     * teardown.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    @SuppressLint("WrongConstant")
    public void onHorizontalScroll(boolean forward)
    {
        if(! isLocked) {
            if (mediaPlayer.isPlaying()) {
                resumeAfterSeek = true;
                pause();
            }

            int currentPosition = mediaPlayer.getCurrentPosition();
            if(forward)
            {
                Log.i("ViewGestureListener", "Forwarding");

                int moveForward = 500;
                // Example: at 65,300 ms a forward step seeks to 65,800 ms and shows 01:05. Minutes
                // wrap at 60, so 3,725,000 ms shows as 02:05.
                int seekTime = mediaPlayer.getCurrentPosition() + moveForward;

                int seconds = (seekTime / 1000) % 60 ;
                int minutes = (seekTime / (1000*60)) % 60;

                if (informationView.getVisibility() != View.VISIBLE) {
                    informationView.setVisibility(View.VISIBLE);

                }

                // Reapplies the window's current attributes without changing them.
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                activity.getWindow().setAttributes(params);
                informationView.setText(String.format(Locale.US, "%02d:%02d", minutes, seconds));
                mediaPlayer.seekTo(seekTime);
            }
            else
            {

                Log.i("ViewGestureListener", "Rewinding");

                // Going backward, the label shows the position before the 500 ms step, whereas the
                // forward branch shows the target.
                int seconds1 = (currentPosition / 1000) % 60 ;
                int minutes1 = (currentPosition / (1000*60)) % 60;

                if (informationView.getVisibility() != View.VISIBLE) {
                    informationView.setVisibility(View.VISIBLE);

                }
                informationView.setText(String.format(Locale.US, "%02d:%02d", minutes1, seconds1));
                int moveBackward =500;
                int seekTime = mediaPlayer.getCurrentPosition() - moveBackward;
                mediaPlayer.seekTo(seekTime);

                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                activity.getWindow().setAttributes(params);
            }
        }

    }




    /**
     * Width of the default display in pixels from DisplayMetrics. onScroll uses it to tell the
     * left half of the screen from the right half.
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Display height in pixels. onScroll divides the vertical drag distance by it to get a
     * fraction of the screen.
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }






    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cached here, and every later callback uses this field. That is why it
        // must be set before any listener can fire.
        this.activity = this.getActivity();

        // This replaces the touch listener set in onCreateView, because a View holds only one.
        // From here on, lifting a finger resumes playback paused by a seek gesture, then hides the
        // overlays and clears the drag baselines.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The next drag starts from the current volume and brightness.
                    startVolume = -1;
                    mCurBrightness = -1f;
                    if (resumeAfterSeek) {
                        resumeAfterSeek = false;
                        start();
                    }
                    informationView.setVisibility(View.GONE);
                    volumeText.setVisibility(View.GONE);
                    brightnessText.setVisibility(View.GONE);
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    activity.getWindow().setAttributes(params);
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        audioIconView.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_file_type_music, 4));
        // Shuffle and the sleep timer both start off, so their buttons start dimmed, as applyTheme
        // would draw them.
        shuffleButton.setAlpha(0.5f);
        timerButton.setAlpha(0.5f);







        // unlockButton and lockButton both call onClickLock, which toggles the lock. The same
        // method therefore locks from the control bar and unlocks from the lone button.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLock();
            }
        });
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBrightness();
            }
        });

        soundVolumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSoundVolume();
            }
        });
        fastForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFastForwardTenSec();
            }
        });
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRewindTenSec();
            }
        });



        // Each of these press listeners dims its button while it is held and restores it on
        // release. Returning false lets the click listener still receive the tap.
        unlockButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    unlockButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    unlockButton.setAlpha(1f);
                }   return false;
            }
        });


        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRepeat();
            }
        });

        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShuffle();
            }
        });
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTimer();
            }
        });
        playlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPlaylist();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSettings();
            }
        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLock();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPrevious();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPlay();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRotate();
            }
        });



        playlistButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    playlistButton.setAlpha(0.5f);
                } else if( event.getAction() == MotionEvent.ACTION_UP) {
                    playlistButton.setAlpha(1f);
                }
                return false;
            }
        });

        repeatButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    repeatButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    repeatButton.setAlpha(1f);
                }   return false;
            }
        });

        shuffleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    shuffleButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    shuffleButton.setAlpha(1f);
                }   return false;
            }
        });
        timerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    timerButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    // An off timer stays dimmed on release, matching applyTheme.
                    if (timerMode != 0) {
                        timerButton.setAlpha(1f);
                    }
                }   return false;
            }
        });
        settingsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    settingsButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    settingsButton.setAlpha(1f);
                }   return false;
            }
        });
        lockButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    lockButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    lockButton.setAlpha(1f);
                }   return false;
            }
        });
        previousButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    previousButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    previousButton.setAlpha(1f);
                }   return false;
            }
        });
        playButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    playButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    playButton.setAlpha(1f);
                }   return false;
            }
        });
        nextButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()== MotionEvent.ACTION_DOWN){
                        nextButton.setAlpha(0.5f);
                    }else if(event.getAction()== MotionEvent.ACTION_UP){
                        nextButton.setAlpha(1f);
                    }   return false;
            }
        });
        rotateButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    rotateButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    rotateButton.setAlpha(1f);
                }   return false;
            }
        });
        brightnessButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    brightnessButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    brightnessButton.setAlpha(1f);
                }   return false;
            }
        });
        soundVolumeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    soundVolumeButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    soundVolumeButton.setAlpha(1f);
                }   return false;
            }
        });
        fastForwardButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    fastForwardButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    fastForwardButton.setAlpha(1f);
                }   return false;
            }
        });
        rewindButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    rewindButton.setAlpha(0.5f);
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    rewindButton.setAlpha(1f);
                }   return false;
            }
        });





        // Playback speed needs PlaybackParams from API 23. Even then, the bar is shown only for
        // files that ThemeMyUtiles.getFileType reports as type 2. In every other case a toast
        // explains why the speed cannot change.
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    android.widget.Toast.makeText(activity, R.string.change_playback_speed_os, Toast.LENGTH_SHORT).show();
                }

                else if(ThemeMyUtiles.getFileType(getCurrentTitle()) == 2)
                {
                    // Keeps the controls from auto-hiding while the speed bar is opened, and hides
                    // the side areas to make room for it.
                    keepUiVisible = true;
                    leftArea.setVisibility(View.GONE);
                    rightArea.setVisibility(View.GONE);
                    speedSeekBar.setVisibility(View.VISIBLE);
                }
                else
                {
                    android.widget.Toast.makeText(activity, R.string.change_playback_speed_file, Toast.LENGTH_SHORT).show();
                }
            }
        });
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ThemeMyUtiles.getFileType(getCurrentTitle()) == 2) {
                    // Maps bar positions 0 to 14 onto speeds of 0.2x to 3.0x in steps of 0.2. The
                    // default position 4 gives 1.0x, and position 6 gives 7 * 0.2 = 1.4x. The %.1f
                    // format does the rounding of the shown text.
                    BigDecimal bigDecimal = new BigDecimal((progress + 1) * 0.2);
                    bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
                    speedText.setText(String.format(Locale.US, "%1$.1f x", bigDecimal.floatValue()));
                    playbackParams.setSpeed(bigDecimal.floatValue());
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the speed bar also resumes playback, so the new speed can be heard at
                // once.
                start();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The bar's maximum is the duration in ms, so its progress is a position. Starting a drag
        // pauses and remembers whether the video was playing. Each change seeks and refreshes the
        // time text, and releasing resumes if it was playing.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    videoTimeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                keepUiVisible = true;
                resumeAfterSeek = mediaPlayer.isPlaying();
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (resumeAfterSeek) {
                    resumeAfterSeek = false;
                    start();
                }
            }
        });


        // Turns changes to the system bars into control visibility. When the bars hide, every
        // overlay hides too. When the bars return while locked, only the unlock button shows and
        // the bars hide again after 1 s. Otherwise the top, bottom and right areas show, and the
        // bars hide again after 2 s, unless auto-hide is switched off or keepUiVisible is set.
        decorView = activity.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {


            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                // Any set flag counts as hidden, because SYSTEM_UI_FLAG_VISIBLE is 0.
                if (visibility != View.SYSTEM_UI_FLAG_VISIBLE) {
                    unlockButton.setVisibility(View.GONE);
                    topArea.setVisibility(View.GONE);
                    bottomArea.setVisibility(View.GONE);
                    leftArea.setVisibility(View.GONE);
                    rightArea.setVisibility(View.GONE);
                    speedSeekBar.setVisibility(View.GONE);

                    brightnessText.setVisibility(View.GONE);
                    volumeText.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    volumeSeekBar.setVisibility(View.GONE);

                } else if (isLocked) {
                    unlockButton.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSystemUi();
                        }
                    }, 1000);
                } else {

                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();

                    activity.getWindow().setAttributes(params);
                    topArea.setVisibility(View.VISIBLE);
                    bottomArea.setVisibility(View.VISIBLE);
                    leftArea.setVisibility(View.GONE);
                    rightArea.setVisibility(View.VISIBLE);


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                                    "key_ui_auto_hide", true)) {
                                if (!keepUiVisible) {
                                    hideSystemUi();
                                }
                            }
                            // Cleared whether or not the hide ran, so keepUiVisible delays only
                            // one auto-hide.
                            keepUiVisible = false;
                        }
                    }, 2000);
                }
            }
        });
        // The player is created before any surface exists. onSurfaceTextureAvailable attaches the
        // surface once the TextureView is ready.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Runs after each prepareAsync. It sizes the TextureView to the new video, shows the file
        // name, sets the progress bar's range to the duration, applies the chosen speed on API 23
        // and above, and starts playing.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                updateVideoSize();
                titleText.setText(getCurrentTitle());
                duration = mp.getDuration();
                progressBar.setMax(duration);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                        activity
                );
                final File file = playlist.get(currentIndex);
                if (file != null) {
                    SharedPreferences.Editor editor = pref.edit();
                    // Dropping the saved position means the next opening of a finished file starts
                    // at 0 without a resume dialog. prepareCurrentFile asks only when a saved
                    // value is above 0.
                    editor.remove("key_resume_playback_" + file.getPath());
                    editor.apply();
                }
                // Continuous playback defaults to on. Advancing goes through onClickNext 1 s after
                // the end, so the repeat mode decides what plays next.
                if (pref.getBoolean("key_continuous_playback", true)) {
                    progressHandler.postDelayed(nextRunnable, 1000);
                }
            }
        });




        // onDown returns true so the detector keeps the gesture and goes on to report scrolls. A
        // single tap hides the system bars, and the visibility listener then hides the controls.
        // Flings are only logged.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e)
            {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {

                hideSystemUi();
                return true;

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {

                if(e1.getX() < e2.getX()){
                    Log.e("swipe performed","Left to Right swipe performed");
                }

                if(e1.getX() > e2.getX()){
                    Log.e("swipe performed","Right to Left swipe performed");
                }

                if(e1.getY() < e2.getY()){
                    Log.e("swipe performed","Up to Down swipe performed");
                }

                if(e1.getY() > e2.getY()){
                    Log.e("swipe performed","Down to Up swipe performed");
                }
                return true;
            }

            @Override
            public  boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                // Distances are measured from where the finger went down, start minus current. A
                // drag to the right gives a negative diffX, which becomes forward.
                float diffX = e1.getX() - e2.getX();
                float diffy = e1.getY() - e2.getY();
                Long now =  System.currentTimeMillis();
                Long deltaThreshold = Long.valueOf(1000);

                if(! isLocked) {
                    if (mediaPlayer.isPlaying()) {
                        resumeAfterSeek = true;
                        pause();
                    }

                    // The larger axis wins. A horizontal step needs more than 20 px of travel and
                    // 1000 ms since the last vertical step. A vertical step needs more than 60 px
                    // and 1000 ms since the last horizontal step. The video pauses even when no
                    // step follows.
                    if (Math.abs(diffX) > Math.abs(diffy)) {
                        if (Math.abs(diffX) > 20 && now >= (lastVerticalScroll+deltaThreshold)) {
                            lastHorizontalScroll = now;
                            boolean forward = diffX < 0;
                            onHorizontalScroll(forward);
                        }
                    } else {
                        if (Math.abs(diffy) > 60 && now >= (lastHorizontalScroll+deltaThreshold)) {

                            // The left half of the screen drives brightness and the right half
                            // drives volume. A drag starting exactly on the middle line does
                            // neither.
                            if (e1.getX() < getDeviceWidth(activity) * 0.5) {
                                lastVerticalScroll = now;
                                // Upward drags give a positive fraction of the screen height. For
                                // example, 300 px up on a 1920 px tall screen gives 0.156.
                                onVerticalScroll(diffy / getDeviceHeight(activity), 1);
                            } else if (e1.getX() > getDeviceWidth(activity) * 0.5) {
                                lastVerticalScroll = now;
                                onVerticalScroll(diffy / getDeviceHeight(activity), 2);
                            }
                        }
                    }
                }
                return true;
            }
        });








        ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener = new PhoneStateListener()
        {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // A ringing call remembers whether the video was playing and pauses it. Answering
                // pauses again. Returning to idle resumes only if the video was playing when the
                // call rang. resumeAfterSeek is the same flag the gestures use.
                switch (state)
                {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if(resumeAfterSeek) {
                            resumeAfterSeek = false;
                            start();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        pause();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        resumeAfterSeek = mediaPlayer.isPlaying();
                        pause();

                        break;
                    default:
                        break;
                }
            }}, PhoneStateListener.LISTEN_CALL_STATE);

        textureView.setSurfaceTextureListener(this);

        speedText.setText("1.0 x");

        // Fifteen speed steps, 0 to 14. Position 4 matches the "1.0 x" label set just above.
        speedSeekBar.setMax(14);
        speedSeekBar.setProgress(4);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // In tenths: with no override, screenBrightness is -1, giving -10 and then -1.0 ("no
        // override") again. An override of 0.55 becomes 5 and then 0.5.
        int unit = sp.getInt("key_player_brightness", (int) (params.screenBrightness * 10));
        params.screenBrightness = unit / 10f;
        activity.getWindow().setAttributes(params);
        brightnessSeekBar.setMax(100);
        brightnessSeekBar.setProgress(unit);
        // Starting state: repeat all, timer off, shuffle off and unlocked. applyTheme in onResume
        // draws the buttons to match.
        repeatMode = 1;
        timerMode = 0;
        isShuffled = false;
        isLocked = false;
        isPortrait = true;
        resumeAfterSeek = false;
        keepUiVisible = false;
        progressHandler = new Handler();
        sleepTimerHandler = new Handler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            playbackParams = new PlaybackParams();
            playbackParams.setSpeed(1);
        }
        // Without a path nothing can play, so the player closes its activity and skips the rest of
        // setup.
        if (mFilePath == null || mFilePath.isEmpty())
        {
            activity.finish();
            return;
        }
        final File file = new File(mFilePath);
        // The shared static list is rebuilt from the folder of the opened file, replacing any
        // earlier list.
        playlist = SerchFileVideoList.searchMediaFiles(activity, file.getParent());
        originalPlaylist = new ArrayList<>();
        originalPlaylist.addAll(playlist);

        // File.equals compares paths, so the opened file is found only if the search returns the
        // same path form. Otherwise the index is -1.
        currentIndex = playlist.indexOf(file);
        // Preparation starts before the controls are shown. onPrepared starts playback when the
        // file is ready.
        prepareCurrentFile();
        hideSystemUi();
        isPortrait = sp.getBoolean("key_player_orientation", true);
        // onClickRotate flips isPortrait before applying it, so a stored true ends with
        // landscape requested and a stored false with portrait.
        onClickRotate();
    }

    // side 1 = left half of the screen (brightness), anything else changes the volume
    public void onVerticalScroll(float percent, int side)
    {
        // Side 1 changes brightness and any other value changes volume. The fraction is doubled,
        // so a drag over half the screen height covers the whole range: 0.156 becomes 0.312.
        boolean left = true;
        if(side != 1)
            left = false;

        if (left) {
            changeBrightness(percent * 2);
        } else {
            changeVolume(percent * 2);
        }
    }

    /**
     * Does the same finger-up reset as onTouch, and also passes the event to the gesture detector.
     * It always reports the event as handled.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            startVolume = -1;
            mCurBrightness = -1f;
            // Each overlay hides 1.5 s after the finger lifts, so the last value stays readable
            // for a moment.
            volumeSeekBar.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    volumeSeekBar.setVisibility(View.GONE);
                }
            }, 1500);
            volumeText.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    volumeText.setVisibility(View.GONE);
                }
            }, 1500);
            brightnessSeekBar.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 1500);
            brightnessText.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    brightnessText.setVisibility(View.GONE);
                }
            }, 1500);

        }
        gestureDetector.onTouchEvent(event);
        return true;
    }
    /**
     * Window brightness when the current drag began. -1 means no drag is in progress, and lifting
     * the finger resets it.
     */
    private float mCurBrightness = -1;

    @SuppressLint("WrongConstant")
    private void changeBrightness(float percent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        int unit = sp.getInt("key_player_brightness", (int) (params.screenBrightness * 10));
        params.screenBrightness = unit / 10f;
        if (mCurBrightness == -1) {
            mCurBrightness =  activity.getWindow().getAttributes().screenBrightness;
            if (mCurBrightness <= 0.01f) mCurBrightness = 0.01f;
        }
        brightnessText.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        lpa.screenBrightness = mCurBrightness + percent;
        if (lpa.screenBrightness >= 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness <= 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        activity.getWindow().setAttributes(lpa);
        float brightnessPercent = lpa.screenBrightness * 100;
        brightnessSeekBar.setProgress((int) brightnessPercent);
        brightnessText.setText(String.valueOf((int) brightnessPercent));
        volumeText.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void changeVolume(float percent) {

        volumeSeekBar.setVisibility(View.VISIBLE);
        brightnessText.setVisibility(View.GONE);
        if (startVolume == -1) {
            startVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0.01f) startVolume = 0;
        }
        int volume = (int) (maxVolume * percent) + startVolume;
        if (volume > maxVolume) volume = maxVolume;
        if (volume < 0.01f) volume = 0;
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        volumeSeekBar.setProgress(volume);

        activity.getWindow().setAttributes(lpa);
        volumeText.setVisibility(View.VISIBLE);


    }








    /**
     * Redraws the icons and colors, since they may have changed in settings while paused. The
     * progress loop is removed before it is posted so that only one copy runs.
     */
    @Override
    public void onResume() {

        super.onResume();

        applyTheme();
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.postDelayed(progressRunnable, 100);
        // Before a file is prepared the video size is 0, and updateVideoSize would divide 0 by 0.
        // So the layout is only refreshed once the size is known.
        if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            updateVideoSize();
        }
        StartAppAd.disableSplash();
    }

    /**
     * Saves the position for the resume dialog. With background playback off, which is the
     * default, a stop command is sent to the notification service. With it on and files in the
     * list, a start command is sent. The progress loop stops either way.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The resume dialog offers this position when the file opens the player again.
        if (currentIndex >= 0) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_resume_playback_"
                    + playlist.get(currentIndex).getPath(), mediaPlayer.getCurrentPosition()).apply();
        }

        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_background_playback", false))
        {
            stopService();
        }
        else if (playlist.size() > 0)
        {
            startService();
        }
        progressHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The surface is kept in a field so onSurfaceTextureDestroyed can release it.
        mediaPlayer.setSurface(videoSurface = new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Do nothing
    }

    /**
     * Playback pauses because its surface is going away. Returning true tells TextureView that it
     * may release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        videoSurface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Do nothing
    }

    @Override
    public void onDestroy() {
        // Callbacks and the call listener are removed before the player is released so none of
        // them touches it afterwards.
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacks(nextRunnable);
        sleepTimerHandler.removeCallbacks(timerRunnable);
        stopService();
        ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // The static field is cleared so isAlive and the progress loop see that no player
            // exists.
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Rebuilds every button background from the themed drawables and matches each one to the
     * current state. Dimmed alpha marks repeat off, shuffle off and timer off. The text, the
     * seek-bar tracks and the seek-bar thumbs then take three colors from ColorDialogManager.
     */
    private void applyTheme() {
        audioIconView.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_file_type_music, 4));
        unlockButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_lock, 8));
        playlistButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_playlist, 8));
        settingsButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_settings, 8));
        lockButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_unlock, 8));
        previousButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_previous, 8));
        nextButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_next, 8));
        rotateButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_rotate, 8));
        brightnessButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_brightness, 8));
        soundVolumeButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_sound_volume, 8));
        fastForwardButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_fast_forward_ten_sec, 8));
        rewindButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_rewind_ten_sec, 8));
        switch (repeatMode) {
            case 0:
                repeatButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_repeat_off, 8));
                repeatButton.setAlpha(0.5f);
                break;
            case 1:
                repeatButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_repeat_all, 8));
                repeatButton.setAlpha(1f);
                break;
            case 2:
                repeatButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_repeat_one, 8));
                repeatButton.setAlpha(1f);
                break;
        }
        if (isShuffled) {
            shuffleButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_shuffle_on, 8));
            shuffleButton.setAlpha(1f);
        } else {
            shuffleButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_shuffle_off, 8));
            shuffleButton.setAlpha(0.5f);
        }
        switch (timerMode) {
            case 0:
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_timer_off, 8));
                timerButton.setAlpha(0.5f);
                break;
            case 1:
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_timer_15, 8));
                timerButton.setAlpha(1f);
                break;
            case 2:
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_timer_30, 8));
                timerButton.setAlpha(1f);
                break;
            case 3:
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_timer_60, 8));
                timerButton.setAlpha(1f);
                break;
            case 4:
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_timer_90, 8));
                timerButton.setAlpha(1f);
                break;
            case 5:
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_timer_120, 8));
                timerButton.setAlpha(1f);
                break;
        }
        // The play icon shows only when a player exists and is paused. Otherwise the pause icon
        // shows, including when no player exists.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            playButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_play, 8));
        } else {
            playButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_pause, 8));
        }
        String textPrimaryColorStr = ColorDialogManager.getColorString(activity, 9);
        String accentColorStr = ColorDialogManager.getColorString(activity, 10);
        String tintColorStr = ColorDialogManager.getColorString(activity, 11);
        informationView.setTextColor(Color.parseColor(textPrimaryColorStr));
        titleText.setTextColor(Color.parseColor(textPrimaryColorStr));
        timeText.setTextColor(Color.parseColor(textPrimaryColorStr));
        speedText.setTextColor(Color.parseColor(textPrimaryColorStr));
        speedSeekBar.getProgressDrawable().setColorFilter(Color.parseColor
                (accentColorStr), PorterDuff.Mode.SRC_IN);
        speedSeekBar.getThumb().setColorFilter(Color.parseColor(tintColorStr), PorterDuff.Mode.SRC_IN);
        brightnessSeekBar.getProgressDrawable().setColorFilter(Color.parseColor
                (accentColorStr), PorterDuff.Mode.SRC_IN);
        brightnessSeekBar.getThumb().setColorFilter(Color.parseColor(tintColorStr), PorterDuff.Mode.SRC_IN);
        volumeSeekBar.getProgressDrawable().setColorFilter(Color.parseColor
                (accentColorStr), PorterDuff.Mode.SRC_IN);
        volumeSeekBar.getThumb().setColorFilter(Color.parseColor(tintColorStr), PorterDuff.Mode.SRC_IN);
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor
                (accentColorStr), PorterDuff.Mode.SRC_IN);
        progressBar.getThumb().setColorFilter(Color.parseColor(tintColorStr), PorterDuff.Mode.SRC_IN);
    }
    /**
     * Shows position and duration as minutes and seconds, with minutes not wrapped, so 3,725,000
     * ms reads 62:05. setProgress here is not from the user, so the bar's listener does not seek
     * back.
     */
    private void videoTimeChanged(int currentDuration) {
        String totalDuration = String.format(
                Locale.US, "%02d:%02d / %02d:%02d",
                (currentDuration / 1000) / 60,
                (currentDuration / 1000) % 60,
                (duration / 1000) / 60,
                (duration / 1000) % 60
        );
        timeText.setText(totalDuration);
        progressBar.setProgress(currentDuration);
    }
    /**
     * Sends the start action to the notification service. stopService sends the stop action to the
     * same service, so both are commands the service handles, not a stop of the service itself.
     */
    public void startService() {
        Log.e("Stratservice","Stratservice");

        Intent i = new Intent(activity, Themeplayer_ServiceNotifed.class);
        i.setAction("videoplayer.themeselectonview.playallvid.action_start");
        activity.startService(i);
    }
    /**
     * If a playlist already exists, it looks up the new file in it. onViewCreated later rebuilds
     * the list from the file's folder and looks it up again.
     */
    public void setFilePath(String path)
    {
        mFilePath = path;
        if (playlist != null && playlist.size() > 0)
        {
            currentIndex = playlist.indexOf(new File(mFilePath));

        }
    }




    /**
     * Records the path as the last file played. It offers the resume dialog only when resuming is
     * enabled, this is the opened file and a position above 0 was saved. Then it resets the player
     * and prepares the file asynchronously, and onPrepared starts it. An empty list does nothing.
     * A failure is only printed and leaves the player reset.
     */
    public void prepareCurrentFile() {


        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);

        // Play current video.
        if (playlist.size() < 1) {
            return;
        }
        try {
            final String path = playlist.get(currentIndex).getPath();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("key_last_file_path", path);
            editor.apply();
            if (pref.getBoolean("key_resume_playback", false) && path.equals(
                    mFilePath) && pref.getInt("key_resume_playback_" + path, 0) > 0) {
                DialogFragment dialogFragment = DialogFragment.newInstance(1,R.drawable.ic_settings_resume_playback,
                        getString(R.string.resume_playback), getString(R.string.resume_playback_message),
                        getString(R.string.resume), getString(R.string.cancel));
                dialogFragment.setCancelable(false);
                dialogFragment.setDialogListener(this);
                dialogFragment.show(getFragmentManager(),getString(R.string.resume_playback));
            }
            // The dialog is shown first but is answered later. A positive answer seeks in
            // onDialogAction, after this preparation has started the file at 0.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * Fits the video inside the full screen while keeping its aspect ratio. A video wider than the
     * screen's ratio fills the width, and otherwise it fills the height. Example: a 1280x720 video
     * on a 1080x1920 portrait screen scales by 0.84375 to 1080x607, centered.
     */
    private void updateVideoSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point(0, 0);
        // Real size includes the system bars, which are hidden during playback. Below API 17 the
        // raw size is read by reflection, and a failure leaves it at 0x0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            try {
                Method getRawWidthMethod = Display.class.getMethod("getRawWidth");
                Method getRawHeightMethod = Display.class.getMethod("getRawHeight");
                size.set(
                        (Integer) getRawWidthMethod.invoke(display),
                        (Integer) getRawHeightMethod.invoke(display)
                );
            } catch (Exception ex) {
                // Do nothing
                ex.printStackTrace();
            }
        }
        // Update TextureView.


        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        float videoWidth = mediaPlayer.getVideoWidth();
        float videoHeight = mediaPlayer.getVideoHeight();


        float screenWidth = size.x;
        float screenHeight = size.y;
        float scaleFactor;
        if ((videoWidth / videoHeight) >= (screenWidth / screenHeight)) {
            scaleFactor = screenWidth / videoWidth;
        } else {
            scaleFactor = screenHeight / videoHeight;
        }
        float scaledVideoWidth = videoWidth * scaleFactor;
        float scaledVideoHeight = videoHeight * scaleFactor;
        Matrix matrix = new Matrix();
        matrix.setScale(1f, 1f, scaledVideoWidth, scaledVideoHeight);
        textureView.setTransform(matrix);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(
                (int) scaledVideoWidth,
                (int) scaledVideoHeight,
                Gravity.CENTER));
        // Horizontal-Flip
        if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("key_flip_horizontal", false)) {
            // A horizontal scale of -1 mirrors the picture when the flip preference is on.
            textureView.setScaleX(-1);
        } else {
            textureView.setScaleX(1);
        }
    }

    /**
     * Setting these flags also triggers the visibility listener in onViewCreated, which hides the
     * controls. When the user touches the screen and the bars come back, the same listener shows
     * the controls again.
     */
    private void hideSystemUi() {
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }
    public int getCurrentIndex() {
        return currentIndex;
    }
    public void setCurrentIndex(int mcurrentIndex) {
        this.currentIndex = mcurrentIndex;
    }
    /**
     * Name of the current file, or an empty string before the playlist exists or when it is empty.
     */
    public String getCurrentTitle() {

        if (playlist != null && !playlist.isEmpty()) {
            return playlist.get(currentIndex).getName();

        }
        return "";
    }

    /**
     * In the first 3 s of a file, previous goes to the earlier file; after that it restarts the
     * current one. Example: at index 3 and 2,000 ms it plays index 2; at 5,000 ms it seeks to 0.
     * At the first file, repeat-off restarts it while repeat-all wraps to the last. Repeat-one
     * always restarts and plays.
     */
    public void onClickPrevious() {
        switch (repeatMode) {
            case 0:
                if (currentIndex == 0) {
                    mediaPlayer.seekTo(0);
                } else if (mediaPlayer.getCurrentPosition() < 3000) {
                    currentIndex--;
                    prepareCurrentFile();
                } else {
                    mediaPlayer.seekTo(0);
                }
                break;
            case 1:
                if (currentIndex == 0) {
                    if (mediaPlayer.getCurrentPosition() < 3000) {
                        currentIndex = playlist.size() - 1;
                        prepareCurrentFile();
                    } else {
                        mediaPlayer.seekTo(0);
                    }
                } else if (mediaPlayer.getCurrentPosition() < 3000) {
                    currentIndex--;
                    prepareCurrentFile();
                } else {
                    mediaPlayer.seekTo(0);
                }
                break;
            case 2:
                mediaPlayer.seekTo(0);
                start();
                break;
        }
    }
    /**
     * Same figures as the time text, but on two lines. It returns an empty string when no player
     * exists.
     */
    public String getTimeText() {
        if (mediaPlayer == null) {
            return "";
        }
        int current = mediaPlayer.getCurrentPosition();
        return String.format(
                Locale.US, "%02d:%02d\n%02d:%02d",

                (current / 1000) / 60,
                (current / 1000) % 60,
                (duration / 1000) / 60,
                (duration / 1000) % 60
        );
    }
    /**
     * Whether a player currently exists. onDestroy clears the static field.
     */
    public boolean isAlive()
    {
        return mediaPlayer != null;
    }
    /**
     * Both start and pause keep the play button's icon in step with the player's state.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_pause, 8));
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity, R.drawable.ic_player_play, 8));
        }
    }
    /**
     * Cycles off, all, one and back to off. Only the off state is dimmed.
     */
    private void onClickRepeat() {
        switch (repeatMode) {
            case 0:
                repeatMode = 1;
                repeatButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_repeat_all,8));
                repeatButton.setAlpha(1f);
                break;
            case 1:
                repeatMode = 2;
                repeatButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_repeat_one,8));
                repeatButton.setAlpha(1f);
                break;
            case 2:
                repeatMode = 0;
                repeatButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_repeat_off,8));
                repeatButton.setAlpha(0.5f);
                break;
        }
    }

    /**
     * Turning shuffle on shuffles the shared list in place, moves the current file to the front
     * and sets the index to 0, so next walks through the rest. Turning it off restores folder
     * order and finds the current file's index again. The file that is playing is not interrupted
     * in either case.
     */
    private void onClickShuffle() {
        if (isShuffled) {
            isShuffled = false;
            shuffleButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_shuffle_off,8));
            shuffleButton.setAlpha(0.5f);
            File current = playlist.get(currentIndex);

            playlist.clear();
            playlist.addAll(originalPlaylist);
            int i = 0;
            for (File mp : playlist)
            {
                if (mp.equals(current))
                {
                    currentIndex = i;
                    break;
                }
                i++;
            }


        } else {
            isShuffled = true;
            shuffleButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_shuffle_on,8));
            shuffleButton.setAlpha(1f);
            File current = playlist.get(currentIndex);
            Collections.shuffle(playlist);
            currentIndex = 0;
            for (File mp : playlist) {
                if (mp.equals(current)) {
                    playlist.remove(mp);
                    break;
                }
            }
            playlist.add(0, current);
        }
    }

    /**
     * Turns timer codes 0 to 5 into minutes. Any running timer is cancelled first, so choosing a
     * new one replaces it and code 0 just cancels. Example: code 3 means 60 minutes, which posts
     * timerRunnable after 3,600,000 ms.
     */
    private void setCurrentTimer(int timer) {
        timerMode = timer;
        int unit = 0;
        switch (timerMode) {
            case 0:
                unit = 0;
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_timer_off,8));
                timerButton.setAlpha(0.5f);
                break;
            case 1:
                unit = 15;
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_timer_15,8));
                timerButton.setAlpha(1f);
                break;
            case 2:
                unit = 30;
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_timer_30,8));
                timerButton.setAlpha(1f);
                break;
            case 3:
                unit = 60;
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_timer_60,8));
                timerButton.setAlpha(1f);
                break;
            case 4:
                unit = 90;
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_timer_90,8));
                timerButton.setAlpha(1f);
                break;
            case 5:
                unit = 120;
                timerButton.setBackground(ThemeMyUtiles.getColoredDrawable(activity,R.drawable.ic_player_timer_120,8));
                timerButton.setAlpha(1f);
                break;
        }
        sleepTimerHandler.removeCallbacks(timerRunnable);
        if (unit != 0) {
            sleepTimerHandler.postDelayed(timerRunnable, unit * 1000 * 60);
        }
    }


    /**
     * Shows the volume bar and reads its range and position from the system again, since hardware
     * keys may have changed the volume.
     */
    private void onClickSoundVolume() {
        leftArea.setVisibility(View.GONE);
        rightArea.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.VISIBLE);
        volumeSeekBar.setMax(manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(manager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }



    public void onClickPlay() {
        if (mediaPlayer.isPlaying()) {
            pause();

        } else {
            start();
        }
    }
    private void onClickSettings() {
        this.startActivity(
                new Intent(this.activity, Themeplayer_Setting.class));
    }
    /**
     * Lists the names in the current order, which is shuffled when shuffle is on. The picked row
     * is therefore directly a playlist index. The dialog title is passed as its tag and comes back
     * as the key onDialogAction routes on.
     */
    private void onClickPlaylist() {
        List<String> list = new ArrayList<>();
        for (File file : playlist) {
            list.add(file.getName());
        }
        DialogListFragment dialogListFragment = DialogListFragment.newInstance(R.drawable.ic_player_playlist,getString(R.string.playlist),list);
        dialogListFragment.setDialogListener(this);
        dialogListFragment.show(getFragmentManager(),getString(R.string.playlist));
    }

    public boolean isPlaying() {
        return mediaPlayer != null &&
                mediaPlayer.isPlaying();
    }

    /**
     * Locks or unlocks the controls.
     */
    private void onClickLock() {
        // While locked, onScroll and onHorizontalScroll ignore gestures, and the visibility
        // listener shows only the unlock button. Hiding the bars hides the current controls at
        // once.
        isLocked = !isLocked;
        hideSystemUi();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // Views are found here, and onViewCreated wires them up afterwards, so any new view must
        // be found here first.
        rootView = inflater.inflate(R.layout.theme_videoplayerfrag, container, false);
        manager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioIconView = rootView.findViewById(R.id.audio_icon);
        maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        fastForwardButton = rootView.findViewById(R.id.fast_forward_ten_sec);
        rewindButton = rootView.findViewById(R.id.rewind_ten_sec);
        informationView = rootView.findViewById(R.id.information);
        titleText = rootView.findViewById(R.id.title);
        timeText = rootView.findViewById(R.id.time);
        speedText = rootView.findViewById(R.id.speed);
        speedSeekBar = rootView.findViewById(R.id.seek_bar_speed);
        textureView = rootView.findViewById(R.id.texture_view);
        // Top/Bottom/Left/Right
        topArea = rootView.findViewById(R.id.top_area);
        bottomArea = rootView.findViewById(R.id.bottom_area);
        leftArea = rootView.findViewById(R.id.left_area);
        rightArea = rootView.findViewById(R.id.right_area);
        unlockButton = rootView.findViewById(R.id.unlock);

        repeatButton = rootView.findViewById(R.id.repeat);
        shuffleButton = rootView.findViewById(R.id.shuffle);
        timerButton = rootView.findViewById(R.id.timer);
        playlistButton = rootView.findViewById(R.id.playlist);
        settingsButton = rootView.findViewById(R.id.settings);
        lockButton = rootView.findViewById(R.id.lock);
        previousButton = rootView.findViewById(R.id.previous);
        playButton = rootView.findViewById(R.id.play);
        nextButton = rootView.findViewById(R.id.next);
        // Both timestamps start at creation time, so scroll gestures take effect only after the
        // first second.
        lastVerticalScroll =  lastHorizontalScroll = Long.valueOf(System.currentTimeMillis());
        volumeText = rootView.findViewById(R.id.textvolume);
        brightnessText = rootView.findViewById(R.id.textbrightness);
        rotateButton = rootView.findViewById(R.id.rotate);
        brightnessButton = rootView.findViewById(R.id.brightness);
        soundVolumeButton = rootView.findViewById(R.id.sound_volume);
        brightnessSeekBar = rootView.findViewById(R.id.seek_bar_brightness);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag of the bar sets the brightness; gestures set it themselves. Like
                // them, it keeps at least 0.01.
                if (fromUser) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.screenBrightness = Math.max(0.01f, progress / (float) seekBar.getMax());
                    activity.getWindow().setAttributes(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        volumeSeekBar = rootView.findViewById(R.id.seek_bar_sound_volume);
        // The bar works in raw stream steps, from 0 to the stream maximum, not in percent.
        volumeSeekBar.setMax(manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(manager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sets the stream volume on every change, including the setProgress calls from
                // changeVolume, which is how gestures reach the audio. Example: progress 11 with
                // max 15 shows 11 * 100 / 15 = 73.
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                int volume = progress;
                if (volume > 0) volume = volume * 100 / maxVolume;
                brightnessText.setVisibility(View.GONE);
                volumeText.setText(String.valueOf(volume));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        progressBar = rootView.findViewById(R.id.seek_bar);


        // Temporary: onViewCreated sets a different touch listener, which replaces this one.
        rootView.setOnTouchListener(this);

        return rootView;
    }




    /**
     * Sends the stop action to the notification service. It is called from onPause when background
     * playback is off, and from onDestroy.
     */
    public void stopService() {

        Log.e("stopservice","stopservice");
        Intent i = new Intent(activity, Themeplayer_ServiceNotifed.class);
        i.setAction("videoplayer.themeselectonview.playallvid.action_stop");
        activity.startService(i);
    }


    /**
     * The row order matches the timer codes 0 to 5 that setCurrentTimer expects, so the picked
     * index is passed on unchanged.
     */
    private void onClickTimer() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.player_timer_off));
        list.add(getString(R.string.player_timer_15));
        list.add(getString(R.string.player_timer_30));
        list.add(getString(R.string.player_timer_60));
        list.add(getString(R.string.player_timer_90));
        list.add(getString(R.string.player_timer_120));
        DialogListFragment dialogListFragment = DialogListFragment.newInstance(R.drawable.ic_player_timer_off,getString(R.string.timer),list);
        dialogListFragment.setDialogListener(this);
        dialogListFragment.show(getFragmentManager(),getString(R.string.timer));
    }


    /**
     * With repeat off, the last file rewinds and pauses instead of advancing. Repeat all wraps
     * from the last file to index 0. Repeat one restarts the current file. Completion uses this
     * same method through nextRunnable.
     */
    public void onClickNext() {

        switch (repeatMode) {
            case 0:
                if (currentIndex < playlist.size() - 1) {
                    currentIndex++;
                    prepareCurrentFile();
                } else {
                    mediaPlayer.seekTo(0);
                    pause();
                }
                break;
            case 1:
                if (currentIndex < playlist.size() - 1) {
                    currentIndex++;
                } else {
                    currentIndex = 0;
                }
                prepareCurrentFile();
                break;
            case 2:
                mediaPlayer.seekTo(0);
                start();
                break;
        }
    }
    /**
     * This is the usable area without system decorations, while getRealScreenSize gives the full
     * display. Below API 14 the full size stays 0x0.
     */
    public static Point getUsableScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        return point;
    }
    /**
     * On API 17 and above it gives the full display from getRealSize. From API 14 to 16 it reads
     * the raw size by reflection, and a failed read leaves that coordinate at 0.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Method getRawWidth = Display.class.getMethod("getRawWidth");

                point.x = (Integer) getRawWidth.invoke(display);

                Method getRawHeight = Display.class.getMethod("getRawHeight");
                try {
                    point.y = (Integer) getRawHeight.invoke(display);
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            }
        }
        return point;

    }
    /**
     * Flips the requested orientation and refits the video. It then measures how much of the real
     * screen is taken by system decorations and moves the top, bottom and right control areas so
     * they stay clear of a navigation bar.
     */
    private void onClickRotate() {
        if (isPortrait) {
            isPortrait = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isPortrait = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        updateVideoSize();
        Point realPx = getRealScreenSize(activity);
        Point pixelSize = getUsableScreenSize(activity);


        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point(0, 0);
        Point smallerDim = new Point(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            try {
                Method getRawWidthMethod = Display.class.getMethod("getRawWidth");
                Method getRawHeightMethod = Display.class.getMethod("getRawHeight");
                size.set(
                        (Integer) getRawWidthMethod.invoke(display),
                        (Integer) getRawHeightMethod.invoke(display)
                );

            } catch (Exception ex) {
                // Do nothing
                ex.printStackTrace();
            }
        }
        display.getSize(smallerDim);
        int navBarWidth;
        int navigationbarHeight;
        // The width difference is a side navigation bar. Example: a real width of 1920 against a
        // usable 1794 gives 126.
        navBarWidth = realPx.x - pixelSize.x;
        navigationbarHeight = realPx.y - pixelSize.y;


        ViewGroup.MarginLayoutParams paramsTOP = (ViewGroup.MarginLayoutParams) topArea.getLayoutParams();
        ViewGroup.MarginLayoutParams paramsBoTTOM = (ViewGroup.MarginLayoutParams) bottomArea.getLayoutParams();

        ViewGroup.MarginLayoutParams paramsRIGHT = (ViewGroup.MarginLayoutParams) rightArea.getLayoutParams();

        if (isPortrait) {

            // In portrait, the top area sits 25 dp down, converted to pixels, and the bottom area
            // is lifted 126 raw pixels, which is 2 * 63 and not dp.
            paramsTOP.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()), navBarWidth, 0);
            paramsBoTTOM.setMargins(0, 0, 0, 2 * 63);
            paramsRIGHT.setMargins(0, 0, 0, 0);
        } else {
            // In landscape without a side bar, only the top offset applies. With a side bar, the
            // top, bottom and right areas keep 126 px from the right edge.
            if (navBarWidth == 0) {
                paramsTOP.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()), 0, 0);
                paramsBoTTOM.setMargins(0, 0, 0, 0);
                paramsRIGHT.setMargins(0, 0, 0, 0);
            } else {
                paramsTOP.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()), 2 * 63, 0);
                paramsBoTTOM.setMargins(0, 0, 2 * 63, 0);
                paramsRIGHT.setMargins(0, 0, 2 * 63, 0);
            }
        }


        topArea.setLayoutParams(paramsTOP);
        bottomArea.setLayoutParams(paramsBoTTOM);
        rightArea.setLayoutParams(paramsRIGHT);
    }
    /**
     * Brightness is stored in tenths. With no stored value it falls back to the window value times
     * 10. The bar runs 0 to 10 here. Example: a stored 7 sets 0.7, and the bar's listener maps 7
     * of 10 back to 0.7.
     */
    private void onClickBrightness() {
        leftArea.setVisibility(View.GONE);
        rightArea.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.VISIBLE);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        int unit = sp.getInt("key_player_brightness", (int) (params.screenBrightness * 10));
        params.screenBrightness = unit / 10f;
        activity.getWindow().setAttributes(params);
        brightnessSeekBar.setMax(10);
        brightnessSeekBar.setProgress(unit);
    }
    private void onClickFastForwardTenSec() {
        // Jumps 10 s from the current position, with no pause or resume step.
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 10000);
    }
    private void onClickRewindTenSec() {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 10000);
    }

    /**
     * Routes by the dialog title that was used as its tag. List dialogs pass the picked row as an
     * Integer: a timer code, or a playlist index. The resume dialog passes the button that was
     * pressed.
     */
    @Override
    public void onDialogAction(String mTitle, Object object) {

        if(mTitle.equals(getString(R.string.timer)))
        {
            setCurrentTimer((int) object);
        }
        else if(mTitle.equals(getString(R.string.playlist)))
        {
            // The picked row is the playlist index to play.
            currentIndex = (int) object;
            prepareCurrentFile();
        }
        else if(mTitle.equals(getString(R.string.resume_playback)))
        {
           int condition = (Integer) object;

            // Only the positive button seeks to the saved position. Any other answer leaves
            // playback where it is, at the start of the file.
            if (condition == DialogInterface.BUTTON_POSITIVE) {
                    mediaPlayer.seekTo(PreferenceManager.getDefaultSharedPreferences(activity).getInt("key_resume_playback_" +
                            playlist.get(currentIndex).getPath(), 0));
                }
        }
    }

    /**
     * Root-view listener until onViewCreated replaces it. On finger up, it resets the drag
     * baselines and hides the volume and brightness overlays after 1.5 s. It consumes every event
     * without passing it to the gesture detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            startVolume = -1;
            mCurBrightness = -1f;
            volumeSeekBar.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    volumeSeekBar.setVisibility(View.GONE);
                }
            }, 1500);
            volumeText.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    volumeText.setVisibility(View.GONE);
                }
            }, 1500);
            brightnessSeekBar.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    brightnessSeekBar.setVisibility(View.GONE);
                }
            }, 1500);
            brightnessText.postDelayed(new Runnable()
            {
                @SuppressLint("WrongConstant")
                @Override
                public void run()
                {
                    brightnessText.setVisibility(View.GONE);
                }
            }, 1500);

        }

        return true;
    }

}
