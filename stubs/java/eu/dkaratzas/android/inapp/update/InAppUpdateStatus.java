/*
 * Stand-in for eu.dkaratzas.android.inapp.update (in-app update helper): the update state reported
 * to the handler, from Play Core's AppUpdateInfo or InstallState.
 */
package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;

/**
 * What Play last reported: update availability and version after a check, install progress
 * during an update.
 */
public class InAppUpdateStatus {

    private final AppUpdateInfo mAppUpdateInfo;
    private final InstallState mInstallState;

    InAppUpdateStatus(AppUpdateInfo appUpdateInfo, InstallState installState) {
        mAppUpdateInfo = appUpdateInfo;
        mInstallState = installState;
    }

    @Override
    public String toString() {
        if (mInstallState != null) {
            return "InAppUpdateStatus{installStatus=" + mInstallState.installStatus()
                    + ", bytesDownloaded=" + mInstallState.bytesDownloaded()
                    + ", totalBytesToDownload=" + mInstallState.totalBytesToDownload()
                    + ", installErrorCode=" + mInstallState.installErrorCode() + "}";
        }
        return "InAppUpdateStatus{updateAvailability=" + mAppUpdateInfo.updateAvailability()
                + ", availableVersionCode=" + mAppUpdateInfo.availableVersionCode()
                + ", installStatus=" + mAppUpdateInfo.installStatus() + "}";
    }
}
