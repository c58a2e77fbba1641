/*
 * Read-only Gson model: fields are filled from the JSON by their SerializedName keys and only read
 * through getters. A key missing from the JSON leaves null for the strings and the reviewer, and 0
 * for the rating.
 */
package com.priletor.extensions.review.providers.judgeme.models;

import com.google.gson.annotations.SerializedName;

/**
 * One judge.me review. curated is "ok" for a published review; created_at is ISO 8601 with an
 * offset.
 */
public class ReviewItem {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("body")
    private String mBody;

    @SerializedName("rating")
    private int mRating;

    @SerializedName("curated")
    private String mCurated;

    @SerializedName("created_at")
    private String mCreatedAt;

    /**
     * The author is a nested object, so its name is read through getReviewer().getName(), and
     * getReviewer returns null when the key is absent.
     */
    @SerializedName("reviewer")
    private Reviewer mReviewer;

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public int getRating() {
        return mRating;
    }

    public String getCurated() {
        return mCurated;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public Reviewer getReviewer() {
        return mReviewer;
    }

    /**
     * The review's author.
     */
    public static class Reviewer {

        @SerializedName("name")
        private String mName;

        public String getName() {
            return mName;
        }
    }
}
