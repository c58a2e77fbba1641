/*
 * Wraps android.util.Log so each message is prefixed with the calling file name and line number,
 * and every write is gated by one shared static flag. init sets the shared default tag and flag;
 * one-argument overloads forward to the tag overloads with that default tag. The Throwable
 * overloads append the stack trace text after ": ".
 */
package com.priletor.common.utils;

import android.util.Log;

/**
 * Utility class for logging.
 */
public class NLogger {

    private static boolean LOG_ENABLED = true;

    private static String TAG = "PRILETOR";

    /**
     * A tag that ObjectUtil reports as empty keeps the current default, but the enabled flag is
     * always overwritten.
     */
    public static void init(String tag, boolean isLogEnabled) {
        if (ObjectUtil.isNotEmpty(tag)) {
            TAG = tag;
        }
        LOG_ENABLED = isLogEnabled;
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (LOG_ENABLED) {
            Log.d(tag, makeMessage(message));
        }
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (LOG_ENABLED) {
            Log.i(tag, makeMessage(message));
        }
    }

    public static void w(String message) {
        w(TAG, message);
    }

    public static void w(String tag, String message) {
        if (LOG_ENABLED) {
            Log.w(tag, makeMessage(message));
        }
    }

    public static void e(Throwable tr) {
        e("", tr);
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String message, Throwable tr) {
        if (tr == null) {
            e(TAG, message + ": ");
        } else {
            e(TAG, message + ": " + Log.getStackTraceString(tr));
        }
    }

    public static void e(String tag, String message) {
        if (LOG_ENABLED) {
            Log.e(tag, makeMessage(message));
        }
    }

    private static String makeMessage(String message) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 4 is taken as the caller's frame; when the call came through a one-argument
        // overload that frame is still NLogger, so the next frame down is used.
        StackTraceElement element = stackTraceElements[4];
        if (element.getClassName().equalsIgnoreCase(NLogger.class.getName())) {
            element = stackTraceElements[5];
        }

        return "(" + element.getFileName() + ":" + element.getLineNumber() + ") " + message;
    }
}
