package com.common.app.managers.interfaces;

import com.shopify.buy3.Storefront;

import java.util.ArrayList;

/**
 * Receives the latest state of the requested variants: null when the request failed, empty when
 * none matched.
 */
public interface OnQueryProductVariantsListener {
    void onResponse(ArrayList<Storefront.ProductVariant> variants);
}
