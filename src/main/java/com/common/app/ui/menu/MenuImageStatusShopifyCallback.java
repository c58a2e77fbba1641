package com.common.app.ui.menu;

/**
 * Told by MenuCollectionManager when gathering menu collection images has ended.
 */
public interface MenuImageStatusShopifyCallback {

    /**
     * @param needChange true when new images were merged and the menu list should be redrawn
     */
    void onCombinedMenuCollectionImagesDataChanged(boolean needChange);
}
