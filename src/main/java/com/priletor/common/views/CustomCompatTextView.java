package com.priletor.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view for layouts of this package; AppCompat styling and tinting.
 */
public class CustomCompatTextView extends AppCompatTextView {

    public CustomCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
