/*
 * Wraps a single countdown banner, parsed from the info map into a CountDownBannerBlockInfo, and
 * exposes its image, action, ratio, event title and dates. The started and expired flags are
 * computed once against the clock when the block is built, so they do not change while the object
 * lives.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class CountDownBannerBlock extends BasicBlock {
    private ArrayList<CountDownBannerBlockInfo> mBlockInfos = new ArrayList<>();

    public CountDownBannerBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 200;
        if (mInfo != null) {
            mBlockInfos.add(new CountDownBannerBlockInfo(mInfo));
        }
    }


    public String getBannerImageUrl() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return this.mBlockInfos.get(0).mImagesUrl;
    }

    public String getActionValue() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return this.mBlockInfos.get(0).mActionValue;
    }

    public String getActionType() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return this.mBlockInfos.get(0).mActionType;
    }

    /**
     * Returns 1 when nothing was parsed. Otherwise it returns the parsed ratio (default 0.75) if
     * the banner had an image_url, and 0 if it had none.
     */
    public double getBannerRatio() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return 1;
        }
        if (hasImage()) {
            return mBlockInfos.get(0).mImageSizeRatio;
        } else {
            return 0;
        }

    }

    /**
     * isExpired, isStarted and hasImage read the first entry without the empty check, so they need
     * an info map to have been present at construction.
     */
    public boolean isExpired() {
        return mBlockInfos.get(0).expired;
    }

    public boolean isStarted() {
        return (mBlockInfos.get(0).started);
    }

    public boolean hasImage() {
        return mBlockInfos.get(0).hasImage;
    }

    public String getEventTitle() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }

        return mBlockInfos.get(0).mEventTitle;
    }

    public Date getEventEndDate() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return mBlockInfos.get(0).mEventFinish;
    }

    public Date getEventStartDate() {
        if (ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        }
        return mBlockInfos.get(0).mEventStart;
    }

}
