/*
 * Runs a foreground service that shows a custom media-control notification for the shared
 * VideoPlayer instance and sends its button taps back to that player. onCreate takes
 * VideoPlayer.getInstance(), registers a receiver that pauses playback when audio becomes noisy,
 * registers a media-button receiver, and schedules two self-repeating tasks: a one-second refresh
 * of play state, title and time, and a thirty-minute rebuild of the whole notification. Each
 * notification button fires a PendingIntent back to this same service, and onStartCommand
 * dispatches on its action string. The start action must reach onStartCommand first, because until
 * showNotification has built the views the refresh stops the service. onDestroy undoes the
 * registrations and posted callbacks made in onCreate.
 */
package videoplayer.themeselectonview.playallvid;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

public class Themeplayer_ServiceNotifed extends Service implements Constants
{
    private BroadcastReceiver broadcastReceiver;
    private NotificationManager notificationManager;
    /**
     * Built anew by showNotification and then changed in place by updateNotification; notification
     * holds this same object, so posting id 310 again shows the new text and icons.
     */
    private RemoteViews remoteViews;

    private Runnable updateRunnable;
    private Handler updateHandler;

    private AudioManager audioManager;
    private ComponentName componentName;

    /**
     * Player singleton taken in onCreate; every action and every refresh reads from it or calls
     * into it.
     */
    private VideoPlayer videoPlayerFrag;
    /**
     * Kept so updateNotification can re-post the very object that carries remoteViews.
     */
    private Notification notification;
    private Handler resetHandler;
    private Runnable resetRunnable;


    /**
     * Leaves the foreground state and builds fresh views and a fresh Notification, so the layout
     * picks up the current theme preference; runs from the half-hourly resetRunnable.
     */
    private void resetNotification()
    {
        stopForeground(true);
        showNotification();
    }


