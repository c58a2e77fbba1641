/*
 * Reacts to the start and stop events of the Lifecycle this observer is added to, and keeps the
 * last activity passed to onChanged. On start it clears a pending cart reminder. On stop it
 * schedules one and, when the data manager allows killing the app in background, finishes every
 * activity in the task of the last recorded activity.
 */
package com.common.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.common.app.Integrations.CartReminderIntegration;
import com.common.app.managers.DataManagerHelper;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class AppLifecycleObserver implements LifecycleObserver, OnActivityChangeListener {
    private Activity mCurrentActivity;
    private Context mContext;

    public AppLifecycleObserver(final Context context) {
        mContext = context.getApplicationContext();

        // The callbacks are registered only if the application context really is an Application;
        // otherwise mCurrentActivity changes only through direct onChanged calls.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl(this));
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        NLogger.d("App in foreground");

        CartReminderIntegration.getInstance(mContext).clearCartReminderIfNecessary();
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        NLogger.d("App in background");

        CartReminderIntegration.getInstance(mContext).scheduleCartReminderIfNecessary();

        if (ObjectUtil.isNotNull(mCurrentActivity) &&
                DataManagerHelper.getInstance().isSupportAppKillInBackground()) {
            // finishAffinity needs an activity; with none recorded yet, the stop event only
            // schedules the reminder.
            ActivityCompat.finishAffinity(mCurrentActivity);
        }
    }

    @Override
    public void onChanged(Activity newCurrentActivity) {
        mCurrentActivity = newCurrentActivity;
    }
}
