/*
 * Holds wished products in one list, newest first, and synchronizes every access on the model.
 * Items are compared by the string form of their IDs.
 */
package com.common.app.Integrations;

import com.common.app.model.ProductModel;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Title: Wish Model
 *
 * This class is for toggling the wish/unwish
 */
public class WishModel {
    /**
     * Wished products
     */
    public ArrayList<ProductModel> mWishList = null;

    public WishModel()
    {
        mWishList = new ArrayList<>();
    }

    public synchronized ArrayList<ProductModel> getWishProducts()
    {
        return mWishList;
    }

    /**
     * Returns a view of at most pageSize items starting at currentSize; for example, 15 items with
     * currentSize 10 and pageSize 10 give subList(10, 15). A currentSize above the list size
     * throws.
     */
    public synchronized List<ProductModel> getWishProduct(int currentSize, int pageSize) {
        int maxSize = mWishList.size();
        int endSize =  currentSize + pageSize <= maxSize ? currentSize + pageSize : maxSize;
        return mWishList.subList(currentSize,   endSize);
    }

    public synchronized void removeWish(ProductModel _product)
    {
        int index = indexOfWishItem(_product);
        if (index >= 0) {
            mWishList.remove(index);
        }
    }

    public synchronized void addWish(ProductModel _product)
    {
        // Inserting at index 0 keeps the list newest first; no duplicate check is made here.
        mWishList.add(0, _product);
    }

    public synchronized void clear()
    {
        mWishList.clear();
    }

    public synchronized boolean isWished(ProductModel _product)
    {
        int index = 0;
        for (ProductModel wishProduct : mWishList) {
            if (wishProduct.getID().toString().equals(_product.getID().toString()))
            {
                _product.resetTimes();
                // Replaces the stored entry with the passed object and saves the list through the
                // singleton, so a lookup also refreshes the saved copy.
                mWishList.set(index, _product);
                WishIntegration.getInstance().syncWithLocalWish(true);
                return true;
            }
            index ++;

        }
        return false;
    }

    public synchronized int indexOfWishItem(ProductModel _product)
    {
        int index = 0;
        for (ProductModel wishProduct : mWishList) {
            if (wishProduct.getID().toString().equals(_product.getID().toString())) {
                return index;
            }
            index++;
        }
        // -1 means not found; removeWish then does nothing.
        return -1;
    }

    public synchronized ArrayList<ID> getWishProductIds() {
        ArrayList<ID> wishProductIds = new ArrayList<>();
        for (ProductModel wishProduct : mWishList) {
            ID productId = wishProduct.getID();
            if (!wishProductIds.contains(productId)) {
                wishProductIds.add(productId);
            }
        }
        // Duplicates are dropped by ID equality, then the list is reversed to oldest first: a list
        // [C, B, A] gives [A, B, C].
        Collections.reverse(wishProductIds);
        return wishProductIds;
    }
}
