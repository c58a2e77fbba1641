/*
 * Request body that is only filled through setters and written by Gson under its SerializedName
 * keys. A field never set goes out with its Java default: 0 for id and rating. Null strings are
 * left out of the JSON under Gson's default settings.
 */
package com.priletor.extensions.review.providers.judgeme.models;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of judge.me's review creation (POST /api/v1/reviews): id is the Shopify product id,
 * url the shop's domain.
 */
public class CreateReviewRequest {

    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("body")
    private String mBody;

    @SerializedName("platform")
    private String mPlatform;

    /**
     * The rating is a whole number here, unlike the float rating of the shared review model.
     */
    @SerializedName("rating")
    private int mRating;

    @SerializedName("url")
    private String mUrl;

    public void setId(long id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
