/*
 * Stand-in for com.synnapps.carouselview (image carousel): the listener that fills each page's
 * image (the product image slider).
 */
package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Fills the image of the page at a position.
 */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
