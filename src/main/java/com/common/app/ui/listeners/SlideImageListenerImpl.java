/*
 * Fills a carousel: for each slide position it loads the URL at that index of a fixed array into
 * the slide's ImageView through GlideUtil, passing a no-product drawable resource.
 */
package com.common.app.ui.listeners;

import android.content.Context;
import android.widget.ImageView;

import com.common.app.R;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;
import com.synnapps.carouselview.ImageListener;

public class SlideImageListenerImpl implements ImageListener {

    private String[] mImages;
    private Context mContext;

    public SlideImageListenerImpl(Context context,String[] images) {
        mContext=context;
        mImages=images;
    }

    @Override
    public void setImageForPosition(int position, ImageView imageView) {
        // Nothing is loaded when ObjectUtil.isAnyEmpty flags the context or the array. The
        // position is expected to lie within mImages.
        if (ObjectUtil.isAnyEmpty(mContext,mImages)) return;
        // One fixed URL is loaded without a scale type argument; every other URL is loaded with
        // FIT_CENTER.
        if("https://firebasestorage.googleapis.com/v0/b/shop-app.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(mImages[position]))
        GlideUtil.load(mContext, mImages[position],imageView, R.drawable.no_product_image);
        else
            GlideUtil.load(mContext,mImages[position],imageView, R.drawable.no_product_image, ImageView.ScaleType.FIT_CENTER);
    }
}
