/*
 * Holds app-wide settings in the "setting" preferences file; at present only the minimum app
 * version, stored as a long.
 */
package com.common.app.repository.local;

import android.content.Context;

public class SettingRepository extends SharedPreferenceRepository {
    static final String KEY_APP_MINIMUM_VERSION = "KEY_APP_MINIMUM_VERSION";
    private static final String REPO_NAME = "setting";

    public static SettingRepository newInstance(Context context) {
        return new SettingRepository(context);
    }

    private SettingRepository(Context context) {
        super(context, REPO_NAME);
    }

    public long getAppMinimumVersion() {
        // Returns 0 when never stored; getLong throws ClassCastException if another type was
        // stored under this key.
        return mSharedPreference.getLong(KEY_APP_MINIMUM_VERSION, 0);
    }

    public SettingRepository setAppMinimumVersion(long minimumVersion) {
        mEditor.putLong(KEY_APP_MINIMUM_VERSION, minimumVersion).apply();
        return this;
    }

}
