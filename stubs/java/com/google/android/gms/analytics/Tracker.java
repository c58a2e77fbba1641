/*
 * Stand-in for com.google.android.gms.analytics (Google Analytics): a tracker that writes every
 * hit it is sent, with its tracking id under "&tid", to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the hits sent for one tracking id.
 */
public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", mTrackingId);
        Log.i(TAG, "hit " + hit);
    }
}
