/*
 * Stand-in for ss.com.bannerslider (banner slider): the adapter base that
 * CollectionBannerBlockAdapter extends.
 */
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Supplies the number of slides and binds each slide's image.
 */
public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
