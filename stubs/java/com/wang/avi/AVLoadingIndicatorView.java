/*
 * Stand-in for com.wang.avi (AVLoadingIndicatorView): the loading indicator of layout_loading,
 * shown here as the platform's indeterminate (spinning) progress indicator.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A view that shows ongoing activity while it is visible.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
