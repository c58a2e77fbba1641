package com.common.app.lifecycle;

import android.app.Activity;

/**
 * Told which activity is now the current one.
 */
public interface OnActivityChangeListener {
    void onChanged(Activity newCurrentActivity);
}
