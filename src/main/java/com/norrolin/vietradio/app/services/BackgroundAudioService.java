/*
 * Runs background radio playback as a media browser service: a MediaSessionCompat receives play,
 * pause, skip and stop requests from custom commands, transport controls, media buttons and
 * notification actions sent back to onStartCommand, and drives one streaming MediaPlayer. play()
 * takes audio focus, publishes session state and a notification, then prepares the stream
 * asynchronously, and onPrepared starts it unless pause() ran in the meantime. Channel artwork is
 * fetched with Glide before the session metadata and the notification are posted, with a default
 * image on failure. Playback changes are mirrored to MainFragment and PlayAudioFragment through
 * their static instances and the shared flags in Const.PlayAudio.
 */
package com.norrolin.vietradio.app.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.views.MainActivity;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.utils.MyLogger;

/**
 * Acts as its own completion, buffering, prepared and audio-focus listener, so the player and
 * AudioManager callbacks all land on methods of this service.
 */
public class BackgroundAudioService extends MediaBrowserServiceCompat implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Notification channel id, used both when creating the channel on Android O and later and when
     * building each notification.
     */
    public static final String CHANNEL_ID =  "viet_radio_channel_id";
    /**
     * Intent actions carried by the notification buttons and the delete intent; they come back
     * through onStartCommand to handleControllerIntent, which compares them ignoring case.
     */
    public static final String ACTION_PLAY          = "action_play";
    public static final String ACTION_PAUSE         = "action_pause";
    public static final String ACTION_PREVIOUS      = "action_previous";
    public static final String ACTION_NEXT          = "action_next";
    public static final String ACTION_STOP          = "action_stop";

    /**
     * Created in onCreate and released in onDestroy; the play, pause and skip methods dereference
     * it, so they must not run before onCreate.
     */
    public MediaSessionCompat mMediaSessionCompat;

    public NotificationManager notificationManager;
    public boolean isPush;
    public String TAG = BackgroundAudioService.class.getSimpleName();

    //audio
    public MediaPlayer mediaPlayer;
    /**
     * Copy of the URL last passed to setDataSource in play().
     */
    public String path_audio;

    public boolean isRepeat;
    public boolean isShuffle;

    /**
     * Playlist stepped through by next() and previous(); the 'play' command replaces it with the
     * list from its extras, or with null when that key is absent.
     */
    public List<ChannelEntity> channelList = new ArrayList<>();
    /**
     * Index of currentChannel in channelList, or -1 before any channel has been located; next()
     * and previous() recompute it from currentChannel before stepping.
     */
    public int positionChannel = -1;
    public ChannelEntity currentChannel;
    /**
     * Stream URL of the current channel; onPlay replays currentChannel with it, and with an empty
     * URL play() updates the session and notification but prepares nothing.
     */
    public String urlCurrent;

    /**
     * True from prepareAsync until onPrepared runs.
     */
    public boolean isBuffering;
    /**
     * Read by onPrepared: true starts the stream once it is prepared; pause() clears it and play()
     * sets it again.
     */
    public boolean isPlayAfterBuffering;
    /**
     * Records whether a transient focus loss paused active playback, so AUDIOFOCUS_GAIN restarts
     * the player only in that case; cleared on every gain.
     */
    public boolean isResumeOnFocusGain;
    /**
     * Reset to 0 each time a new stream is prepared.
     */
    public int buffer;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * service.
     */
    public Handler handler;
    public Intent intent;

    /**
     * Starts with isPlayAfterBuffering true, so the first prepared stream begins playing without a
     * separate start call.
     */
    public BackgroundAudioService() {
        isBuffering = false;
        isPlayAfterBuffering = true;
        handler = new Handler();
    }

    /**
     * Grants a browser root, titled with the app name, only to clients from this app's own
     * package; any other package gets null, which refuses its connection.
     */
    @Nullable
    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }

        return null;
    }

    /**
     * Sends a null list, so connected browsers receive no browsable media items.
     */
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(null);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * When a stream reports completion the same player is started again, which plays it from the
     * beginning instead of moving to another channel.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is created before the session, because the session callback's play and pause
        // paths use mediaPlayer.
        initializeMediaPlayer();

        // Create a new MediaSession
        try {
            initMediaSession();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.d(TAG, "onDestroy");
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Gives back the focus requested in play(); this listener is the one that was passed to
        // requestAudioFocus.
        audioManager.abandonAudioFocus(this);

        // Stop and release share one try block, so an exception from a player in an illegal state
        // is logged instead of skipping the session release and notification cancel below.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always release the MediaSession to clean up resources
        mMediaSessionCompat.release();

        cancelNotification();
    }

    /**
     * Maps each focus change onto the player and the UI: permanent loss stops, transient loss
     * pauses and remembers whether to resume, ducking lowers the volume to 30 percent, and gain
     * restores full volume and resumes only after a transient pause. Each loss also sets
     * IS_PAUSE_RADIO and sends pause through MainFragment's transport controls when that fragment
     * exists.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch(focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback
                if(mediaPlayer.isPlaying()) {
                    // Uses stop() rather than pause() and leaves isResumeOnFocusGain unset, so a
                    // later gain does not restart this stream.
                    mediaPlayer.stop();
                    Const.PlayAudio.IS_PAUSE_RADIO = true;
                    if (MainFragment.getInstance() != null) {
                        MainFragment.getInstance().getTransportControls().pause();
                    }
                    updateUIPlay(false);
                }
                break;

            // A playing player is paused, and is not released, so a later focus gain can resume
            // it.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                isResumeOnFocusGain = mediaPlayer.isPlaying();
                if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                // The shared pause flag, the transport controls and the UI are updated even when
                // nothing was playing.
                Const.PlayAudio.IS_PAUSE_RADIO = true;
                if (MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().pause();
                }
                updateUIPlay(false);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                if(mediaPlayer != null) mediaPlayer.setVolume(0.3f, 0.3f);
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                // Gain focus, resume what a transient loss paused and restore the volume
                if(mediaPlayer != null) {
                    // Example: a transient loss while playing stores true and pauses; on gain the
                    // player is started and the UI told it plays. After a permanent loss the flag
                    // is false and only the volume is reset.
                    if (isResumeOnFocusGain && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        if (MainFragment.getInstance() != null) {
                            MainFragment.getInstance().getTransportControls().play();
                        }
                        updateUIPlay(true);
                    }
                    // Volume returns to full on every gain, undoing a duck whether or not playback
                    // resumes.
                    mediaPlayer.setVolume(1.0f, 1.0f);
                }
                isResumeOnFocusGain = false;
                break;

            default:
                // Any other loss of focus pauses playback
                if (focusChange <= 0 && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    Const.PlayAudio.IS_PAUSE_RADIO = true;
                    if (MainFragment.getInstance() != null) {
                        MainFragment.getInstance().getTransportControls().pause();
                    }
                    updateUIPlay(false);
                }
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification action intents are handled first; the same intent then goes to
        // MediaButtonReceiver, which acts only on ACTION_MEDIA_BUTTON intents and dispatches their
        // key event to the session.
        handleControllerIntent(intent);

        // Handle other cases of incoming Intents
        MediaButtonReceiver.handleIntent(mMediaSessionCompat, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Reports true to the loading indicator, as the error listener does, after setUpPlay
        // passed false before preparation.
        updateLoadingConnect(true);
        // Start is skipped when pause() cleared isPlayAfterBuffering while the stream was
        // preparing; the player then stays prepared until start() or resume() is called.
        if(isPlayAfterBuffering)
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Cleared whether or not playback was started.
        isBuffering = false;
    }

    /* --------------- Start Media Session ------------- */

    // Initialize MediaSession
    private void initMediaSession() throws RemoteException {
        // The MediaButtonReceiver component is given to the session so media key events can be
        // routed to it.
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        mMediaSessionCompat = new MediaSessionCompat(getApplicationContext(), "Tag", mediaButtonReceiver, null);

        // mMediaSessionCallback is a field initializer, so it already exists when onCreate reaches
        // this point.
        mMediaSessionCompat.setCallback(mMediaSessionCallback);
        mMediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Media button events are delivered as a broadcast to MediaButtonReceiver through this
        // pending intent.
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mMediaSessionCompat.setMediaButtonReceiver(mediaPendingIntent);

        // Publishes the session token through MediaBrowserServiceCompat, so browser clients
        // accepted by onGetRoot can build a controller for this session.
        setSessionToken(mMediaSessionCompat.getSessionToken());
    }

    /**
     * Builds session metadata from the channel and its loaded bitmap: title fields use getSymbol,
     * subtitle and artist use getDescription, each empty when the channel is null. Called from
     * buildMediaSessions once the Glide load has finished or failed.
     */
    public void updateMediaMetadata(ChannelEntity mChannel, Bitmap bm) {
        MediaMetadataCompat.Builder mediaMetaData = new MediaMetadataCompat.Builder();

        mediaMetaData.putBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON, bm);
        mediaMetaData.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bm);
        // The art key gets the launcher icon, while the display icon and album art get the channel
        // bitmap.
        mediaMetaData.putBitmap(MediaMetadata.METADATA_KEY_ART,BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        mediaMetaData.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, mChannel != null ? mChannel.getSymbol() : "");
        mediaMetaData.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, mChannel != null ? mChannel.getDescription() : "");
        mediaMetaData.putString(MediaMetadata.METADATA_KEY_ARTIST, mChannel != null ? mChannel.getDescription() : "");
        mediaMetaData.putString(MediaMetadata.METADATA_KEY_ALBUM, "");
        mediaMetaData.putString(MediaMetadata.METADATA_KEY_TITLE, mChannel != null ? mChannel.getSymbol() : "");
        // Each channel is published as track 1 of 1.
        mediaMetaData.putLong(MediaMetadata.METADATA_KEY_TRACK_NUMBER, 1);
        mediaMetaData.putLong(MediaMetadata.METADATA_KEY_NUM_TRACKS, 1);

        // Set the metadata for the currently playing track
        mMediaSessionCompat.setMetadata(mediaMetaData.build());

        // Reposts the playing notification after the metadata changes, so a second play
        // notification follows the one play() posts directly.
        updateUIPlayNotification(true);
    }

    /**
     * Receives requests from controllers of this session and maps each onto the service's own
     * play, pause, next, previous and close methods.
     */
    public MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            super.onCommand(command, extras, cb);

            // Command names compare ignoring case; 'play' takes the channel, its URL and the
            // playlist from the extras, each null when its key is missing.
            if (command.equalsIgnoreCase("play")) {
                // get intent when onCommand
                urlCurrent = extras != null && extras.containsKey("current_channel_url") ? extras.getString("current_channel_url") : null;
                currentChannel = extras != null && extras.containsKey("current_channel") ? (ChannelEntity) extras.getSerializable("current_channel") : null;
                channelList = extras != null && extras.containsKey("list_current_channel") ? (List<ChannelEntity>) extras.getSerializable("list_current_channel") : null;
                // positionChannel is recomputed only when both a channel and a non-empty list
                // arrived; otherwise it keeps its previous value.
                if(currentChannel != null && channelList != null && channelList.size() > 0) {
                    positionChannel = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);
                }

                // Plays with the values just read from the extras, even when they are null.
                play(currentChannel, urlCurrent);

            } else if (command.equalsIgnoreCase("pause")) {
                pause();
            }
            else if (command.equalsIgnoreCase("previous")) {
                previous();
            }
            else if (command.equalsIgnoreCase("next")) {
                next();
            }
            else if (command.equalsIgnoreCase("stop")) {
                // The "stop" command is ignored here
            }
            else if (command.equalsIgnoreCase("cancel_notification")) {
                // Removes the notification without touching playback or session state.
                cancelNotification();
            }
        }


        @Override
        public void onPlay() {
            super.onPlay();
            // Put MediaSession in play state when the Play button is pressed
            play(currentChannel, urlCurrent);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Put MediaSession in pause state when the Pause button is pressed
            pause();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            // Skip to the next channel when the Next button is pressed
            next();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            // Skip to previous channel when the Back button is pressed
            previous();
        }

        @Override
        public void onStop() {
            super.onStop();
            // Close the notification and stop playback
            actionNotiClose();
        }

        // The requested position is not applied to the player; only the default handling runs.
        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
        }

    };

    /**
     * Publishes the state with the actions a controller may offer: while playing it advertises
     * PAUSE, otherwise PLAY, and both include play/pause toggling, skipping and stop. Position is
     * always reported as unknown with speed 0.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP);
        } else {
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY);
        }
        playbackStateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mMediaSessionCompat.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Requests permanent focus on the music stream with this service as the change listener;
     * play() returns without doing anything when the request is not granted.
     */
    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Request audio focus for playback, this registers the afChangeListener
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, // Use the music stream.
                AudioManager.AUDIOFOCUS_GAIN); // Request permanent focus.

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @SuppressLint("ServiceCast")
    private void buildNotification(boolean isPlayAudio, NotificationCompat.Action action, ChannelEntity mChannel, Bitmap bm) {
        // Posts the player notification: a content intent opening MainActivity, a delete intent
        // sending ACTION_STOP back to this service, and four actions in the order previous,
        // play-or-pause, next, stop.
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                notificationIntent, 0);

        // Create a new Notification
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On Android O and later the channel must exist before notify, and notificationManager
        // must be assigned first because createNotificationChannel uses it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        Intent intent = new Intent(getApplicationContext(), BackgroundAudioService.class);
        intent.setAction(ACTION_STOP);
        // Swiping the notification away fires this intent, which handleControllerIntent treats
        // like the Stop button.
        PendingIntent deleteIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);

        NotificationCompat.Builder builder;
        // The two builders differ only in setOngoing(true): while playing the notification cannot
        // be swiped away, while paused it can, and a swipe then fires deleteIntent.
        if(isPlayAudio) {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_image_audiotrack)
                    .setLargeIcon(bm)

                    .setContentTitle(mChannel != null ? mChannel.getSymbol() : "")
                    .setContentText(mChannel != null ? mChannel.getDescription() : "")

                    .setDeleteIntent(deleteIntent)
                    .setContentIntent(contentIntent)
                    .setChannelId(CHANNEL_ID)

                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)

                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setOngoing(true)

                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1, 2)
                            .setMediaSession(mMediaSessionCompat.getSessionToken())
                    );

        } else {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_image_audiotrack)
                    .setLargeIcon(bm)

                    .setContentTitle(mChannel != null ? mChannel.getSymbol() : "")
                    .setContentText(mChannel != null ? mChannel.getDescription() : "")

                    .setDeleteIntent(deleteIntent)
                    .setContentIntent(contentIntent)
                    .setChannelId(CHANNEL_ID)

                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)

                    .setColor(getResources().getColor(R.color.colorPrimary))

                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1, 2)
                            .setMediaSession(mMediaSessionCompat.getSessionToken())
                    );
        }

        // Add some playback controls, each with an icon, a title and an ACTION constant
        builder.addAction(generateAction(R.drawable.ic_skip_previous_white_24dp, "Previous", ACTION_PREVIOUS));
        // The caller's play or pause action sits at index 1, so compact view indices 0, 1, 2 show
        // previous, play-or-pause and next, leaving Stop for the expanded view.
        builder.addAction(action);
        builder.addAction( generateAction(R.drawable.ic_skip_next_white_24dp, "Next", ACTION_NEXT));
        builder.addAction(generateAction(R.drawable.ic_stop_white_24dp, "Stop", ACTION_STOP));
        builder.setColor(getResources().getColor(R.color.colorPrimary));

        // A fixed id means each call replaces the previous player notification rather than adding
        // another.
        notificationManager.notify(Const.Common.NOTIFICATION_ID, builder.build());
    }

    /**
     * Creates the channel once with low importance and no badge; getNotificationChannel returns
     * null until it has been created.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(CHANNEL_ID, "PlayerWidget", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Every button shares request code 1, but the intents differ by action, so each action gets
     * its own PendingIntent instead of replacing another button's.
     */
    private NotificationCompat.Action generateAction(int icon, String title, String intentAction) {
        Intent intent = new Intent(getApplicationContext(), BackgroundAudioService.class);
        intent.setAction(intentAction);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    /**
     * Uses the same fixed id as buildNotification, so it removes the player notification whichever
     * state it shows; playback is not affected.
     */
    public void cancelNotification() {
        // Remove the player notification
        NotificationManagerCompat.from(this)
                .cancel(null, Const.Common.NOTIFICATION_ID);
    }

    /**
     * Loads the channel icon with Glide and posts the notification from the listener: the loaded
     * bitmap on success, or the default image CommonUtils picks for the channel on failure.
     * submit() starts the load without a view target, and returning false leaves Glide's normal
     * result handling in place.
     */
    public void createNotification(boolean isPlayAudio, NotificationCompat.Action action, ChannelEntity mChannel) {
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(CommonUtils.getUrlIconChannels(mChannel != null ? mChannel.getIconName() : ""))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Bitmap bm = BitmapFactory.decodeResource(getApplicationContext().getResources(), CommonUtils.getDefaultImageError(getApplicationContext(), mChannel));
                        buildNotification(isPlayAudio, action, mChannel, bm);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        buildNotification(isPlayAudio, action, mChannel, resource);
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Same Glide flow as createNotification, but the bitmap goes to updateMediaMetadata, which in
     * turn reposts the playing notification.
     */
    private void buildMediaSessions(ChannelEntity mChannel) {
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(CommonUtils.getUrlIconChannels(mChannel != null ? mChannel.getIconName() : ""))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Bitmap bm = BitmapFactory.decodeResource(getApplicationContext().getResources(), CommonUtils.getDefaultImageError(getApplicationContext(), mChannel));
                        updateMediaMetadata(mChannel, bm);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        updateMediaMetadata(mChannel, resource);
                        return false;
                    }
                })
                .submit();
    }

    /* --------------- End Media Session ------------- */

    public MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int whatInfo, int extra)

        {
            // Info events are only logged; returning false reports them as not handled.
            MyLogger.debug(TAG, "On Info: " + whatInfo);
            return false;
        }
    };

    /**
     * Reports true to the loading indicator and shows MainFragment's connection error dialog when
     * that fragment exists. Returning true marks the error handled, so MediaPlayer does not go on
     * to call onCompletion, which would start the player again.
     */
    public MediaPlayer.OnErrorListener mOnErrorListener = (mp, what, extra) -> {
        MyLogger.debug(TAG, "onError: " + what);
        updateLoadingConnect(true);
        if (MainFragment.instance != null) {
            MainFragment.instance.showDialogChannelErrorConnect();
        }
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                handleExtras(extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                handleExtras(extra);
                break;
            default:
                handleExtras(extra);
                break;
        }
        return true;
    };

    private void handleExtras(int extra) {

    }

    /**
     * Creates a MediaPlayer and, through reflection on hidden framework classes, builds a
     * SubtitleController with a fresh Handler and sets it as the player's subtitle anchor. When a
     * class, field or method is missing or the handler field cannot be set, the exception is
     * caught and the plain player is still returned.
     */
    private MediaPlayer getMediaPlayer(Context context) {
        MediaPlayer localMediaPlayer = new MediaPlayer();
        try {
            Class mediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class subtitleController = Class.forName("android.media.SubtitleController");
            Class anchor = Class.forName("android.media.SubtitleController$Anchor");
            Class listener = Class.forName("android.media.SubtitleController$Listener");
            Constructor constructor = subtitleController.getConstructor(new Class[]{Context.class, mediaTimeProvider, listener});
            Object subtitleInstance = constructor.newInstance(new Object[]{context, null, null});
            Field handlerField = subtitleController.getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            try {
                handlerField.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                return localMediaPlayer;
            } finally {
                // Accessibility is reset in finally, including on the early return above.
                handlerField.setAccessible(false);
            }

            Method setSubtitleAnchorMethod = localMediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleController, anchor);
            setSubtitleAnchorMethod.invoke(localMediaPlayer, subtitleInstance, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMediaPlayer;

    }

    public void initializeMediaPlayer() {
        // Called from onCreate, before the media session is created.
        mediaPlayer = getMediaPlayer(getApplicationContext());
    }

    /**
     * Pauses then releases; afterwards the player cannot be used until initializeMediaPlayer
     * creates a new one, and exceptions from a player in the wrong state are only logged.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a full close: removes the notification, stops a playing stream and marks the radio
     * paused in both fragments.
     */
    public void actionNotiClose() {
        cancelNotification();
        stop();
        updateUIClose();
    }

    /**
     * Returns the player to the idle state; it needs a new data source and a prepare before it can
     * play.
     */
    public void reset() {
        try {
            if (mediaPlayer != null) mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a playing player; a paused or preparing one is left as is, and exceptions, such
     * as from a released player, are logged.
     */
    public void stop() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the session active while advertising the paused state and swapping the notification to
     * a Play action, which also makes it dismissible.
     */
    public void pause() {
        mMediaSessionCompat.setActive(true);
        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
        updateUIPlayNotification(false);
        // A stream still preparing stays paused once prepared.
        isPlayAfterBuffering = false;

        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts without checking the player's state; an illegal state is only logged.
     */
    public void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as start().
     */
    public void resume() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and resets the player, then moves currentChannel one place back in channelList; it
     * prepares nothing itself, and updateUIPlay hands the new channel to MainFragment.playAudio.
     */
    public void previous() {
        mMediaSessionCompat.setActive(false);

        stop();
        mediaPlayer.reset();

        // Position is looked up again from currentChannel instead of trusting positionChannel.
        positionChannel = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);
        // Example with 5 channels: index 3 becomes 2, while index 0, a channel not found (-1) or
        // an out-of-range value wraps to 4; an empty list gives -1.
        if(positionChannel > 0 && positionChannel < channelList.size()) {
            positionChannel--;
        } else {
            // Return last position
            positionChannel = channelList.size() - 1;
        }

        currentChannel = ChannelsUtils.getChannelByPosition(positionChannel, channelList);
        // The UI is updated only when a channel exists at the new position.
        if(currentChannel != null) {
            updateUIPlay(true);
        }
    }

    /**
     * Mirrors previous(): stops and resets the player, steps forward with wrap-around and hands
     * the new channel to the UI.
     */
    public void next() {
        mMediaSessionCompat.setActive(false);

        stop();
        mediaPlayer.reset();

        // A channel not found gives -1, which the check below sends to index 0; an empty list also
        // ends at 0.
        positionChannel = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);
        // A found index moves forward by one and the last one wraps. With 5 channels, 2 becomes 3
        // and 4 becomes 0.
        if(positionChannel >= 0 && positionChannel < channelList.size() - 1) {
            positionChannel++;
        } else {
            // Return first position
            positionChannel = 0;
        }

        currentChannel = ChannelsUtils.getChannelByPosition(positionChannel, channelList);
        if(currentChannel != null) {
            updateUIPlay(true);
        }
    }

    /**
     * Reports false when the player is null or throws.
     */
    public boolean isPlaying() {
        boolean result = false;
        if (mediaPlayer != null) {
            try {
                result = mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Passes false to the loading indicator, loads artwork and metadata asynchronously, and
     * publishes the playing state again.
     */
    private void setUpPlay(ChannelEntity mChannel) {

        updateLoadingConnect(false);

        buildMediaSessions(mChannel);

        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * Entry point for playing a channel: needs granted audio focus, then sets session state and
     * notification before the stream is touched, so controls show playing while the stream
     * connects. With a null or empty URL nothing is prepared and the player keeps its current
     * state.
     */
    public void play(ChannelEntity mChannel, String pUrl) {
        if (!successfullyRetrievedAudioFocus()) {
            return;
        }

        mMediaSessionCompat.setActive(true);

        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
        updateUIPlayNotification(true);

        // Stored before setUpPlay, whose metadata callback reposts the notification for
        // currentChannel.
        currentChannel = mChannel;
        urlCurrent = pUrl;

        setUpPlay(mChannel);

        try {
            if (mediaPlayer != null && !TextUtils.isEmpty(urlCurrent)) {
                MyLogger.debug(TAG, "url => " + urlCurrent);
                path_audio = urlCurrent;
                buffer = 0;
                // reset() clears any previous stream so setDataSource is legal, and the listeners
                // are attached again for each new stream.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(path_audio);
                // Đặt các sự kiên cho MediaPlayer
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(mOnErrorListener);
                mediaPlayer.setOnInfoListener(mOnInfoListener);

                // MediaPlayer sẽ bắt đầu kết nối đến streaming server
                mediaPlayer.prepareAsync();

                // Set once prepareAsync has been issued; onPrepared reads isPlayAfterBuffering
                // when preparation finishes.
                isBuffering = true;
                isPlayAfterBuffering = true; // Cần phát ngay khi mở
            }

        } catch (IllegalArgumentException argumentException) {
            // Setup failures are logged and the method returns normally.
            argumentException.printStackTrace();
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        } catch (IllegalStateException stateException) {
            stateException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Acts on notification button and delete intents: Play and Pause set the shared pause flag,
     * forward through MainFragment's transport controls when it exists and update the UI; Previous
     * and Next are only forwarded; Stop closes the notification only when MainFragment exists.
     */
    private void handleControllerIntent(Intent intent) {
        // Intents without an action, such as a plain service start, are ignored here.
        if(intent == null || intent.getAction() == null) return;
        String action = intent.getAction();
        if (action.equalsIgnoreCase(ACTION_PLAY)) {
            Const.PlayAudio.IS_PAUSE_RADIO = false;
            if (MainFragment.getInstance() != null) {
                MainFragment.getInstance().getTransportControls().play();
            }
            updateUIPlay(true);
        } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
            Const.PlayAudio.IS_PAUSE_RADIO = true;
            if (MainFragment.getInstance() != null) {
                MainFragment.getInstance().getTransportControls().pause();
            }
            updateUIPlay(false);
        } else if (action.equalsIgnoreCase(ACTION_PREVIOUS)) {
            if (MainFragment.getInstance() != null) {
                MainFragment.getInstance().getTransportControls().skipToPrevious();
            }
        } else if (action.equalsIgnoreCase(ACTION_NEXT)) {
            if (MainFragment.getInstance() != null) {
                MainFragment.getInstance().getTransportControls().skipToNext();
            }
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            // When user interact with notification
            if (MainFragment.getInstance() != null) {
                MainFragment.getInstance().getTransportControls().stop();
                actionNotiClose();
            }
        }
    }

    /**
     * Forwards the flag unchanged to PlayAudioFragment's showLoadingConnect when that fragment
     * exists.
     */
    private void updateLoadingConnect(boolean connected) {
        if (PlayAudioFragment.getInstance() != null) {
            if(connected) PlayAudioFragment.getInstance().showLoadingConnect(true);
            else PlayAudioFragment.getInstance().showLoadingConnect(false);
        }
    }

    /**
     * Marks the radio paused, refreshes both fragments and clears IS_CLICK_PLAY_PAUSE.
     */
    private void updateUIClose() {
        Const.PlayAudio.IS_PAUSE_RADIO = true;
        if (MainFragment.getInstance() != null) MainFragment.getInstance().updateBottomUIPlayer();
        if (PlayAudioFragment.getInstance() != null) PlayAudioFragment.getInstance().updateUIPlayAudio();
        Const.PlayAudio.IS_CLICK_PLAY_PAUSE = false;
    }

    /**
     * true hands currentChannel to MainFragment.playAudio and false calls pauseAudio;
     * PlayAudioFragment is refreshed in either case and IS_CLICK_PLAY_PAUSE is cleared afterwards.
     */
    private void updateUIPlay(boolean state) {
        if(state) {
            if (MainFragment.getInstance() != null)
                MainFragment.getInstance().playAudio(currentChannel);
        } else {
            if (MainFragment.getInstance() != null)
                MainFragment.getInstance().pauseAudio();
        }
        if (PlayAudioFragment.getInstance() != null) PlayAudioFragment.getInstance().updateUIPlayAudio();
        Const.PlayAudio.IS_CLICK_PLAY_PAUSE = false;
    }

    // Update the notification with a pause or play action for the current state
    private void updateUIPlayNotification(boolean isPlayAudio) {
        // true gives the Pause action and an ongoing notification, false the Play action and a
        // dismissible one; both use currentChannel as it is at the time of the call.
        if(isPlayAudio) {
            createNotification(true, generateAction(R.drawable.ic_pause_white_24dp, "Pause", ACTION_PAUSE), currentChannel);
        } else {
            createNotification(false, generateAction(R.drawable.ic_play_arrow_white_24dp, "Play", ACTION_PLAY), currentChannel);
        }
    }
    // ------------------------------- End Method play audio
}
