/*
 * Asks the Play in-app update service whether a newer build is available and reports the answer to
 * the caller's listener as a Boolean. Each check creates a fresh AppUpdateManager. On success the
 * listener gets true only when the available version code is higher than this build's; on failure
 * the error is logged and the listener gets false.
 */
package com.common.app.lifecycle;

import android.content.Context;

import com.common.app.BuildConfig;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.priletor.common.utils.NLogger;

public class AppUpdateHelper {
    private static AppUpdateManager getAppUpdateManager(Context context) {
        return AppUpdateManagerFactory.create(context);
    }

    public static void checkUpdate(final Context context, final OnSuccessListener<Boolean> onSuccessListener) {
        AppUpdateManager appUpdateManager = getAppUpdateManager(context);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnCompleteListener(task -> {
            // Failed tasks are reported by the failure listener
            if (!task.isSuccessful()) {
                return;
            }
            // Version code of the installed build
            int currentVersionCode = BuildConfig.VERSION_CODE;
            int availableVersionCode = task.getResult().availableVersionCode();

            // For example, installed 41 and available 42 gives true; equal codes, or an available
            // code lower than the installed one, give false.
            if (currentVersionCode < availableVersionCode) {
                onSuccessListener.onSuccess(true);
            } else {
                onSuccessListener.onSuccess(false);
            }
        }).addOnFailureListener(e -> {
            NLogger.e(e);
            onSuccessListener.onSuccess(false);
        });
    }
}
