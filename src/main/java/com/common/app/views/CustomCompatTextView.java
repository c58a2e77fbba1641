package com.common.app.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view in layouts. Its font comes from the Calligraphy interceptor set up in
 * PrileTorApp (fontPath attribute), so it adds nothing to AppCompatTextView itself.
 */
public class CustomCompatTextView extends AppCompatTextView {

    public CustomCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
