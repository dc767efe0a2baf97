/*
 * Runs radio playback as a background media browser service. An ExoPlayer instance plays a stream
 * URL, a media session exposes transport controls, and a media-style notification mirrors the play
 * or pause state. Commands arrive by three routes: session callbacks (including a custom "play"
 * command that carries the URL, channel and channel list), notification button intents delivered
 * to onStartCommand, and audio focus changes. Each route ends in play, pause, stop, previous or
 * next. These share currentChannel, urlCurrent, channelList and positionChannel, and they reach
 * the UI through static fragment instances and the Const.PlayAudio flags.
 */
package com.norrolin.vietradio.app.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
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
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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
import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.utils.MyLogger;

/**
 * The service is its own audio focus listener. It is also the event listener for HLS sources and
 * their bandwidth meters, but those two listener interfaces are implemented with empty bodies.
 */
public class Exoplayer2AudioService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener, MediaSourceEventListener, BandwidthMeter.EventListener {

    public String TAG = Exoplayer2AudioService.class.getSimpleName();
    public String ApplicationName = "ExoPlayer2";
    /**
     * Replaced as a whole by each "play" session command. It becomes null when that command's
     * extras lack "list_current_channel".
     */
    public List<ChannelEntity> channelList = new ArrayList<>();
    /**
     * Holds -1 until a "play" command locates the channel in the list. previous() and next() look
     * the index up again from currentChannel before stepping.
     */
    public int positionChannel = -1;
    public boolean isShuffle;
    public boolean isRepeat;
    public boolean isPush;

    /**
     * Holds one player for the service's whole life: onCreate creates it and onDestroy releases
     * it. Each playAudio call prepares it again with a new source instead of creating a new
     * player.
     */
    public SimpleExoPlayer mSimpleExoPlayer;
    public ChannelEntity currentChannel;
    /**
     * Holds the URL last passed to play(), so that onPlay can restart the same stream without
     * extras.
     */
    public String urlCurrent;
    public Intent intent;
    public BandwidthMeter bandwidthMeter;
    public TrackSelector trackSelector;
    public TrackSelection.Factory trackSelectionFactory;
    public DefaultLoadControl loadControl;
    public DefaultAllocator defaultAllocator;
    public RtmpDataSourceFactory rtmpDataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    /**
     * Names the notification channel that createNotificationChannel registers on API 26 and later.
     * buildNotification posts to it.
     */
    public static final String CHANNEL_ID = "viet_radio_channel_id";
    /**
     * These action strings go into the notification's service intents, and handleControllerIntent
     * matches them ignoring case.
     */
    public static final String ACTION_PREVIOUS = "action_previous";
    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_NEXT = "action_next";
    public static final String ACTION_STOP = "action_stop";
    public NotificationManager notificationManager;
    public MediaSessionCompat mMediaSessionCompat;


