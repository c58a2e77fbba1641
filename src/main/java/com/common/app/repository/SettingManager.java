/*
 * Reads the minimum Android version from a Firestore settings document into SettingRepository and
 * decides whether this build is too old. setData stores the value, and shouldForceUpdate compares
 * it with the build's version code.
 */
package com.common.app.repository;

import android.content.Context;

import com.common.app.BuildConfig;
import com.common.app.PrileTorApp;
import com.common.app.repository.local.SettingRepository;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.priletor.common.utils.ObjectUtil;

public class SettingManager extends AbsManager {

    private static final String MINIMUM_VERSION_ANDROID = "minimum_version_android";

    private Context mAppContext = PrileTorApp.getAppContext();
    private SettingRepository mRepository = SettingRepository.newInstance(mAppContext);

    public static SettingManager newInstance() {
        return new SettingManager();
    }

    private SettingManager() {
    }

    @Override
    public void setData(final DocumentSnapshot documentSnapshot) {
        if (documentSnapshot == null) {
            return;
        }
        if (!documentSnapshot.exists()) {
            return;
        }
        Long minimumVersion;
        minimumVersion = documentSnapshot.get(FieldPath.of(MINIMUM_VERSION_ANDROID), Long.class);
        // A missing field stores 0, which is below any valid version code, so no update is forced.
        minimumVersion = ObjectUtil.isNull(minimumVersion) ? 0L : minimumVersion;
        mRepository.setAppMinimumVersion(minimumVersion);
    }

    public boolean shouldForceUpdate() {
        // Strictly greater: a stored 42 with version code 40 gives true, and equal values give
        // false.
        return mRepository.getAppMinimumVersion() > BuildConfig.VERSION_CODE;
    }
}
