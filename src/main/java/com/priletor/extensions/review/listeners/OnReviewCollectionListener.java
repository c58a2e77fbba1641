package com.priletor.extensions.review.listeners;

import com.priletor.extensions.review.models.CReviewCollection;

/**
 * Receives one page of a product's reviews; null when the request failed or returned nothing.
 */
public interface OnReviewCollectionListener {
    void onReviewCollectionReceived(CReviewCollection collection);
}
