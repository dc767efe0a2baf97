package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer, a renderer that decodes and plays nothing: prepare()
 * opens the source's URI (java.net, so the JVM proxy settings apply) on a worker thread and reads its
 * first bytes, then the player is READY; a source that can't be opened or read (rtmp:// among them)
 * is a playback error and the player goes back to IDLE. Listeners hear of every change on the main
 * thread.
 */
public class SimpleExoPlayer implements Player {
    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    /** Counts prepare() and release() calls, so that the result of an outdated open is dropped. */
    private int generation;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            reportState();
        }
    }

    public void prepare(MediaSource mediaSource) {
        final int current = ++generation;
        setPlaybackState(STATE_BUFFERING);
        final Uri uri = mediaSource.getUri();
        Thread loader = new Thread(() -> {
            IOException failure = null;
            try {
                readFirstBytes(uri);
            } catch (IOException e) {
                failure = e;
            }
            final IOException error = failure;
            mainHandler.post(() -> {
                if (current != generation) {
                    return;
                }
                if (error == null) {
                    setPlaybackState(STATE_READY);
                } else {
                    ExoPlaybackException exception = new ExoPlaybackException(error);
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerError(exception);
                    }
                    setPlaybackState(STATE_IDLE);
                }
            });
        }, "SimpleExoPlayer:loader");
        loader.setDaemon(true);
        loader.start();
    }

    public void seekTo(long positionMs) {
        mainHandler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
    }

    public void release() {
        generation++;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            reportState();
        }
    }

    private void reportState() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = playbackState;
        mainHandler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
            }
        });
    }

    private static void readFirstBytes(Uri uri) throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            if (in.read(new byte[64]) < 0) {
                throw new EOFException("no data at " + uri);
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
