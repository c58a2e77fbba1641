/*
 * Stand-in for ss.com.bannerslider (banner slider): the image-loading hook the app implements
 * (GlideImageLoadingService) and hands to Slider.init.
 */
package ss.com.bannerslider;

import android.widget.ImageView;

/**
 * Loads slide images into their views.
 */
public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);
}
