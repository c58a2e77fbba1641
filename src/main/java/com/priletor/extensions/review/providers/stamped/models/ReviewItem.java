/*
 * Read-only Gson model whose getters return the JSON values unchanged. The date stays a string and
 * the rating a whole number, so any conversion to the shared review model happens in the caller.
 */
package com.priletor.extensions.review.providers.stamped.models;

import com.google.gson.annotations.SerializedName;

/**
 * One Stamped review; reviewDate is "MM/dd/yyyy".
 */
public class ReviewItem {

    @SerializedName("author")
    private String mAuthor;

    @SerializedName("reviewTitle")
    private String mReviewTitle;

    @SerializedName("reviewMessage")
    private String mReviewMessage;

    @SerializedName("reviewRating")
    private int mReviewRating;

    @SerializedName("reviewDate")
    private String mReviewDate;

    public String getAuthor() {
        return mAuthor;
    }

    public String getReviewTitle() {
        return mReviewTitle;
    }

    public String getReviewMessage() {
        return mReviewMessage;
    }

    public int getReviewRating() {
        return mReviewRating;
    }

    public String getReviewDate() {
        return mReviewDate;
    }
}
