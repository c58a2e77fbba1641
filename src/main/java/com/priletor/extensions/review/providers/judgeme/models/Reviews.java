/*
 * Read-only Gson model of one page: its number and its reviews. getReviews is null when the JSON
 * has no reviews key.
 */
package com.priletor.extensions.review.providers.judgeme.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of judge.me's review list (GET /api/v1/reviews).
 */
public class Reviews {

    @SerializedName("current_page")
    private int mCurrentPage;

    @SerializedName("reviews")
    private List<ReviewItem> mReviews;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public List<ReviewItem> getReviews() {
        return mReviews;
    }
}
