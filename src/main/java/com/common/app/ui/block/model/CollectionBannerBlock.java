/*
 * Builds a banner block of collections, with one CollectionBannerBlockInfo per entry in info's
 * collection_banner_info list. getCollectionIds hands out those ids so the caller can fetch the
 * models and pass them back through addCollectionInfo. Fetched models are kept in the order they
 * are added, not matched by id to the banner entries.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleCollectionModel;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class CollectionBannerBlock extends BasicBlock {

    ArrayList<CollectionBannerBlockInfo> mBannerInfoList = new ArrayList<CollectionBannerBlockInfo>();
    ArrayList<SingleCollectionModel> mCollectionInfos = new ArrayList<>();

    public CollectionBannerBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 250;
        // Without an info map, both lists stay empty and getCount returns 0. With one,
        // collection_banner_info must be present because the loop iterates over it directly.
        if (mInfo != null) {
            ArrayList<Map<String, String>> bannerInfoList = (ArrayList<Map<String, String>>) this.mInfo.get("collection_banner_info");
            for (Map<String, String> bannerInfo : bannerInfoList) {
                mBannerInfoList.add(new CollectionBannerBlockInfo(bannerInfo));
            }
        }
    }

    public int getCount() {
        return mBannerInfoList.size();
    }

    public CollectionBannerBlockInfo getBannerInfo(int index) {
        return mBannerInfoList.get(index);
    }

    public ArrayList<String> getCollectionIds() {
        ArrayList<String> collectionIds = new ArrayList<>();
        for (CollectionBannerBlockInfo bannerInfo : mBannerInfoList) {
            collectionIds.add(bannerInfo.mCollectionId);
        }
        return collectionIds;
    }

    public void addCollectionInfo(SingleCollectionModel collectionInfo) {
        if (ObjectUtil.isNotNull(collectionInfo)) {
            mCollectionInfos.add(collectionInfo);
        }
    }

    public ArrayList<SingleCollectionModel> getCollectionInfos() {
        return mCollectionInfos;
    }

}
