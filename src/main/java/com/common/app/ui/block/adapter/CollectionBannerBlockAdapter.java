/*
 * Feeds collection images to a banner slider: each slide shows the image of the
 * SingleCollectionModel at its position, and it reports that position to an optional
 * SliderCallback whenever the slide is bound.
 */
package com.common.app.ui.block.adapter;

import android.content.Context;

import com.common.app.model.SingleCollectionModel;
import com.common.app.ui.block.callback.SliderCallback;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class CollectionBannerBlockAdapter extends SliderAdapter {
    private ArrayList<SingleCollectionModel> itemsList = new ArrayList<>();
    private SliderCallback mCallback = null;

    /**
     * Constructor
     *
     * @param mContext        current Activity context.
     * @param collectionModel the List of collections
     * @param mCallback the callback of interface with changing page by slider.
     */
    CollectionBannerBlockAdapter(Context mContext, ArrayList<SingleCollectionModel> collectionModel, SliderCallback mCallback) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the slide count.
        this.itemsList = collectionModel;
        this.mCallback = mCallback;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        // The callback fires on every bind and before the image check, so slides without an image
        // still report their position.
        if (mCallback != null) {
            mCallback.onSliderChanged(position);
        }
        SingleCollectionModel singleItem = itemsList.get(position);
        // A slide whose image is empty is left without a bound image.
        if (ObjectUtil.isNotEmpty(singleItem.getImage())) {
            imageSlideViewHolder.bindImageSlide(singleItem.getImage());
        }
    }
}