    /**
     * Both runnables re-post themselves, so without removeCallbacks they would keep firing against
     * a destroyed service.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        audioManager.unregisterMediaButtonEventReceiver(componentName);
        updateHandler.removeCallbacks(updateRunnable);
        resetHandler.removeCallbacks(resetRunnable);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Started-only service: returning null refuses every bind request.
        return null;
    }

    private void showNotification()
    {
        int iconPrev, iconPlay,  iconNext, iconClose, iconSmall;
        int colorText;

        // key_controller_color picks the black set when true; when the key is unset it defaults to
        // true on API 21 and above and false below, e.g. an API 19 device with no stored value
        // gets the white set.
        boolean isVLCTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("key_controller_color",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

        if (isVLCTheme)
        {
            colorText = Color.BLACK;
            iconPrev = R.drawable.ic_player_previous_black;
            // The play button starts with the pause icon; the first one-second refresh replaces it
            // to match the real player state.
            iconPlay =R.drawable.ic_pause_black;
            iconNext = R.drawable.ic_player_next_black;
            iconClose = R.drawable.ic_player_cancel_black;
            iconSmall = R.drawable.ic_player_icon_black;
        } else
        {
            colorText = Color.WHITE;
            iconPrev = R.drawable.ic_player_previous_white;
            iconPlay =R.drawable.ic_pause_white;
            iconNext = R.drawable.ic_player_next_white;
            iconClose = R.drawable.ic_player_cancel_white;
            iconSmall = R.drawable.ic_player_icon_white;
        }

        remoteViews = new RemoteViews(getPackageName(),
                R.layout.theme_servicenotifed);
        remoteViews.setImageViewResource(R.id.app_icon,
                R.drawable.icon128);

        // Title and time start empty; updateNotification writes the real values on the next tick.
        remoteViews.setTextViewText(R.id.title, "");
        remoteViews.setTextColor(R.id.title, colorText);

        remoteViews.setImageViewResource(R.id.previous, iconPrev);
        remoteViews.setImageViewResource(R.id.play,iconPlay);
        remoteViews.setImageViewResource(R.id.next, iconNext);
        remoteViews.setImageViewResource(R.id.close, iconClose);

        remoteViews.setTextViewText(R.id.time, "");
        remoteViews.setTextColor(R.id.time, colorText);

        // Tapping the notification body reopens Theme_PlayerAct in a new task.
        Intent activityIntent = new Intent(getApplicationContext(),
                Theme_PlayerAct.class);
        activityIntent.setAction("videoplayer.themeselectonview.playallvid.action_main");
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The four button intents all use request code 0 but differ in action, and actions take
        // part in PendingIntent matching, so each stays a separate PendingIntent rather than
        // overwriting the others.
        Intent previousIntent = new Intent(getApplicationContext(),
                Themeplayer_ServiceNotifed.class);
        previousIntent.setAction("videoplayer.themeselectonview.playallvid.action_previous");
        PendingIntent previousPendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, previousIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playIntent = new Intent(getApplicationContext(),
                Themeplayer_ServiceNotifed.class);
        playIntent.setAction("videoplayer.themeselectonview.playallvid.action_play");
        PendingIntent playPendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent nextIntent = new Intent(getApplicationContext(),
                Themeplayer_ServiceNotifed.class);
        nextIntent.setAction("videoplayer.themeselectonview.playallvid.action_next");
        PendingIntent nextPendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopIntent = new Intent(getApplicationContext(),
                Themeplayer_ServiceNotifed.class);
        stopIntent.setAction("videoplayer.themeselectonview.playallvid.action_stop");
        PendingIntent stopPendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.previous,
                previousPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.play,
                playPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.next, nextPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.close, stopPendingIntent);

        // On API 21 and above the views become the standard content; below that the builder gets
        // no content view and the views are attached only as the expanded bigContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Log.e("Here", "21");
            notification = new Notification.Builder(getApplicationContext()).setContent(remoteViews)
                    .setSmallIcon(iconSmall).setContentIntent(activityPendingIntent)
                    .build();
        } else
        {
            Log.e("Here", "21down");
            notification = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(iconSmall).setContentIntent(activityPendingIntent).build();
            notification.bigContentView = remoteViews;
        }

        // Id 310 must match the id in updateNotification so that updates replace this notification
        // instead of adding another.
        startForeground(310, notification);
        // Kept in the field so updateNotification can post again without looking it up.
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(
                310, notification);
    }

    /**
     * Intents may be null here. They are acted on only when the player reports it is alive, and
     * actions not listed below are ignored; otherwise the service stops. START_NOT_STICKY means
     * the system will not recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null && videoPlayerFrag.isAlive())
        {
            String action = intent.getAction();
            Log.e("action.hashCode()",action.hashCode()+":");
            switch (action)
            {
                // Only this case builds the notification and enters the foreground; the other
                // actions assume it already exists.
                case "videoplayer.themeselectonview.playallvid.action_start":
                    showNotification();
                    break;

                case "videoplayer.themeselectonview.playallvid.action_play":
                    videoPlayerFrag.onClickPlay();
                    break;
                // Pauses the player, drops the notification and ends the service; onDestroy then
                // releases the receivers and callbacks.
                case "videoplayer.themeselectonview.playallvid.action_stop":
                    videoPlayerFrag.pause();
                    stopForeground(true);
                    stopSelf();
                    break;

                case "videoplayer.themeselectonview.playallvid.action_previous":
                    videoPlayerFrag.onClickPrevious();
                    break;
                case "videoplayer.themeselectonview.playallvid.action_next":
                    videoPlayerFrag.onClickNext();
                    break;
            }
        } else {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Runs every second; shows the icon of the action a tap would take, e.g. while the video plays
     * the button shows pause.
     */
    private void updateNotification()
    {
        int iconPause;
        int iconPlay;

        // Uses the same preference rule as showNotification, but only the play button icon changes
        // here; title and time keep the colours set when the views were built.
        boolean isVLCTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("key_controller_color",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

        if (isVLCTheme)
        {
            iconPause =R.drawable.ic_pause_black;
            iconPlay =R.drawable.ic_play_black;
        } else
        {
            iconPause =R.drawable.ic_pause_white;
            iconPlay =R.drawable.ic_player_play_white;
        }
        // A null remoteViews means showNotification has not run, so the service stops itself. A
        // non-null value also means notificationManager has been set.
        if (remoteViews == null)
        {
            stopForeground(true);
            Themeplayer_ServiceNotifed.this.stopSelf();
            return;
        }

        if (videoPlayerFrag.isPlaying())
        {
            remoteViews.setImageViewResource(
                    R.id.play, iconPause);
        } else
        {
            remoteViews.setImageViewResource(
                    R.id.play, iconPlay);
        }
        // Text is rewritten on every tick, so a title change from next or previous appears within
        // about a second.
        remoteViews.setTextViewText(R.id.title, videoPlayerFrag.getCurrentTitle());
        remoteViews.setTextViewText(R.id.time, videoPlayerFrag.getTimeText());
        // Posting the same id over the existing notification replaces it instead of stacking a new
        // one.
        notificationManager.notify(
                310, notification);

    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Re-posts itself before doing the work, so the loop continues each second until onDestroy
        // removes it, including when updateNotification has called stopSelf.
        updateRunnable = new Runnable() {
            @Override
            public void run()
            {
                updateHandler.postDelayed(this,  1000);
                updateNotification();
            }
        };

        // Rebuilds the notification every 30 minutes
        resetRunnable = new Runnable() {
            @Override
            public void run()
            {
                // 30 * 60 * 1000 is 1,800,000 ms; the task re-posts before rebuilding, as the
                // update task does.
                resetHandler.postDelayed(this,  30 * 60 * 1000);
                resetNotification();

            }
        };

        videoPlayerFrag = VideoPlayer.getInstance();

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Headphones being unplugged or similar noisy-audio events pause playback instead
                // of letting it go to the speaker.
                if (intent.getAction().equals(
                        android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY))
                {
                    videoPlayerFrag.pause();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(broadcastReceiver, filter);

        // Hardware media-button events are routed to VideoTheme_Broacastreciver through
        // AudioManager.
        componentName = new ComponentName(getPackageName(),
                VideoTheme_Broacastreciver.class.getName());
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.registerMediaButtonEventReceiver(componentName);

        // Created in onCreate on the main thread, so both handlers run their tasks on the main
        // looper.
        updateHandler = new Handler();
        resetHandler = new Handler();

        // The first refresh is delayed by one second, giving the start action time to build the
        // notification before remoteViews is checked.
        updateHandler.postDelayed(updateRunnable, 1000);
        resetHandler.postDelayed(resetRunnable, 30 * 60 * 1000);
    }
}
