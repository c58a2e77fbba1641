/*
 * Holds the collection ids read from info's collection_ids and collects the models the caller
 * fetches for them through addCollectionInfo, which skips nulls. getCollections returns the same
 * list instance that addCollectionInfo fills.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleCollectionModel;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class CollectionListBlock extends BasicBlock {

    ArrayList<SingleCollectionModel> mCollectionInfos = new ArrayList<>();
    ArrayList<String> mCollectionIds;
    public CollectionListBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 124;
        // The cast succeeds only if the stored value is an ArrayList; a missing key leaves the
        // field null, so getCollectionIds returns null.
        mCollectionIds = (ArrayList<String>) mInfo.get("collection_ids");
    }

    public ArrayList<String> getCollectionIds() {
        if(ObjectUtil.isNotNull(mCollectionIds)) {
            return mCollectionIds;
        }else{
            return null;
        }
    }

    public void addCollectionInfo(SingleCollectionModel collectionInfo) {
        if(ObjectUtil.isNotNull(collectionInfo)) {
            mCollectionInfos.add(collectionInfo);
        }
    }

    public ArrayList<SingleCollectionModel> getCollections() {
        if(ObjectUtil.isNotNull(mCollectionInfos)){
            return  mCollectionInfos;
        }else {
            return null;
        }
    }
}
