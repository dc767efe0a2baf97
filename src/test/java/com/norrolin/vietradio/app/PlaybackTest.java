/*
 * Drives the radio app's playback end to end under Robolectric. start points HTTP at a stub
 * server, registers the player and countdown services as bindable, sets up MainActivity and waits
 * for the channel list and its icons. Each test taps on-screen controls and plays the system's
 * part itself, handing a notification button's saved intent to the service's onStartCommand. It
 * then waits through await for a state combining the service's player, the static pause flag, and
 * the notification's title and play/pause button. The service instance, activity and server are
 * fields shared by tests and helpers, and stop tears them down.
 */
package com.norrolin.vietradio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;
import com.norrolin.vietradio.app.services.CountDownPlayService;
import com.norrolin.vietradio.app.services.Exoplayer2AudioService;
import com.norrolin.vietradio.app.views.MainActivity;
import com.google.android.exoplayer2.Player;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import start.Screen;
import stubserver.StubServer;

/**
 * Playback jobs, on the radio app started as start.RadioStart starts it, with the stub server's
 * channels and streams: the user taps the screen, the system's part (the notification's buttons
 * starting the player service) is done here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {
    /**
     * Channel names as the stub server's list shows them. They serve both as the text tapped in
     * the list and as the expected notification title.
     */
    private static final String VOV1 = "VOV1 Thời sự";
    private static final String VOV_GT = "VOV Giao thông Hà Nội";
    private static final String VOH = "VOH Sài Gòn";

    private StubServer server;
    private Exoplayer2AudioService player;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // a new process: nothing plays yet
        Const.PlayAudio.IS_PAUSE_RADIO = true;
        server = StubServer.startAsProxy();
        Screen.mediaSessions();
        // The returned object is the service instance the activity binds to. The tests read its
        // player and call its methods directly.
        player = Screen.bindable(Exoplayer2AudioService.class, MediaBrowserServiceCompat.SERVICE_INTERFACE);
        Screen.bindable(CountDownPlayService.class, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Gives the channel list time to arrive from the stub server before any tap.
        Screen.settle(3000);
        Screen.iconsLoaded("vov1.png", "vovgt.png", "voh.png");
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void tapPlaysInFullPlayerNotificationAndMiniPlayerEachPauseAndPlay() throws Exception {
        tapChannel(VOV_GT);
        awaitPlaying(VOV_GT);
        // A channel with one source plays straight away from its stream URL.
        assertEquals("http://streams.example/vovgt.mp3", player.urlCurrent);
        assertTrue(texts().containsAll(Arrays.asList(VOV_GT, "Danh sách kênh")));
        // The notification's buttons in order. Index 1 is the play/pause toggle that awaitPlaying
        // and awaitPaused read.
        assertEquals(Arrays.asList("Previous", "Pause", "Next", "Stop"), actions());
        Screen.show(activity, "playback-player");
        System.out.println("  notification: " + notificationTitle() + " / "
                + notification().extras.getCharSequence(Notification.EXTRA_TEXT) + " " + actions());

        // The full player's button toggles the same service that the notification controls.
        activity.findViewById(R.id.iv_start_pause).performClick();
        awaitPaused(VOV_GT);
        // a pause while the stream still connects holds once it is connected
        activity.findViewById(R.id.iv_start_pause).performClick();
        // Runs the main looper one task at a time, at most 100 tasks, so it stops while the new
        // stream is still buffering. A settle could run on until the stream is ready.
        for (int task = 0; task < 100 && player.mSimpleExoPlayer.getPlaybackState() != Player.STATE_BUFFERING; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(Player.STATE_BUFFERING, player.mSimpleExoPlayer.getPlaybackState());
        activity.findViewById(R.id.iv_start_pause).performClick();
        // Once the stream becomes ready, the pause sent during buffering must still hold.
        await(() -> player.mSimpleExoPlayer.getPlaybackState() == Player.STATE_READY);
        awaitPaused(VOV_GT);
        activity.findViewById(R.id.iv_start_pause).performClick();
        awaitPlaying(VOV_GT);

        // Pause and Play are the same action slot, whose title changes with the state.
        tapNotification("Pause");
        awaitPaused(VOV_GT);
        tapNotification("Play");
        awaitPlaying(VOV_GT);

        // Back on the main screen, the mini player's button controls the same playback.
        activity.findViewById(R.id.iv_btn_back).performClick();
        Screen.settle(500);
        assertTrue(texts().containsAll(Arrays.asList(VOV_GT, "Giao thông đô thị")));
        activity.findViewById(R.id.iv_audio_start_pause).performClick();
        awaitPaused(VOV_GT);
        activity.findViewById(R.id.iv_audio_start_pause).performClick();
        awaitPlaying(VOV_GT);

        // a call pauses and its end resumes; after the user's own pause its end leaves it paused
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        awaitPaused(VOV_GT);
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        awaitPlaying(VOV_GT);
        activity.findViewById(R.id.iv_audio_start_pause).performClick();
        awaitPaused(VOV_GT);
        // After the user's own pause, a transient loss followed by a gain must not resume. The
        // settle gives any resume time to happen before the check.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        Screen.settle(500);
        awaitPaused(VOV_GT);
    }

    @Test
    public void aScreenWhoseMediaBrowserIsNotConnectedYetTakesTapsOnItsMiniPlayer() throws Exception {
        tapChannel(VOV_GT);
        awaitPlaying(VOV_GT);
        // a second screen while the service plays, whose media browser has not connected yet
        shadowOf(activity.getApplication()).declareComponentUnbindable(new ComponentName(activity, Exoplayer2AudioService.class));
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.settle(1000);
        View button = second.findViewById(R.id.iv_audio_start_pause);
        button.performClick();
        // The pause tap sets the static flag even though no browser is connected to pass it on.
        assertTrue(Const.PlayAudio.IS_PAUSE_RADIO);
        button.performClick();
        Screen.settle(300);
        assertTrue("the play tap that could not be sent leaves the button on play", Const.PlayAudio.IS_PAUSE_RADIO);
    }

    @Test
    public void nextPreviousAndTheCoverFlowSwitchChannelsOfTheList() throws Exception {
        // auto-play: a channel with two sources plays its first one without asking
        SharedPrefsUtils.getInstance().put("setting_auto_play", true);
        tapChannel(VOV1);
        awaitPlaying(VOV1);
        assertEquals("http://streams.example/vov1.mp3", player.urlCurrent);
        // The service's list keeps the server's order, which Next and Previous step through.
        List<String> list = symbols(player.channelList);
        assertEquals(Arrays.asList(VOV1, VOV_GT, VOH), list);
        tapNotification("Next");
        awaitPlaying(VOV_GT);
        tapNotification("Previous");
        awaitPlaying(VOV1);

        // previous from the first channel goes to the last one, next from the last to the first
        tapNotification("Previous");
        // Previous from VOV1, the first channel, wraps to VOH. VOH's stream cannot be opened, so
        // the wait is for its title and the error dialog rather than for playing.
        await(() -> VOH.equals(notificationTitle()) && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Closes the error dialog so it does not cover the screen for the steps that follow.
        dismissDialogs();
        tapNotification("Next");
        // Next from VOH, the last channel, wraps round to VOV1.
        awaitPlaying(VOV1);

        // the cover flow comes to rest on a cover, then one cover on plays the next channel
        FeatureCoverFlow coverFlow = activity.findViewById(R.id.coverflow);
        // Renders frames for 1.5 s so the cover flow's animation runs out. Dialogs that came up
        // meanwhile are closed.
        Screen.frames(activity, 1500);
        dismissDialogs();
        int before = coverFlow.getScrollPosition();
        coverFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Screen.frames(activity, 1500);
        int after = coverFlow.getScrollPosition();
        // Positions wrap with the list size: from position 2 of 3, one step right gives 0.
        assertEquals((before + 1) % list.size(), after);
        // The auto-play setting from the start of this test lets a two-source channel play without
        // the source sheet.
        awaitPlaying(list.get(after));
    }

    @Test
    public void streamThatCannotBeOpenedShowsOneErrorDialogAndTryAgainReplays() throws Exception {
        tapChannel(VOH);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Title, message and the two buttons, in the order they sit in the dialog's view tree.
        assertEquals(Arrays.asList("Viet Radio", "Không kết nối được kênh này. Vui lòng thử lại.", "Thử lại", "Hủy"), dialogTexts(dialog));
        // A failed open must leave exactly one error dialog showing.
        assertEquals(1, shownDialogs());
        // The player stays idle and keeps the URL that failed.
        assertEquals(Player.STATE_IDLE, player.mSimpleExoPlayer.getPlaybackState());
        assertEquals("http://streams.example/voh-offline.mp3", player.urlCurrent);

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click replays the same URL, which fails again and brings up a new dialog. The wait
        // therefore ends once the latest dialog is a different one.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        assertFalse(dialog.isShowing());
        // The first dialog is closed, and its replacement is the only one showing.
        assertEquals(1, shownDialogs());
        assertEquals("http://streams.example/voh-offline.mp3", player.urlCurrent);
    }

    @Test
    public void channelWithTwoSourcesAsksWhichOneToPlay() throws Exception {
        tapChannel(VOV1);
        Screen.settle(500);
        // A channel with two sources shows a sheet with one row per source and a close row, and
        // opens no URL before a choice.
        assertEquals(Arrays.asList("Nguồn 1", "Nguồn 2", "Đóng"), dialogTexts(ShadowDialog.getLatestDialog()));
        assertNull(player.urlCurrent);
        clickInDialog("Nguồn 2");
        awaitPlaying(VOV1);
        // The second row's choice plays the second stream URL.
        assertEquals("http://streams.example/vov1-hd.mp3", player.urlCurrent);

        activity.findViewById(R.id.iv_start_pause).performClick();
        awaitPaused(VOV1);
        // Playing again after a pause asks for the source again; the first row then plays the
        // first URL.
        activity.findViewById(R.id.iv_start_pause).performClick();
        Screen.settle(500);
        clickInDialog("Nguồn 1");
        awaitPlaying(VOV1);
        assertEquals("http://streams.example/vov1.mp3", player.urlCurrent);

        activity.findViewById(R.id.iv_start_pause).performClick();
        awaitPaused(VOV1);
        activity.findViewById(R.id.iv_start_pause).performClick();
        Screen.settle(500);
        // The sheet is kept so it can be checked after its close row is tapped. Closing it must
        // leave nothing playing.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickInDialog("Đóng");
        Screen.settle(500);
        assertFalse(sheet.isShowing());
        assertFalse(player.isPlaying());
    }

    @Test
    public void sleepTimerCountsDownOnThePlayerAndPausesAtZero() throws Exception {
        tapChannel(VOV_GT);
        awaitPlaying(VOV_GT);
        activity.findViewById(R.id.iv_timer).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        // The timer dialog opens at 0 hours and 1 minute. The texts are the title, hours, unit,
        // minutes, unit and the two buttons.
        assertEquals(Arrays.asList("Hẹn giờ tắt", "00", "Giờ", "01", "Phút", "Đóng", "Đồng ý"), dialogTexts(timer));
        // One step up on hours and one on minutes gives 1 h 2 min, and confirming starts the
        // countdown and closes the dialog.
        timer.findViewById(R.id.iv_hours_up).performClick();
        timer.findViewById(R.id.iv_minuter_up).performClick();
        timer.findViewById(R.id.btn_change).performClick();
        assertFalse(timer.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView countdown = activity.findViewById(R.id.time_countdown);
        // Two seconds into 1 h 2 min the display reads 01:01:58. The prefix 01:01:5 matches
        // whether 58 or 59 is shown.
        assertTrue(countdown.getText().toString().startsWith("01:01:5"));
        Screen.show(activity, "playback-sleep-timer");
        assertTrue(player.isPlaying());
        // 62 more minutes runs past the 1 h 2 min mark, so the timer has reached zero and paused
        // the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(62));
        awaitPaused(VOV_GT);
        assertEquals("00:00:00", countdown.getText().toString());

        // the dialog opens on the time kept; closing it stops a running countdown
        activity.findViewById(R.id.iv_start_pause).performClick();
        awaitPlaying(VOV_GT);
        activity.findViewById(R.id.iv_timer).performClick();
        timer = ShadowDialog.getLatestDialog();
        // Reopening shows the kept time of 01 hours and 02 minutes rather than the default.
        assertTrue(dialogTexts(timer).containsAll(Arrays.asList("01", "02")));
        // Confirming starts that countdown again, and one second lets it tick.
        timer.findViewById(R.id.btn_change).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_timer).performClick();
        // The close button of the reopened dialog cancels the running countdown and hides its
        // display.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, countdown.getVisibility());
        // 63 minutes would pass the mark if the countdown still ran, so playback going on shows it
        // was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(63));
        assertTrue(player.isPlaying());

        // the system destroys the service while it plays: its player is released
        player.onDestroy();
        // Destroying the service must leave its player idle.
        assertEquals(Player.STATE_IDLE, player.mSimpleExoPlayer.getPlaybackState());
    }

    @Test
    public void volumeButtonsAndBarSetTheMusicVolume() throws Exception {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starts the music stream at 5 so that each button's step of one can be read off: up gives
        // 6, then down twice gives 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        tapChannel(VOV_GT);
        awaitPlaying(VOV_GT);
        SeekBar bar = activity.findViewById(R.id.seek_bar_volume);
        // The bar spans the stream's whole range and opens at the current volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(5, bar.getProgress());
        activity.findViewById(R.id.iv_volume_up).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.findViewById(R.id.iv_volume_down).performClick();
        activity.findViewById(R.id.iv_volume_down).performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Setting the bar from code also sets the volume, here to the maximum.
        bar.setProgress(bar.getMax());
        assertEquals(bar.getMax(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The activity routes the hardware volume keys to the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    private void tapChannel(String name) {
        // Finds the channel's name in the visible tree, then climbs to the row that is a direct
        // child of the RecyclerView, and clicks that row.
        View view = find(activity.getWindow().getDecorView(), name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<String> symbols(List<com.norrolin.vietradio.data.model.ChannelEntity> channels) {
        List<String> symbols = new ArrayList<>();
        channels.forEach(channel -> symbols.add(channel.getSymbol()));
        return symbols;
    }

    private List<String> texts() {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    private static List<String> dialogTexts(Dialog dialog) {
        return Screen.texts(dialog.getWindow().getDecorView());
    }

    private static void clickInDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    private static int shownDialogs() {
        // Counts only dialogs still showing, so dismissed ones kept in the shown list are left
        // out.
        return (int) ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    private static void dismissDialogs() {
        // Dismisses every dialog shown so far; ones already closed are dismissed again.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null until the service has posted its notification under this id.
        return shadowOf(manager).getNotification(Const.Common.NOTIFICATION_ID);
    }

    private List<String> actions() {
        List<String> titles = new ArrayList<>();
        if (notification() == null) {
            // With no notification yet, two empty titles let the get(1) in the wait conditions
            // read a value instead of failing.
            return Arrays.asList("", "");
        }
        for (Notification.Action action : notification().actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    /** The system's part of a notification button: it starts the player service with the button's intent. */
    private void tapNotification(String title) {
        for (Notification.Action action : notification().actions) {
            if (action.title.toString().equals(title)) {
                // The PendingIntent's saved intent goes to onStartCommand directly, with flags 0
                // and start id 1, in place of the system delivering it.
                Intent intent = shadowOf(action.actionIntent).getSavedIntent();
                player.onStartCommand(intent, 0, 1);
                return;
            }
        }
        // Lists the titles present, for a missing button.
        throw new AssertionError("no " + title + " in " + actions());
    }

    /** Waits until the stream of the channel is open and playing, and the notification shows it with Pause. */
    private void awaitPlaying(String channel) {
        await(() -> player.isPlaying() && !Const.PlayAudio.IS_PAUSE_RADIO && channel.equals(notificationTitle())
                && actions().get(1).equals("Pause"));
    }

    /** Waits until playback is paused and the notification shows the channel with Play. */
    private void awaitPaused(String channel) {
        await(() -> !player.isPlaying() && Const.PlayAudio.IS_PAUSE_RADIO && channel.equals(notificationTitle())
                && actions().get(1).equals("Play"));
    }

    private String notificationTitle() {
        // A missing title extra turns into the string null through String.valueOf, which matches
        // no channel name.
        return notification() == null ? null : String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void await(BooleanSupplier condition) {
        // Polls on wall-clock time for up to 8 s, running the looper for 50 ms between checks.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Screen.settle(50);
        }
        // Once the condition holds, 200 ms more lets the effects that follow it land before the
        // test goes on.
        Screen.settle(200);
    }

    private static View find(View view, String text) {
        // Invisible subtrees are skipped, so only text a user could see is matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters, whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth-first, so the first match in child order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
