/*
 * Models a block showing one collection, chosen by collection_id, whose height depends on
 * display_type and item_count. The collection model starts as null and is attached later with
 * setCollectionInfo. Until then, the title and image getters return empty strings and
 * getSingleCollectionModel returns null.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleCollectionModel;
import com.priletor.common.utils.ObjectUtil;

import java.util.Map;

public class CollectionBlock extends BasicBlock {

    String mCollectionId;
    SingleCollectionModel mSingleCollectonInfo;
    /**
     * -1 marks that item_count was absent from the info map.
     */
    long mItemCount =-1;
    String mDisplayType;

    public CollectionBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 271;
        mCollectionId = (String) mInfo.get("collection_id");
        mDisplayType = (String) mInfo.get("display_type");
        mSingleCollectonInfo = null;
        if(mInfo.containsKey("item_count")){
            mItemCount = (long)mInfo.get("item_count");
        }
        // display_type must be present, since equalsIgnoreCase is called on it. Vertical with
        // item_count 4 gives 550, vertical with any other count gives 303, and vertical without a
        // count gives 295. Horizontal gives 273, carousel gives 422, and any other type keeps 271.
        if(mDisplayType.equalsIgnoreCase("vertical")){
            if(mItemCount > -1){
                if(mItemCount ==4){
                    mHeight =550;
                }else{
                    mHeight =303;
                }
            }else {
                mHeight =295;
            }
        }else if(mDisplayType.equalsIgnoreCase("horizontal")) {
            mHeight = 273;
        }else if(mDisplayType.equalsIgnoreCase("carousel")) {
            mHeight = 422;
        }

    }

    public String getTitle(){
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)){
            return mSingleCollectonInfo.getTitle();
        }
        return "";
    }

    public String getId() {
        return  mCollectionId;
    }

    public void setCollectionInfo(SingleCollectionModel collectionInfo) {
        this.mSingleCollectonInfo = collectionInfo;
    }
    public String getDisplayType(){
        return mDisplayType;
    }
    /**
     * True only when item_count was exactly 4, which matches the 550 height chosen in the
     * constructor.
     */
    public boolean isVerticalDoubleRowType(){
        return  mItemCount == 4;
    }
    public String getCollectionTitle() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)){
            return  mSingleCollectonInfo.getTitle();
        }
        return "";
    }

    public String getCollectionImage() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)){
            return  mSingleCollectonInfo.getImage();
        }
        return "";
    }

    /**
     * The attached collection needs at least one preview product with at least one image; the
     * method returns the first image of the first product.
     */
    public String getFirstProductImageUrl() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)){
            return  mSingleCollectonInfo.getPreviewProducts().get(0).getImages()[0];
        }
        return "";
    }

    public SingleCollectionModel getSingleCollectionModel() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)){
            return  mSingleCollectonInfo;
        }
        return null;
    }
}
