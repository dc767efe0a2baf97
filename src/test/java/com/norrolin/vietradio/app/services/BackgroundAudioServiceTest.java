package com.norrolin.vietradio.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;
import com.norrolin.vietradio.app.views.MainActivity;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import start.RadioStart;
import start.Screen;
import stubserver.StubServer;

/**
 * The MediaPlayer variant of the player service, answering a media browser that the running radio
 * app connects to it, on the stub server's radio channels and Robolectric's media player as the
 * host's player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundAudioServiceTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        Const.PlayAudio.IS_PAUSE_RADIO = true;
        server = StubServer.startAsProxy();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void browserPlaysPausesAndSkipsTheChannelListOnTheMediaPlayer() throws Exception {
        MainActivity activity = RadioStart.launch(3000);
        SharedPrefsUtils.getInstance().put("setting_auto_play", true);
        BackgroundAudioService service = Screen.bindable(BackgroundAudioService.class, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        List<ChannelEntity> channels = ChannelsUtils.getListCurrentChannelEntity();
        for (ChannelEntity channel : channels) {
            // the host's player opens each stream; the one the stub server leaves out fails at once
            MediaInfo info = new MediaInfo(3_600_000, 100);
            if (channel.getUrl0().endsWith("/voh-offline.mp3")) {
                info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(channel.getUrl0()), info);
            Screen.iconsLoaded(channel.getIconName());
        }

        // a browser in the app; its controller becomes the activity's and MainFragment's, as MainFragment sets its own
        MediaBrowserCompat browser = new MediaBrowserCompat(activity, new ComponentName(activity, BackgroundAudioService.class),
                new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        Screen.settle(500);
        assertTrue(browser.isConnected());
        MediaControllerCompat controller = new MediaControllerCompat(activity, browser.getSessionToken());
        MediaControllerCompat.setMediaController(activity, controller);
        MainFragment.getInstance().mMediaControllerCompat = controller;

        ChannelEntity vovGt = channels.get(1);
        Bundle extras = new Bundle();
        extras.putString("current_channel_url", vovGt.getUrl0());
        extras.putSerializable("current_channel", vovGt);
        extras.putSerializable("list_current_channel", (Serializable) channels);
        controller.sendCommand("play", extras, null);
        controller.getTransportControls().play();
        await(service, controller, State.STARTED, vovGt);

        controller.getTransportControls().pause();
        await(service, controller, State.PAUSED, vovGt);
        controller.getTransportControls().play();
        await(service, controller, State.STARTED, vovGt);

        controller.getTransportControls().skipToPrevious();
        await(service, controller, State.STARTED, channels.get(0));
        // previous from the first channel wraps to the last, whose stream fails: the error dialog
        controller.getTransportControls().skipToPrevious();
        await(service, controller, State.ERROR, channels.get(2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("  dialog: " + Screen.texts(dialog.getWindow().getDecorView()));
        dialog.dismiss();
        // next from the last channel wraps to the first
        controller.getTransportControls().skipToNext();
        await(service, controller, State.STARTED, channels.get(0));
        System.out.println("  screen: " + Screen.texts(activity.getWindow().getDecorView()));

        // as the device's player, the host's now throws on a call in a state that doesn't allow it
        shadowOf(service.mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
        // previous twice quickly: the second comes before the first one's stream is prepared
        controller.getTransportControls().skipToPrevious();
        controller.getTransportControls().skipToPrevious();
        await(service, controller, State.STARTED, channels.get(1));
        // a call comes while the next stream connects: it starts neither during the call nor after it
        controller.getTransportControls().skipToPrevious();
        long end = System.currentTimeMillis() + 8000;
        while (shadowOf(service.mediaPlayer).getState() != State.PREPARING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(State.PREPARING, shadowOf(service.mediaPlayer).getState());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        await(service, controller, State.PREPARED, channels.get(0));
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Screen.settle(500);
        await(service, controller, State.PREPARED, channels.get(0));

        // the app's screens are gone, the service plays on: a stream that fails leaves it running
        MainFragment ui = MainFragment.instance;
        MainFragment.instance = null;
        ChannelEntity voh = channels.get(2);
        extras.putString("current_channel_url", voh.getUrl0());
        extras.putSerializable("current_channel", voh);
        controller.sendCommand("play", extras, null);
        Screen.settleUntil(() -> shadowOf(service.mediaPlayer).getState() == State.ERROR);
        assertEquals(State.ERROR, shadowOf(service.mediaPlayer).getState());
        MainFragment.instance = ui;
    }

    /**
     * Waits until the host's player is in state on the channel's stream and the notification shows
     * the channel; then the session and the notification's second action follow a played or paused
     * stream, and a failed one shows the error dialog. Prints what came back.
     */
    private static void await(BackgroundAudioService service, MediaControllerCompat controller, State state, ChannelEntity channel) {
        ShadowMediaPlayer player = shadowOf(service.mediaPlayer);
        boolean paused = state != State.STARTED;
        long end = System.currentTimeMillis() + 8000;
        while (!(player.getState() == state && DataSource.toDataSource(channel.getUrl0()).equals(player.getDataSource())
                && channel.getSymbol().equals(title(service))
                && (state == State.ERROR ? ShadowDialog.getLatestDialog() instanceof AlertDialog
                        : controller.getPlaybackState().getState() == (paused ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING)
                        && actions(service).get(1).equals(paused ? "Play" : "Pause")))) {
            assertTrue("timed out: " + player.getState() + " " + title(service) + " " + actions(service), System.currentTimeMillis() < end);
            Screen.settle(50);
        }
        assertEquals(state == State.STARTED, service.mediaPlayer.isPlaying());
        System.out.println("  " + state + " " + channel.getUrl0() + ", session " + controller.getPlaybackState().getState()
                + ", notification " + title(service) + " / " + notification(service).extras.getCharSequence(Notification.EXTRA_TEXT) + " " + actions(service));
    }

    private static Notification notification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(Const.Common.NOTIFICATION_ID);
    }

    private static String title(Context context) {
        return notification(context) == null ? null : String.valueOf(notification(context).extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static List<String> actions(Context context) {
        List<String> titles = new ArrayList<>(Arrays.asList("", ""));
        if (notification(context) != null) {
            titles.clear();
            for (Notification.Action action : notification(context).actions) {
                titles.add(action.title.toString());
            }
        }
        return titles;
    }
}
