/*
 * Bridges the slider library's image-loading hook to Glide, using the context passed at
 * construction for every request.
 */
package com.common.app.ui.block.utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads the banner slider's images with Glide.
 */
public class GlideImageLoadingService implements ImageLoadingService {

    /**
     * Glide.with scopes every request to this context's lifecycle.
     */
    private final Context mContext;

    public GlideImageLoadingService(Context context) {
        mContext = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }
}
