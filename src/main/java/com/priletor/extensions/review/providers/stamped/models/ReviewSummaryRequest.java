package com.priletor.extensions.review.providers.stamped.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of Stamped's badges request (POST /api/widget/badges), which answers with the rating
 * and count of each product.
 */
public class ReviewSummaryRequest {

    @SerializedName("apiKey")
    private String mApiKey;

    @SerializedName("storeUrl")
    private String mStoreUrl;

    @SerializedName("productIds")
    private List<ProductId> mProductIds;

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public void setStoreUrl(String storeUrl) {
        mStoreUrl = storeUrl;
    }

    public void setProductIds(List<ProductId> productIds) {
        mProductIds = productIds;
    }
}
