/*
 * Stand-in for com.synnapps.carouselview (image carousel): the listener told which page was
 * tapped.
 */
package com.synnapps.carouselview;

/**
 * Called with the index of the tapped page.
 */
public interface ImageClickListener {
    void onClick(int position);
}
