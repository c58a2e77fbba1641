/*
 * Forwards only resume events to the listener given at construction; every other lifecycle
 * callback is an empty body. The listener hears of an activity each time it resumes, not only when
 * it is first created.
 */
package com.common.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports every activity that comes to the front to its listener.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    /**
     * Must be non-null: onActivityResumed calls it without a check.
     */
    private final OnActivityChangeListener mListener;

    public ActivityLifecycleCallbacksImpl(OnActivityChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume rather than create or start, so an activity that returns to the front after
        // another one closes is reported again as current.
        mListener.onChanged(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
