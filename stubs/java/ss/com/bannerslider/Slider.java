/*
 * Stand-in for ss.com.bannerslider (banner slider): the one-time setup the app does in
 * PrileTorApp (Slider.init with its image loader). The app shows no Slider view.
 */
package ss.com.bannerslider;

/**
 * Holds the image loader that every slide uses.
 */
public class Slider {

    private static ImageLoadingService sImageLoadingService;

    private Slider() {
    }

    public static void init(ImageLoadingService imageLoadingService) {
        sImageLoadingService = imageLoadingService;
    }

    public static ImageLoadingService getImageLoadingService() {
        return sImageLoadingService;
    }
}
