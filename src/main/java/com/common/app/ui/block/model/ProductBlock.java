/*
 * Models a block featuring one product. The constructor reads product_id and a marketing title
 * from the info map, which must be present, and the product model is attached later through
 * setProductInfo. Until it is attached, the title and price getters return null and getImage
 * returns a fixed placeholder image url.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleProductModel;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;
import java.util.Map;

public class ProductBlock extends BasicBlock {

    String mProductId;
    public SingleProductModel mSingleProductInfo;
    String mProductMarketingTitle;

    public ProductBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 360;
        mProductId = (String) mInfo.get("product_id");
        mProductMarketingTitle = (String)mInfo.get("title");

    }

    public void setProductInfo(SingleProductModel SingleProductInfo){
        this.mSingleProductInfo = SingleProductInfo;
    }
    public String getMarketingTitle(){
        return mProductMarketingTitle;
    }
    public String getProductId() {
        return mProductId;
    }
    public String getProductTitle(){
       if(ObjectUtil.isNotNull(mSingleProductInfo)){
           return mSingleProductInfo.getTitle();
       }
       return null;
    }

    public String getImage(){
        if(ObjectUtil.isNotNull(mSingleProductInfo)){
            // Takes the first image of the attached product, so that product needs at least one
            // image.
            return mSingleProductInfo.getImages()[0];
        }
        return "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    }

    public BigDecimal getProductPrice() {
        if(ObjectUtil.isNotNull(mSingleProductInfo)){
            // Price and old price come from the first variant only, so the product needs at least
            // one variant.
            return mSingleProductInfo.getVariants().get(0).getPrice();
        }

        return null;
    }

    public BigDecimal getProductOldPrice() {
        if(ObjectUtil.isNotNull(mSingleProductInfo)){
            return mSingleProductInfo.getVariants().get(0).getOldPrice();
        }

        return null;
    }
}
