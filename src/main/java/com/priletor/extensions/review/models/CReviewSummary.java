package com.priletor.extensions.review.models;

import java.util.Locale;

/**
 * A product's average rating and review count. The rating is rounded up to the next half
 * step (see AbsCReviewModel), so the stars and the text show the same value.
 */
public class CReviewSummary extends AbsCReviewModel {

    private float mRating;
    private int mCount;

    public static CReviewSummary newInstance(float rating, int count) {
        CReviewSummary summary = new CReviewSummary();
        summary.mRating = rating;
        summary.mCount = count;
        return summary;
    }

    public float getRating() {
        return getCalculatedRatingValue(mRating);
    }

    public int getCount() {
        return mCount;
    }

    /**
     * The rating with one decimal, e.g. "4.5".
     */
    public String getFormattedRating() {
        return String.format(Locale.US, "%.1f", getRating());
    }
}
