/*
 * Read-only Gson model of one page: page number, total count and the page's items, read from the
 * "data" key. Absent keys give 0 or null.
 */
package com.priletor.extensions.review.providers.stamped.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of Stamped's review list (GET /api/widget/reviews).
 */
public class Reviews {

    @SerializedName("page")
    private int mPage;

    @SerializedName("total")
    private int mTotal;

    @SerializedName("data")
    private List<ReviewItem> mData;

    public int getPage() {
        return mPage;
    }

    public int getTotal() {
        return mTotal;
    }

    public List<ReviewItem> getData() {
        return mData;
    }
}
