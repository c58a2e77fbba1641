/*
 * Reads a promo code and title from the info map, which must be present, and returns them with
 * empty strings in place of missing values.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.Map;

public class PromoCodeBlock extends BasicBlock {

    public String mPromoCode;
    public String mPromoTitle;

    public PromoCodeBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        // Replaces the base default height of 250.
        mHeight = 60;
        mPromoCode = (String) mInfo.get("promo_code");
        mPromoTitle = (String) mInfo.get("promo_title");
    }

    public String getPromoCode(){
        if(ObjectUtil.isNotNull(mPromoCode)){
            return mPromoCode;
        }
        return "";
    }
    public String getPromoTitle(){
        if(ObjectUtil.isNotNull(mPromoTitle)){
            return mPromoTitle;
        }
        return "";
    }
}
