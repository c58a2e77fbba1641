/*
 * Reads one banner entry's title, image_url and id strings from a map; a missing key leaves that
 * field null.
 */
package com.common.app.ui.block.model;

import java.util.Map;

class CollectionBannerBlockInfo {
    String mTitle;
    /**
     * A static key, shared by every instance, used to look up the collection id.
     */
    static String mCollectionIdKey = "id";
    String mImagesUrl;
    String mCollectionId;

    public CollectionBannerBlockInfo(Map<String, String> bannerInfo) {
        mTitle = bannerInfo.get("title");
        mImagesUrl = bannerInfo.get("image_url");
        mCollectionId = bannerInfo.get(mCollectionIdKey);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImagesUrl;
    }
}
