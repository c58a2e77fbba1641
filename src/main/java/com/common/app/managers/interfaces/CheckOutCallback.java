package com.common.app.managers.interfaces;

import com.shopify.buy3.Storefront;

/**
 * Receives the checkout returned by a checkout mutation; a failure carries no message.
 */
public interface CheckOutCallback {
    void onResponse(Storefront.Checkout checkout);

    void onFailure();
}
