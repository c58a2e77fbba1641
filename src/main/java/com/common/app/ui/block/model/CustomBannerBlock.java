/*
 * Wraps one custom banner, parsed from the info map into a CustomBannerBlockInfo, and exposes its
 * image url, action and image ratio. Each getter returns null, or 1 for the ratio, when no info
 * map was given; otherwise it reads the single stored entry.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class CustomBannerBlock extends BasicBlock {
    ArrayList<CustomBannerBlockInfo> mBlockInfos = new ArrayList<>();

    public CustomBannerBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 200;
        if(mInfo != null){
            mBlockInfos.add(new CustomBannerBlockInfo(mInfo));
        }
    }


    public String getBannerImage(){
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return this.mBlockInfos.get(0).mImagesUrl;
    }
    public String getActionValue(){
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return this.mBlockInfos.get(0).mActionValue;
    }
    public String getActionType(){
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return this.mBlockInfos.get(0).mActionType;
    }
    public double getBannerRatio() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return 1;
        }
        // A banner without a ratio key yields the 0.75 default.
        return mBlockInfos.get(0).mImageSizeRatio;

    }

}
