package com.priletor.extensions.review.models;

/**
 * A review summary with the time it was cached; ReviewAppManager drops it when its lease is over.
 */
public class CReviewSummaryCache {

    private CReviewSummary mItem;
    private long mTimestamp;

    public static CReviewSummaryCache newInstance(CReviewSummary item) {
        CReviewSummaryCache cache = new CReviewSummaryCache();
        cache.mItem = item;
        cache.mTimestamp = System.currentTimeMillis();
        return cache;
    }

    public CReviewSummary getItem() {
        return mItem;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
