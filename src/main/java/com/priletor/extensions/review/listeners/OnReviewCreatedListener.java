package com.priletor.extensions.review.listeners;

/**
 * Tells whether a written review was sent to the review provider.
 */
public interface OnReviewCreatedListener {
    void onReviewCreated(boolean isSuccess);
}
