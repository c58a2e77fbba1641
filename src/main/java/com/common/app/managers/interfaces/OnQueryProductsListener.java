package com.common.app.managers.interfaces;

import com.common.app.model.ProductModel;

import java.util.ArrayList;

/**
 * Receives one page of products. The list is null when the answer came from the cache.
 */
public interface OnQueryProductsListener {
    void onResponse(int responseCode, ArrayList<ProductModel> products);

    void onFailure(String message);
}
