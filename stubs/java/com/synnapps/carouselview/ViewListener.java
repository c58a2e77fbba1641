/*
 * Stand-in for com.synnapps.carouselview (image carousel): the listener that builds each page's
 * view (the home slideshow and collection banner blocks).
 */
package com.synnapps.carouselview;

import android.view.View;

/**
 * Returns the view of the page at a position.
 */
public interface ViewListener {
    View setViewForPosition(int position);
}
