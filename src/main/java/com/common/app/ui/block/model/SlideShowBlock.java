/*
 * Builds a slideshow from info's slideshow_info list, with one SlideShowBlockInfo per slide and a
 * single ratio shared by all slides. The index-based getters return null only when there are no
 * slides; otherwise the index must lie between 0 and getSlideShowCount() minus one.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class SlideShowBlock extends BasicBlock {
    double mSlideShowSizeRatio = 0.75;
    ArrayList<SlideShowBlockInfo> mSlideShowInfoList = new ArrayList<SlideShowBlockInfo>();

    public SlideShowBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 200;
        if (mInfo != null) {
            ArrayList<Map<String, String>> slideShowInfoList = (ArrayList<Map<String, String>>) this.mInfo.get("slideshow_info");
            for (Map<String, String> slideshowInfo : slideShowInfoList) {
                mSlideShowInfoList.add(new SlideShowBlockInfo(slideshowInfo));
            }
            // ratio is required whenever an info map is present. Converting through toString and
            // then parseDouble accepts both numbers and numeric strings, so a Double 0.5 stays
            // 0.5. Without an info map the ratio stays 0.75.
            mSlideShowSizeRatio = Double.parseDouble(mInfo.get("ratio").toString());
        }
    }

    public String getSlideShowImage(int index) {
        if (ObjectUtil.isEmpty(mSlideShowInfoList)) {
            return null;
        }
        return mSlideShowInfoList.get(index).mImageUrl;
    }

    public String getActionValue(int index) {
        if (ObjectUtil.isEmpty(mSlideShowInfoList)) {
            return null;
        }
        return this.mSlideShowInfoList.get(index).mActionValue;
    }

    public String getActionType(int index) {
        if (ObjectUtil.isEmpty(mSlideShowInfoList)) {
            return null;
        }
        return this.mSlideShowInfoList.get(index).mActionType;
    }

    public double getSlideShowRatio() {
        return mSlideShowSizeRatio;
    }

    public int getSlideShowCount() {
        if (ObjectUtil.isEmpty(mSlideShowInfoList)) {
            return 0;
        }
        return mSlideShowInfoList.size();
    }
}