    // life cycle
    @Override
    public void onCreate() {
        // The player is built before the session. A RemoteException from session setup is only
        // logged, so the service keeps running in that case.
        super.onCreate();
        initializeExoplayer();
        try {
            initMediaSession();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void initMediaSession() throws RemoteException {
        // The session is bound to the library's MediaButtonReceiver. Hardware media keys therefore
        // arrive as ACTION_MEDIA_BUTTON intents, which onStartCommand passes on to the session.
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        mMediaSessionCompat = new MediaSessionCompat(getApplicationContext(), "Tag", mediaButtonReceiver, null);
        mMediaSessionCompat.setCallback(mMediaSessionCallback);
        mMediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Request code 0 and flags 0 give a broadcast PendingIntent that the session uses to
        // deliver media button events after the app is no longer in front.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mMediaSessionCompat.setMediaButtonReceiver(pendingIntent);
        // Publishes the token so that MediaBrowser clients that connect can build a controller for
        // this session.
        setSessionToken(mMediaSessionCompat.getSessionToken());
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Only this app's own package gets a root. Any other caller receives null, which refuses
        // its connection.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sending null means the browse tree is empty: clients can control playback but cannot
        // list channels through the service.
        result.sendResult(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.d(TAG, "onDestroy");
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        // Audio focus is abandoned first. The player is then paused if it is actually playing,
        // then released, and only after that are the session and the notification torn down. An
        // exception from the player is logged without stopping the remaining cleanup.
        try {
            if(isPlaying()) {
                stop();
            }
            release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so it is reached even when stopping or releasing the player
        // throws.
        mMediaSessionCompat.release();
        cancelNotification();
    }

    /**
     * Cancels by the same ID that buildNotification uses with notify, and with a null tag, so it
     * removes exactly the player notification.
     */
    public void cancelNotification() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.cancel(null, Const.Common.NOTIFICATION_ID);
    }

    /**
     * Builds the player once, with adaptive track selection, a custom load control and the RTMP
     * and extractor factories that playAudio reuses for each stream.
     */
    public void initializeExoplayer() {

        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        // With trimOnReset set to true, memory is trimmed whenever the allocator is reset. Buffers
        // are handed out in 64 KiB segments.
        defaultAllocator = new DefaultAllocator(true, 65536);
        // In order, the arguments are: minimum buffer 1000 ms, maximum buffer 3000 ms, 1000 ms
        // buffered before playback starts, 1000 ms again after a rebuffer, no byte target (-1),
        // and time thresholds taking priority over size. Playback therefore starts after about one
        // second of stream data.
        loadControl = new DefaultLoadControl(
                defaultAllocator,
                1000,
                3000,
                1000,
                1000,
                -1,
                true
        );
        // Shared by every RTMP source that playAudio builds, together with extractorsFactory.
        rtmpDataSourceFactory = new RtmpDataSourceFactory();
        extractorsFactory = new DefaultExtractorsFactory();
        // The track selector and the load control go into the player, and the adaptive selection
        // reads the shared bandwidthMeter.
        mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector, loadControl);
        // Registers the anonymous listener defined further down. Its state and error callbacks
        // drive the connecting indicator and the error dialog.
        mSimpleExoPlayer.addListener(exoPlayerEventListener);
    }

    /**
     * First handles the notification actions, then lets MediaButtonReceiver turn an
     * ACTION_MEDIA_BUTTON intent into a session callback. An intent that is neither kind passes
     * through both steps with no effect.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleControllerIntent(intent);
        MediaButtonReceiver.handleIntent(mMediaSessionCompat, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Does nothing for a null intent or a missing action. Each action is forwarded to
     * MainFragment's transport controls when that fragment exists. Play and pause also set
     * IS_PAUSE_RADIO and refresh the UI, even without the fragment.
     */
    private void handleControllerIntent(final Intent intent) {
        if(intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // For example, tapping Pause in the notification sends ACTION_PAUSE. That sets
            // IS_PAUSE_RADIO to true, asks the controls to pause, and refreshes MainFragment and
            // PlayAudioFragment to the paused look.
            if(action.equalsIgnoreCase(ACTION_PLAY)) {
                Const.PlayAudio.IS_PAUSE_RADIO = false;
                if(MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().play();
                }
                updateUIPlay(true);
            } else if(action.equalsIgnoreCase(ACTION_PAUSE)) {
                Const.PlayAudio.IS_PAUSE_RADIO = true;
                if(MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().pause();
                }
                updateUIPlay(false);
            } else if(action.equalsIgnoreCase(ACTION_PREVIOUS)) {
                if(MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().skipToPrevious();
                }
            } else if(action.equalsIgnoreCase(ACTION_NEXT)) {
                if(MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().skipToNext();
                }
            } else if(action.equalsIgnoreCase(ACTION_STOP)) {
                // Without a MainFragment instance, ACTION_STOP, which includes a swipe that
                // dismisses the paused notification, neither stops playback nor cancels the
                // notification.
                if(MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().stop();
                    actionNotiClose();
                }
            }
        }
    }

    /**
     * Session entry point for MediaController clients. The standard transport callbacks map onto
     * the service methods, and onCommand adds named string commands.
     */
    public MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onCommand(final String command, final Bundle extras, final ResultReceiver cb) {
            super.onCommand(command, extras, cb);
            // Matches command names ignoring case. "play" is the only command that reads extras.
            // "stop" is accepted but has an empty body.
            if (command.equalsIgnoreCase("play")) {
                // Each missing key leaves its field null. "play" without extras therefore calls
                // play(null, null), which still takes focus and updates the session, but skips
                // playAudio because the URL is empty.
                urlCurrent = extras != null && extras.containsKey("current_channel_url") ? extras.getString("current_channel_url") : null;
                currentChannel = extras != null && extras.containsKey("current_channel") ? (ChannelEntity) extras.getSerializable("current_channel") : null;
                channelList = extras != null && extras.containsKey("list_current_channel") ? (List<ChannelEntity>) extras.getSerializable("list_current_channel") : null;
                // The index is recomputed only when both a channel and a non-empty list arrived.
                // Otherwise positionChannel keeps its previous value.
                if(currentChannel != null && channelList != null && channelList.size() > 0) {
                    positionChannel = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);
                }
                play(currentChannel, urlCurrent);
            } else if (command.equalsIgnoreCase("pause")) {
                pause();
            } else if(command.equalsIgnoreCase("previous")) {
                previous();
            } else if(command.equalsIgnoreCase("next")) {
                next();
            } else if(command.equalsIgnoreCase("stop")) {

            } else if(command.equalsIgnoreCase("cancel_notification")) {
                cancelNotification();
            }
        }

        // Restarts the stream from the fields that the last play() stored, without new extras.
        @Override
        public void onPlay() {
            super.onPlay();
            play(currentChannel, urlCurrent);
        }

        @Override
        public void onPause() {
            super.onPause();
            pause();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            next();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            previous();
        }

        // Applies no seek to the player, which matches the unknown position published in the
        // playback state.
        @Override
        public void onSeekTo(long position) {
            super.onSeekTo(position);
        }

        // Routes through actionNotiClose: the notification is cancelled, playback is paused if it
        // is playing, and the UI is marked paused.
        @Override
        public void onStop() {
            super.onStop();
            actionNotiClose();
        }
    };

