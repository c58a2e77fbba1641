/*
 * Stand-in for com.google.android.gms.analytics (Google Analytics): a tracker that keeps, in
 * order, every hit it is sent, with its tracking id under "&tid", and writes each to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the hits sent for one tracking id.
 */
public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<>();

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", mTrackingId);
        synchronized (mHits) {
            mHits.add(hit);
        }
        Log.i(TAG, "hit " + hit);
    }

    /**
     * The hits sent so far, oldest first (a copy; for tests and the start command's report).
     */
    public List<Map<String, String>> getHits() {
        synchronized (mHits) {
            return new ArrayList<>(mHits);
        }
    }
}
