/*
 * Stand-in for eu.dkaratzas.android.inapp.update (in-app update helper): the update mode the
 * launcher asks for and the error codes InAppUpdateManager reports.
 */
package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Update modes and error codes.
 */
public final class Constants {

    /** Play could not tell whether an update is available. */
    public static final int UPDATE_ERROR_CHECK_FAILED = 1;
    /** No update of the requested mode can be started. */
    public static final int UPDATE_ERROR_NOT_ALLOWED = 2;
    /** Play's update screen could not be started. */
    public static final int UPDATE_ERROR_START_FAILED = 3;

    private Constants() {
    }

    /**
     * How the update runs, with the matching Play Core AppUpdateType.
     */
    public enum UpdateMode {
        /** Play's full-screen update, which the user finishes before using the app. */
        IMMEDIATE(AppUpdateType.IMMEDIATE);

        private final int mUpdateType;

        UpdateMode(int updateType) {
            mUpdateType = updateType;
        }

        int getUpdateType() {
            return mUpdateType;
        }
    }
}
