package com.priletor.extensions.review.listeners;

import com.priletor.extensions.review.models.CReviewSummary;

/**
 * Receives a product's review summary; null when the request failed or the app is not set up.
 */
public interface OnReviewSummaryListener {
    void onReviewSummaryReceived(CReviewSummary summary);
}
