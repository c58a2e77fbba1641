/*
 * Stand-in for com.luseen.logger: the static debug log call the app makes (DataManagerHelper).
 */
package com.luseen.logger;

import android.util.Log;

/**
 * Writes messages to the Android log under the tag "Logger".
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
