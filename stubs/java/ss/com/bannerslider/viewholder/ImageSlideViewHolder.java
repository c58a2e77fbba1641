/*
 * Stand-in for ss.com.bannerslider (banner slider): the holder of one slide's image, bound by
 * CollectionBannerBlockAdapter.
 */
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.Slider;

/**
 * Shows one slide's image, loaded through the service given to Slider.init.
 */
public class ImageSlideViewHolder {

    private final ImageView mImageView;

    public ImageSlideViewHolder(ImageView imageView) {
        mImageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        Slider.getImageLoadingService().loadImage(imageUrl, mImageView);
    }
}
