/*
 * Holds one product from a style filter search result, taken from each result entry's product
 * field.
 */
package com.priletor.extensions.search.models;

import com.priletor.common.model.Modelable;

public class FilteredProductModel implements Modelable {

    public String front_img_src;

    public String productId;

    public String productName;

    public String variantsId;

    public float original_price;

    public float price;
}
