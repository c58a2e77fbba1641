/*
 * Stand-in for com.google.android.gms.analytics (Google Analytics; play-services-analytics can't
 * load here): hands out the trackers GoogleAnalyticsLogger sends its hits to. Nothing is sent over
 * the network.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Process-wide analytics entry point.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * Returns a new tracker for the given tracking id (e.g. "UA-12345-1").
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
