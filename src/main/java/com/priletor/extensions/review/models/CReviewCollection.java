package com.priletor.extensions.review.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.priletor.common.utils.NLogger;

import java.util.List;

/**
 * One page of reviews, whatever the provider. Workers pass it on to the observer as JSON.
 */
public class CReviewCollection {

    @SerializedName("page_number")
    private int mPageNumber;

    @SerializedName("next_page_number")
    private int mNextPageNumber;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("reviews")
    private List<CReview> mReviews;

    public static String toJson(CReviewCollection collection) {
        return new Gson().toJson(collection);
    }

    /**
     * Returns null when the text is not a review collection.
     */
    public static CReviewCollection toInstance(String json) {
        try {
            return new Gson().fromJson(json, CReviewCollection.class);
        } catch (JsonSyntaxException e) {
            NLogger.e(e);
            return null;
        }
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public void setPageNumber(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public void setNextPageNumber(int nextPageNumber) {
        mNextPageNumber = nextPageNumber;
    }

    /**
     * A next page exists only when the worker set a next page number beyond this page.
     */
    public boolean hasNextPage() {
        return mNextPageNumber > mPageNumber;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public List<CReview> getReviews() {
        return mReviews;
    }

    public void setReviews(List<CReview> reviews) {
        mReviews = reviews;
    }
}
