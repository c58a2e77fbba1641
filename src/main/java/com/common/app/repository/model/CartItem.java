/*
 * One shopping cart line: a product variant, a quantity that starts at one, and when the line was
 * created.
 */
package com.common.app.repository.model;

import com.common.app.model.ProductModel;

public class CartItem {
    public ProductModel.ProductVariantModel variantModel;
    public int count;
    public long timestamp;

    public CartItem(ProductModel.ProductVariantModel variantModel){
        this.variantModel = variantModel;
        this.count = 1;
        // Creation time in milliseconds since the epoch, from the system clock.
        timestamp = System.currentTimeMillis();
    }
}
