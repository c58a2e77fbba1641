/*
 * Reads a banner's image_url, action pair and ratio from a map. Missing keys leave the fields null
 * and the ratio at its 0.75 default.
 */
package com.common.app.ui.block.model;

import java.util.Map;

class CustomBannerBlockInfo {
    String mImagesUrl;
    double mImageSizeRatio = 0.75;
    String mActionType;
    String mActionValue;

    public CustomBannerBlockInfo(Map<String, Object> bannerInfo) {
        if(bannerInfo.containsKey("image_url")) {
            mImagesUrl = (String) bannerInfo.get("image_url");
        }
        // The action type and value are taken only as a pair; if either key is absent, both stay
        // null.
        if(bannerInfo.containsKey("action_type") && bannerInfo.containsKey("action_value")) {
            mActionType = (String) bannerInfo.get("action_type");
            mActionValue = (String) bannerInfo.get("action_value");
        }
        if(bannerInfo.containsKey("ratio")) {
            mImageSizeRatio = Double.parseDouble(String.valueOf(bannerInfo.get("ratio")));
        }
    }
}
