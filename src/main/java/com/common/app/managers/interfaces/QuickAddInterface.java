package com.common.app.managers.interfaces;

import com.common.app.model.ProductModel;

/**
 * Implemented by a screen that can add a product to the cart straight from a product list.
 */
public interface QuickAddInterface {
    void quickAddToCart(ProductModel product);
}
