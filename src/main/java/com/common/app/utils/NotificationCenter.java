package com.common.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcast bus: observers are BroadcastReceivers registered for one action, and a post
 * reaches every receiver of that action in this process, on the main thread.
 */
public class NotificationCenter {
    private static final String ACTION_NEED_LOGIN = "com.common.app.action.NEED_LOGIN";
    private static final String ACTION_LOGOUT = "com.common.app.action.LOGOUT";
    private static final String ACTION_PRICE_REFRESH = "com.common.app.action.PRICE_REFRESH";
    private static final String ACTION_WISH_NEED_REFRESH = "com.common.app.action.WISH_NEED_REFRESH";

    // A guest asked for something that needs a logged-in customer.
    public static void addLoginObserver(Context context, BroadcastReceiver receiver) {
        addObserver(context, receiver, ACTION_NEED_LOGIN);
    }

    public static void removeLoginObserver(Context context, BroadcastReceiver receiver) {
        removeObserver(context, receiver);
    }

    public static void postNeedLoginNotification(Context context) {
        post(context, ACTION_NEED_LOGIN);
    }

    // The customer logged out.
    public static void addLogoutObserver(Context context, BroadcastReceiver receiver) {
        addObserver(context, receiver, ACTION_LOGOUT);
    }

    public static void removeLogoutObserver(Context context, BroadcastReceiver receiver) {
        removeObserver(context, receiver);
    }

    public static void postLogoutNotification(Context context) {
        post(context, ACTION_LOGOUT);
    }

    // A customer logged in, so prices shown for guests must be redrawn.
    public static void addPriceRefresher(Context context, BroadcastReceiver receiver) {
        addObserver(context, receiver, ACTION_PRICE_REFRESH);
    }

    public static void removePriceRefresherObserver(Context context, BroadcastReceiver receiver) {
        removeObserver(context, receiver);
    }

    public static void postPriceRefreshNotification(Context context) {
        post(context, ACTION_PRICE_REFRESH);
    }

    // The wish list changed.
    public static void addWishNEEDREFRESHObserver(Context context, BroadcastReceiver receiver) {
        addObserver(context, receiver, ACTION_WISH_NEED_REFRESH);
    }

    public static void removeWishNEEDREFRESHObserver(Context context, BroadcastReceiver receiver) {
        removeObserver(context, receiver);
    }

    public static void postWishNEEDREFRESHNotification(Context context) {
        post(context, ACTION_WISH_NEED_REFRESH);
    }

    private static void addObserver(Context context, BroadcastReceiver receiver, String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Each receiver is registered for a single action, so unregistering it removes just that
     * observer.
     */
    private static void removeObserver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private static void post(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
