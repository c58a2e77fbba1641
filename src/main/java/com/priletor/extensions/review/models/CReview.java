/*
 * Plain Gson model with getters and setters and no logic of its own. The SerializedName keys fix
 * the JSON names, so a Java field can be renamed freely. Changing a key stops JSON written with
 * the old key from being read back into that field.
 */
package com.priletor.extensions.review.models;

import com.google.gson.annotations.SerializedName;

/**
 * One review, whatever the provider. The date is the provider's raw date until
 * GetReviewCollectionObserver rewrites it for display.
 */
public class CReview {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("author")
    private String mAuthor;

    @SerializedName("rating")
    private float mRating;

    /**
     * Holds whatever text the setter last received; no format is checked here.
     */
    @SerializedName("date")
    private String mDate;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        mRating = rating;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }
}
