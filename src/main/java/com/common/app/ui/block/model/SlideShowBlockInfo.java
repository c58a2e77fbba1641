/*
 * Reads one slide's image url and action from a string map; the action type and value are set only
 * when both keys exist, otherwise both stay null.
 */
package com.common.app.ui.block.model;

import java.util.Map;

class SlideShowBlockInfo {
    String mImageUrl;
    String mActionType;
    String mActionValue;

    public SlideShowBlockInfo(Map<String, String> bannerInfo) {
        if (bannerInfo.containsKey("image_url")) {
            mImageUrl = bannerInfo.get("image_url");
        }
        if (bannerInfo.containsKey("action_type") && bannerInfo.containsKey("action_value")) {
            mActionType = bannerInfo.get("action_type");
            mActionValue = bannerInfo.get("action_value");
        }
    }
}
