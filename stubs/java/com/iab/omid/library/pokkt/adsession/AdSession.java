package com.iab.omid.library.pokkt.adsession;

import android.view.View;

import com.iab.omid.library.pokkt.Omid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the IAB OM SDK's ad session. It measures nothing: it records what it is told
 * (getEvents) and keeps the SDK's order rules (no calls after finish).
 */
public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        record("created: " + context + "; " + configuration);
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("AdSessionConfiguration or AdSessionContext is null");
        }
        return new AdSession(configuration, context);
    }

    public void start() {
        if (!started && !finished) {
            started = true;
            record("start");
        }
    }

    public void finish() {
        if (!finished) {
            finished = true;
            record("finish");
        }
    }

    /**
     * A null view throws NullPointerException here, where the SDK throws IllegalArgumentException.
     */
    public void registerAdView(View adView) {
        checkNotFinished();
        record("registerAdView " + adView.getClass().getSimpleName());
    }

    public void addFriendlyObstruction(View view) {
        checkNotFinished();
        record("addFriendlyObstruction " + view.getClass().getSimpleName());
    }

    /**
     * getEvents and record have no counterpart in the SDK's public session, which measures rather
     * than logs.
     */
    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isStarted() {
        return started;
    }

    public void checkNotFinished() {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /** For an event of a running session. */
    public void checkRunning() {
        checkNotFinished();
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    public void record(String event) {
        events.add(event);
    }
}
