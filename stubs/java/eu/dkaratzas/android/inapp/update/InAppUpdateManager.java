/*
 * Stand-in for eu.dkaratzas.android.inapp.update (in-app update helper): a small replacement that
 * hands the update check and Play's update screen on to Play Core's AppUpdateManager (served).
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Asks Play for an update and, when one of the chosen mode can run (or a stalled one can be
 * resumed), starts Play's update screen for the activity's result. Every state Play reports goes
 * to the handler's onInAppUpdateStatus; every failure to its onInAppUpdateError with a
 * Constants.UPDATE_ERROR_* code.
 */
public class InAppUpdateManager {

    /**
     * Receives the update states and errors.
     */
    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private final Activity mActivity;
    private final int mRequestCode;
    private final AppUpdateManager mAppUpdateManager;
    private boolean mResumeUpdates;
    private Constants.UpdateMode mMode = Constants.UpdateMode.IMMEDIATE;
    private InAppUpdateHandler mHandler;

    private final InstallStateUpdatedListener mInstallStateListener =
            state -> mHandler.onInAppUpdateStatus(new InAppUpdateStatus(null, state));

    private InAppUpdateManager(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
        mAppUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /**
     * Creates the manager for the activity; Play's update screen answers it with requestCode.
     */
    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    /**
     * Whether an update the app started earlier and that stalled is started again.
     */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        mResumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        mMode = mode;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        mHandler = handler;
        return this;
    }

    public void checkForAppUpdate() {
        mAppUpdateManager.registerListener(mInstallStateListener);
        mAppUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    mHandler.onInAppUpdateStatus(new InAppUpdateStatus(info, null));
                    int availability = info.updateAvailability();
                    boolean canStart = availability == UpdateAvailability.UPDATE_AVAILABLE
                            && info.isUpdateTypeAllowed(mMode.getUpdateType());
                    boolean canResume = mResumeUpdates
                            && availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
                    if (canStart || canResume) {
                        startUpdate(info);
                    } else {
                        mHandler.onInAppUpdateError(Constants.UPDATE_ERROR_NOT_ALLOWED,
                                new IllegalStateException("No " + mMode + " update available (availability " + availability + ")"));
                    }
                })
                .addOnFailureListener(e -> mHandler.onInAppUpdateError(Constants.UPDATE_ERROR_CHECK_FAILED, e));
    }

    private void startUpdate(AppUpdateInfo info) {
        try {
            mAppUpdateManager.startUpdateFlowForResult(info, mMode.getUpdateType(), mActivity, mRequestCode);
        } catch (IntentSender.SendIntentException e) {
            mHandler.onInAppUpdateError(Constants.UPDATE_ERROR_START_FAILED, e);
        }
    }

    /**
     * Stops listening to Play's install states; call when the activity is destroyed.
     */
    public void onDestroy() {
        mAppUpdateManager.unregisterListener(mInstallStateListener);
    }
}
