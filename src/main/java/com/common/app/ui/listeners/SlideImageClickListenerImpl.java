/*
 * Opens a full-screen photo viewer over a product's images when a carousel slide is tapped.
 * SlideImageLoader fetches each page of the viewer.
 */
package com.common.app.ui.listeners;

import android.content.Context;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.sha.photoviewer.PhotoViewer;
import com.synnapps.carouselview.ImageClickListener;

public class SlideImageClickListenerImpl implements ImageClickListener {

    private ProductModel mProductModel;
    private Context mContext;

    public SlideImageClickListenerImpl(Context context,ProductModel viewModel) {
        mProductModel = viewModel;
        mContext=context;
    }

    @Override
    public void onClick(int position) {
        // The tapped position becomes the viewer's start index, so it should be a valid index into
        // getImages(). The viewer can be dismissed by swiping, and its margin and background come
        // from app resources.
        PhotoViewer.build(mContext,
                mProductModel.getImages(),
                new SlideImageLoader(mContext))
                .startAtIndex(position)
                .setPhotoMargin(mContext, R.dimen.photo_viewer_item_margin)
                .setBackgroundColorRes(R.color.colorBackgroundImageViewer)
                .setCanSwipeToDismiss(true)
                .show();
    }
}
