/*
 * Photo-viewer loader that draws each page's URL into its ImageView through GlideUtil, using
 * FIT_CENTER and the viewer's background color resource.
 */
package com.common.app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.common.app.R;
import com.common.app.utils.GlideUtil;
import com.sha.photoviewer.listener.ImageLoader;

public class SlideImageLoader implements ImageLoader {
    private Context mContext;

    public SlideImageLoader(Context context) {
        mContext=context;
    }

    @Override
    public void load(String url, ImageView imageView, int position, ProgressBar progressBar) {
        GlideUtil.load(mContext,url,imageView, ImageView.ScaleType.FIT_CENTER, R.color.colorBackgroundImageViewer);
        // The progress bar is hidden as soon as the load call returns, not when the image finishes
        // arriving.
        progressBar.setVisibility(View.GONE);
    }
}