    /**
     * The playing state advertises PAUSE, and any other state advertises PLAY; both keep stop and
     * skip. The position is unknown, and speed 0 keeps controllers from advancing a position.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
        if( state == PlaybackStateCompat.STATE_PLAYING ) {
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        } else {
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        }
        playbackStateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0.0f);
        // Each call replaces the whole published state. play() and setUpPlay both publish PLAYING,
        // and pause() publishes PAUSED.
        mMediaSessionCompat.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Shows the connecting indicator, publishes metadata once the icon loads, and marks the
     * session playing.
     */
    private void setUpPlay(final ChannelEntity currentChannel) {
        updateLoadingConnect(false);
        // The metadata is published later, from Glide's callback. The state below is therefore set
        // PLAYING before the icon and title are known.
        buildMediaSessions(currentChannel);
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
    }

    // loads the channel icon and publishes it with the session metadata
    private void buildMediaSessions(final ChannelEntity mChannel) {
        // Loads the channel icon as a bitmap through Glide, using an empty icon name when the
        // channel is null. submit() starts the load without a view target, so only the listener
        // consumes the result.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(CommonUtils.getUrlIconChannels(mChannel != null ? mChannel.getIconName() : ""))
                .listener(new RequestListener<Bitmap>() {
                              @Override
                              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                  Resources mResources = getApplicationContext().getResources();
                                  int iconError  = CommonUtils.getDefaultImageError(getApplicationContext(), mChannel);
                                  Bitmap bitmapError = BitmapFactory.decodeResource(mResources, iconError);
                                  updateMediaMetadata(mChannel, bitmapError);
                                  // Returning false tells Glide the event was not consumed, so its
                                  // own handling continues after this listener.
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                  updateMediaMetadata(mChannel, resource);
                                  return false;
                              }
                          }
                )
                .submit();
    }

    public boolean isPlaying() {
        // This counts as playing only when the player is READY with playWhenReady set. While
        // buffering, idle or ended it is false, so stop() and the focus handlers leave the player
        // alone in those states.
        return null != mSimpleExoPlayer && mSimpleExoPlayer.getPlaybackState() == Player.STATE_READY && mSimpleExoPlayer.getPlayWhenReady();
    }

    /**
     * Holds the source most recently built by playAudio. It is replaced on every play.
     */
    public MediaSource mediaSource = null;

    /**
     * play() sets these after handing the URL to playAudio.
     */
    public boolean isBuffering = false;
    public boolean isPlayAfterBuffering = true;
    public boolean isResumeOnFocusGain;
    public int buffer;
    public String path_audio;
    public Handler handler = new Handler();

    /**
     * Without audio focus nothing changes: no session state, no notification, no stream. With
     * focus, it publishes PLAYING, posts the playing notification, stores the channel and URL, and
     * then starts loading the stream when a URL is present.
     */
    public void play(final ChannelEntity currentChannel, final String urlCurrent) {
        if( !successfullyRetrievedAudioFocus() ) {
            return;
        }
        // Activating the session lets media buttons and lock-screen controls reach it while audio
        // plays.
        mMediaSessionCompat.setActive(true);
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
        updateUIPlayNotification(true);
        this.currentChannel = currentChannel;
        this.urlCurrent = urlCurrent;
        setUpPlay(currentChannel);
        try {
            if (null != mSimpleExoPlayer && !TextUtils.isEmpty(urlCurrent)) {
                MyLogger.debug(TAG, "url => " + urlCurrent);
                // path_audio keeps the last URL actually sent to the player, and buffer is reset
                // to 0 for the new stream.
                path_audio = urlCurrent;
                buffer = 0;
                playAudio(urlCurrent);
                this.isBuffering = true;
                this.isPlayAfterBuffering = true;
            }
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * A delayed or failed request counts as failure. For example, during a phone call the request
     * fails and play() returns at once.
     */
    private boolean successfullyRetrievedAudioFocus() {
       AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
       // The service registers itself as the listener, so focus changes arrive at
       // onAudioFocusChange until onDestroy abandons focus.
       int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
       return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Chooses the source type from the URI's file extension using ExoPlayer's inference: a path
     * ending in ".mpd" builds DASH, one ending in ".m3u8" builds HLS, and everything else, such as
     * ".mp3" or an extension-less stream, goes to the progressive extractor source.
     */
    @NonNull
    private MediaSource getMediaSourceByContentType(Uri uri) {
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return buildDashMediaSource(uri);
            case C.TYPE_HLS:
                return buildHlsMediaSource(uri);
            default:
                return buildMediaSource(uri);
        }
    }

    public void playAudio(final String url) {
        // RTMP URLs are checked first because extension inference would treat them as progressive
        // HTTP. They use the RTMP data source with the shared extractors.
        if (isRtmpUrl(url)) {
            mediaSource = new ExtractorMediaSource.Factory(rtmpDataSourceFactory)
                    .setExtractorsFactory(extractorsFactory)
                    .createMediaSource(Uri.parse(url));
        } else {
            mediaSource = getMediaSourceByContentType(Uri.parse(url));
        }
        if (mediaSource != null) {
            // Preparing replaces whatever source the player had, so switching channels needs no
            // separate stop.
            mSimpleExoPlayer.prepare(mediaSource);
        }
        // With playWhenReady set, audio starts once the load control's 1000 ms threshold is
        // buffered.
        mSimpleExoPlayer.setPlayWhenReady(true); // Play now
        mSimpleExoPlayer.getPlaybackState();
    }

    public boolean isRtmpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.contains("rtmp://");
        }
        return false;
    }

    /**
     * Handles focus changes for the request made in successfullyRetrievedAudioFocus. Transient
     * losses remember whether to resume, while permanent loss does not set isResumeOnFocusGain.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Regaining focus resumes what a transient loss paused, with start() on the
            // already-prepared source instead of preparing it again.
            case (AudioManager.AUDIOFOCUS_GAIN):
                if (null != mSimpleExoPlayer && !isPlaying() && isResumeOnFocusGain) {
                    start();
                    if(MainFragment.getInstance() != null) {
                        MainFragment.getInstance().getTransportControls().play();
                    }
                    updateUIPlay(true);
                }
                isResumeOnFocusGain = false;
                break;
            // Permanent loss acts only while isPlaying() is true. It calls stop(), which leaves
            // the session state and the notification unchanged, then marks the UI paused.
            case (AudioManager.AUDIOFOCUS_LOSS):
                if (isPlaying()) {
                    stop();
                    Const.PlayAudio.IS_PAUSE_RADIO = true;
                    if(MainFragment.getInstance() != null) {
                        MainFragment.getInstance().getTransportControls().pause();
                    }
                    updateUIPlay(false);
                }
                break;
            // Pauses even when nothing was playing. isResumeOnFocusGain records the prior state,
            // so a later GAIN resumes only what this loss interrupted.
            case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT):
                //Pause the music. It’s common for an app to do this when playing navigation instructions from another app.
                isResumeOnFocusGain = isPlaying();
                pause();
                Const.PlayAudio.IS_PAUSE_RADIO = true;
                if(MainFragment.getInstance() != null) {
                    MainFragment.getInstance().getTransportControls().pause();
                }
                updateUIPlay(false);
                break;
            // Ducking is ignored, so volume stays at its normal level during such an interruption.
            case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK):
                // keep playing unchanged
                break;
            // Any other value at or below zero pauses if playing. Positive values not matched
            // above, such as transient gains, change nothing.
            default:
                if (focusChange <= 0 && isPlaying()) {
                    pause();
                    Const.PlayAudio.IS_PAUSE_RADIO = true;
                    if(MainFragment.getInstance() != null) {
                        MainFragment.getInstance().getTransportControls().pause();
                    }
                    updateUIPlay(false);
                }
                break;
        }
    }

    /**
     * Keeps the prepared source and only clears playWhenReady, so start() or resume() continue the
     * same stream. The session stays active, so media buttons can still resume.
     */
    public void pause() {
        // Publishes PAUSED and switches the notification to its non-ongoing form with a Play
        // button.
        mMediaSessionCompat.setActive(true);
        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
        updateUIPlayNotification(false);
        try {
            if (null != mSimpleExoPlayer) {
                mSimpleExoPlayer.setPlayWhenReady(false);
                mSimpleExoPlayer.getPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps one channel back with wrap-around. It does not call play() itself: it hands the new
     * channel to MainFragment through updateUIPlay(true).
     */
    public void previous() {
        // The session is deactivated and the player paused and rewound before the switch, so the
        // old stream stops while the next channel is chosen.
        mMediaSessionCompat.setActive(false);
        stop();
        reset();
        positionChannel = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);
        // With 5 channels, index 3 becomes 2. Index 0, or any index outside 1..4, wraps to 4.
        if(positionChannel > 0 && positionChannel < channelList.size()) {
            positionChannel -= 1;
        } else {
            positionChannel = channelList.size() - 1;
        }
        currentChannel = ChannelsUtils.getChannelByPosition(positionChannel, channelList);
        if (currentChannel != null) {
            updateUIPlay(true);
        }
    }

    /**
     * Steps one channel forward and wraps. With 5 channels, index 2 becomes 3 and index 4 becomes
     * 0. The UI is updated only when getChannelByPosition returns a channel.
     */
    public void next() {
        // Like previous(), this deactivates the session and pauses and rewinds the player before
        // choosing the channel.
        mMediaSessionCompat.setActive(false);
        stop();
        reset();
        positionChannel = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);
        if(positionChannel >= 0 && positionChannel < channelList.size() - 1) {
            positionChannel += 1;
        } else {
            positionChannel = 0;
        }
        currentChannel = ChannelsUtils.getChannelByPosition(positionChannel, channelList);
        if (currentChannel != null) {
            updateUIPlay(true);
        }
    }

    /**
     * After release the player instance cannot be used again. In the shown code, only onDestroy
     * calls this.
     */
    public void release() {
        try {
            if (null != mSimpleExoPlayer) {
                mSimpleExoPlayer.setPlayWhenReady(false);
                mSimpleExoPlayer.getPlaybackState();
                mSimpleExoPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewinds to position 0 and clears playWhenReady, leaving the current source prepared.
     */
    public void reset() {
        try {
            if (null != mSimpleExoPlayer) {
                mSimpleExoPlayer.seekTo(0);
                mSimpleExoPlayer.setPlayWhenReady(false);
                mSimpleExoPlayer.getPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears nothing and prepares nothing. It only sets playWhenReady on the already-prepared
     * source, exactly as start() does.
     */
    public void resume() {
        try {
            if (null != mSimpleExoPlayer) {
                mSimpleExoPlayer.setPlayWhenReady(true);
                mSimpleExoPlayer.getPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by onAudioFocusChange on focus gain. It changes neither the session state nor the
     * notification.
     */
    public void start() {
        try {
            if (null != mSimpleExoPlayer) {
                mSimpleExoPlayer.setPlayWhenReady(true);
                mSimpleExoPlayer.getPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike pause(), this updates neither the session state nor the notification.
     */
    public void stop() {
        try {
            if (isPlaying()) {
                mSimpleExoPlayer.setPlayWhenReady(false);
                mSimpleExoPlayer.getPlaybackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progressive source for plain HTTP, file and content URIs. The user agent is built from
     * ApplicationName and the app's version. The two nulls register no event handler or listener.
     */
    @NonNull
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri,
                new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), ApplicationName)),
                new DefaultExtractorsFactory(), null, null);
    }

    /**
     * Each HLS source gets its own bandwidth meter. That meter reports to this service's
     * onBandwidthSample, and the source reports load events to this service's
     * MediaSourceEventListener methods.
     */
    private MediaSource buildHlsMediaSource(Uri uri) {
        // The Handler binds to the looper of the calling thread, and both event streams are posted
        // on it.
        Handler mainHandler = new Handler();
        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder().setEventListener(mainHandler, this).build();

// Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), ApplicationName), bandwidthMeter);
        // The 5 is the minimum retry count for failed HLS loads before an error is reported.
        return new HlsMediaSource(uri, dataSourceFactory, 5, mainHandler, this);
    }

    private MediaSource buildDashMediaSource(Uri uri) {
        DefaultHttpDataSourceFactory manifestDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(getApplicationContext(), ApplicationName));
        DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(manifestDataSourceFactory);
        // The same HTTP factory loads both the manifest and the media chunks. No event handler or
        // listener is attached.
        return new DashMediaSource(uri, manifestDataSourceFactory, dashChunkSourceFactory, null, null);
    }

    /**
     * These MediaSourceEventListener callbacks receive HLS load events through buildHlsMediaSource
     * but take no action.
     */
    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    /**
     * Receives samples from the HLS bandwidth meters. The values are not used.
     */
    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {

    }

    /**
     * Player callbacks. Only state changes and errors have effects, and both call
     * updateLoadingConnect(true).
     */
    public Player.EventListener exoPlayerEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        // Every state change, READY included, hides the connecting indicator that setUpPlay shows.
        // ENDED rewinds to 0, and since playWhenReady is still set the stream starts over.
        // IDLE follows a playback error, whose dialog onPlayerError shows.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateLoadingConnect(true);
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_ENDED:
                    mSimpleExoPlayer.seekTo(0);
                    break;
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_READY:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        // On any playback error, MainFragment's connection error dialog is shown when that
        // fragment exists. The player is not retried here.
        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            updateLoadingConnect(true);
            if (MainFragment.instance != null) {
                MainFragment.instance.showDialogChannelErrorConnect();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    /**
     * Passes the flag straight to PlayAudioFragment.showLoadingConnect. It is a no-op when that
     * fragment has no instance.
     */
    private void updateLoadingConnect(final boolean connected) {
        if (PlayAudioFragment.getInstance() != null) {
            if (connected) {
                PlayAudioFragment.getInstance().showLoadingConnect(true);
            } else {
                PlayAudioFragment.getInstance().showLoadingConnect(false);
            }
        }
    }

    /**
     * Leaves the UI in the paused look after a close: IS_PAUSE_RADIO is set to true before the
     * fragments refresh, so they read the new value.
     */
    private void updateUIClose() {
        Const.PlayAudio.IS_PAUSE_RADIO = true;
        // update bottom ui player
        if(MainFragment.getInstance() != null) {
            MainFragment.getInstance().updateBottomUIPlayer();
        }
        // update play audio
        if (PlayAudioFragment.getInstance() != null) {
            PlayAudioFragment.getInstance().updateUIPlayAudio();
        }
        Const.PlayAudio.IS_CLICK_PLAY_PAUSE = false;
    }

    /**
     * For true, MainFragment.playAudio receives the currentChannel field, so previous() and next()
     * must assign it before calling this. IS_CLICK_PLAY_PAUSE is reset to false in both cases.
     */
    private void updateUIPlay(final boolean isPlaying) {
        if(isPlaying) {
            // update bottom ui player
            if(MainFragment.getInstance() != null) {
                MainFragment.getInstance().playAudio(currentChannel);
            }
        } else {
            if (MainFragment.getInstance() != null) {
                MainFragment.getInstance().pauseAudio();
            }
        }
        // update play audio
        if (PlayAudioFragment.getInstance() != null) {
            PlayAudioFragment.getInstance().updateUIPlayAudio();
        }
        Const.PlayAudio.IS_CLICK_PLAY_PAUSE = false;
    }

    /**
     * The button shows the opposite of the current state: a playing notification offers Pause and
     * sends ACTION_PAUSE, and a paused one offers Play and sends ACTION_PLAY.
     */
    private void updateUIPlayNotification(boolean isPlay) {
        if(isPlay) {
            // create
            createNotification(true, generateAction(R.drawable.ic_pause_white_24dp, "Pause", ACTION_PAUSE), currentChannel);
        } else {
            createNotification(false, generateAction(R.drawable.ic_play_arrow_white_24dp, "Play", ACTION_PLAY), currentChannel);
        }
    }

    // notification
    public void createNotification(boolean isPlayAudio, NotificationCompat.Action action, ChannelEntity mChannel) {
        // Posting is asynchronous: the notification appears only after Glide delivers the channel
        // icon, or the default error image if the load fails.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(CommonUtils.getUrlIconChannels(mChannel != null ? mChannel.getIconName() : ""))
                .listener(new RequestListener<Bitmap>() {
                              @Override
                              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                  Resources mResources = getApplicationContext().getResources();
                                  int iconError  = CommonUtils.getDefaultImageError(getApplicationContext(), mChannel);
                                  Bitmap bitmapError = BitmapFactory.decodeResource(mResources, iconError);
                                  buildNotification(isPlayAudio, action, mChannel, bitmapError);
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                  buildNotification(isPlayAudio, action, mChannel, resource);
                                  return false;
                              }
                          }
                )
                .submit();
    }

    /**
     * Builds and posts the player notification. Only the playing form is ongoing, so a paused
     * notification can be swiped away, and its delete intent then sends ACTION_STOP to this
     * service.
     */
    @SuppressLint("ServiceCast")
    private void buildNotification(boolean isPlayAudio, NotificationCompat.Action action, ChannelEntity mChannel, Bitmap icon) {
        Intent mIntentNoti = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification body opens MainActivity.
        PendingIntent mSendIntentNoti = PendingIntent.getActivity(getApplicationContext(), 0, mIntentNoti, 0);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // close notification
        Intent mIntentCloseNoti = new Intent(getApplicationContext(), Exoplayer2AudioService.class);
        mIntentCloseNoti.setAction(ACTION_STOP);
        // Shares request code 1 with generateAction's intents. They stay separate PendingIntents
        // because their actions differ.
        PendingIntent mPendingIntentCloseNoti = PendingIntent.getService(getApplicationContext(), 1, mIntentCloseNoti, 0);

        NotificationCompat.Builder mNotificationBuilder;
        // The two builders differ only in setOngoing(true).
        if( isPlayAudio ) {
            mNotificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_image_audiotrack)
                    .setLargeIcon(icon)
                    .setContentTitle(mChannel != null ? mChannel.getSymbol() : "")
                    .setContentText(mChannel != null ? mChannel.getDescription() : "")
                    .setDeleteIntent(mPendingIntentCloseNoti)
                    .setContentIntent(mSendIntentNoti)
                    .setChannelId(CHANNEL_ID)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setOngoing(true)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1, 2)
                            .setMediaSession(mMediaSessionCompat.getSessionToken()));
        } else {
            mNotificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_image_audiotrack)
                    .setLargeIcon(icon)
                    .setContentTitle(mChannel != null ? mChannel.getSymbol() : "")
                    .setContentText(mChannel != null ? mChannel.getDescription() : "")
                    .setDeleteIntent(mPendingIntentCloseNoti)
                    .setContentIntent(mSendIntentNoti)
                    .setChannelId(CHANNEL_ID)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(0, 1, 2)
                            .setMediaSession(mMediaSessionCompat.getSessionToken()));
        }

        // control
        mNotificationBuilder.addAction(generateAction(R.drawable.ic_skip_previous_white_24dp, "Previous", ACTION_PREVIOUS));
        // The order of addAction calls sets the indices 0, 1, 2 used in
        // setShowActionsInCompactView: Previous, Play or Pause, and Next. Stop is index 3 and
        // appears only in the expanded view. Reordering these changes which buttons the compact
        // view shows.
        mNotificationBuilder.addAction(action);
        mNotificationBuilder.addAction(generateAction(R.drawable.ic_skip_next_white_24dp, "Next", ACTION_NEXT));
        mNotificationBuilder.addAction(generateAction(R.drawable.ic_stop_white_24dp, "Stop", ACTION_STOP));

        mNotificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        // The fixed ID makes each post replace the previous player notification instead of adding
        // another one.
        notificationManager.notify(Const.Common.NOTIFICATION_ID, mNotificationBuilder.build());
    }

    /**
     * Creates the channel only if it is not already registered, so repeated notifications reuse
     * it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            // Low importance posts without sound, and the launcher badge is disabled on the next
            // line.
            channel = new NotificationChannel(CHANNEL_ID, "PlayerWidget", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Each action starts this service with the given action string, and onStartCommand routes that
     * action through handleControllerIntent.
     */
    private NotificationCompat.Action generateAction(int icon, String title, String intentAction) {
        Intent mIntentAction = new Intent(getApplicationContext(), Exoplayer2AudioService.class);
        mIntentAction.setAction(intentAction);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, mIntentAction, 0);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    /**
     * Cancelling comes first, so the notification disappears even when stop() does nothing because
     * the player is not in the playing state.
     */
    public void actionNotiClose() {
        cancelNotification();
        stop();
        updateUIClose();
    }

    /**
     * Publishes the channel's title, description and icon to the session. It is called from the
     * Glide callbacks in buildMediaSessions with either the remote icon or the error image.
     */
    public void updateMediaMetadata(ChannelEntity mChannel, Bitmap bitmap) {
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();

        metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap);
        metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);
        // ART always gets the launcher icon. The channel bitmap goes only to the display icon and
        // album art keys.
        metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, mChannel != null ? mChannel.getSymbol() : "");
        metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, mChannel != null ? mChannel.getDescription() : "");
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mChannel != null ? mChannel.getDescription() : "");
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "");
        metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mChannel != null ? mChannel.getSymbol() : "");
        // Each channel is described as track 1 of 1.
        metadata.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1);
        metadata.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1);

        mMediaSessionCompat.setMetadata(metadata.build());
        // Posts the playing notification again, so after each setUpPlay the notification is built
        // twice: once from play() and once here with the loaded icon.
        updateUIPlayNotification(true);
    }
}
