package com.common.app.ui.menu;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Receives the images found for menu collections.
 */
public interface OnShopifyMenuCallback {

    /**
     * @param collectionImageMap collection id to image url; empty on a GraphQL error, null when
     *                           the request failed
     */
    void onShopifyMenuCollectionLoadResponse(@Nullable HashMap<String, String> collectionImageMap);
}
