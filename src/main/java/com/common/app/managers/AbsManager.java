/*
 * Base for managers: delivers callback results on the main thread by posting them to a Handler on
 * the main Looper, and silently skips a null callback. It extends Observable so subclasses can
 * notify observers.
 */
package com.common.app.managers;

import android.os.Handler;
import android.os.Looper;

import com.common.app.managers.interfaces.BaseCallback;

import java.util.Observable;

public class AbsManager extends Observable {
    protected void callOnResponse(final BaseCallback baseCallback, final int responseCode) {
        if (baseCallback == null) return;

        new Handler(Looper.getMainLooper()).post(() -> baseCallback.onResponse(responseCode));
    }

    protected void callOnFailure(final BaseCallback baseCallback, final String error) {
        if (baseCallback == null) return;

        new Handler(Looper.getMainLooper()).post(() -> baseCallback.onFailure(error));
    }
}
