/*
 * Keeps two string resources in static fields so code without a Context can read them. Each getter
 * returns what init last stored, and null if init has not run yet.
 */
package com.priletor.common;

import android.content.Context;

import com.common.app.R;

/**
 * App-wide constants read from the app's resources. init must run first, in Application.onCreate.
 */
public final class CommonConstants {

    private static String mFirebaseDbUrl;
    private static String mFirebaseProjectId;

    private CommonConstants() {
    }

    public static void init(Context context) {
        mFirebaseDbUrl = context.getString(R.string.firebase_database_url);
        mFirebaseProjectId = context.getString(R.string.project_id);
    }

    public static String getFirebaseDbUrl() {
        return mFirebaseDbUrl;
    }

    public static String getFirebaseProjectId() {
        return mFirebaseProjectId;
    }
}
