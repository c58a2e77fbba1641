/*
 * Keeps string results in a private preferences file so a worker can hand a payload to an observer
 * by key instead of through size-limited work Data.
 */
package com.priletor.extensions.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store resultant worker values in shared preference and retreive using generated unique id
 */
public class WorkerStorage {

    private static WorkerStorage instance = new WorkerStorage();

    protected SharedPreferences mSharedPreference;

    public static void init(Context context) {
        // Must run before any other call, since the preferences field is null until then.
        instance.mSharedPreference = context.getSharedPreferences("tmp_storage", Context.MODE_PRIVATE);
    }

    public static WorkerStorage getInstance() {
        return instance;
    }

    public String getValue(String key) {
        return mSharedPreference.getString(key, "");
    }

    public void saveValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void clear(String key) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        // Putting null removes the key.
        editor.putString(key, null);
        editor.apply();
    }
}
