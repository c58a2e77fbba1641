package com.priletor.extensions.review.providers.stamped.models;

import com.google.gson.annotations.SerializedName;

/**
 * A product entry of the Stamped badges request: {"productId": "..."}.
 */
public class ProductId {

    @SerializedName("productId")
    private String mProductId;

    public ProductId(String productId) {
        mProductId = productId;
    }
}
