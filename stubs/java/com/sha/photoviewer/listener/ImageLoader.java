/*
 * Stand-in for com.sha.photoviewer (full-screen photo viewer): the loader the app implements
 * (SlideImageLoader) to put each photo into its view.
 */
package com.sha.photoviewer.listener;

import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Loads the photo at a position into its view; the progress bar shows until the loader hides it.
 */
public interface ImageLoader {
    void load(String url, ImageView imageView, int position, ProgressBar progressBar);
}
