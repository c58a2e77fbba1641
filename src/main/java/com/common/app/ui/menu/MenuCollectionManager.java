/*
 * Keeps one app-wide cache from collection ID to image URL, which menu rows show when an entry has
 * no image of its own. A screen passes the IDs it still lacks to gatherCollectionImageForMenu.
 * That method drops duplicates, turns the IDs into Shopify IDs, asks DataManager for their images
 * and merges the returned map into the cache. It then tells the caller through
 * MenuImageStatusShopifyCallback whether anything changed, and adapters read the cache by ID.
 */
package com.common.app.ui.menu;

import com.common.app.managers.DataManager;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class MenuCollectionManager {

    /**
     * Eager singleton, so the cache lasts for the whole process and every menu screen shares it.
     */
    private static final MenuCollectionManager INSTANCE = new MenuCollectionManager();
    HashMap <String ,String > customCollectionImagePerId = new HashMap<>();

    public static MenuCollectionManager getInstance() {
        return INSTANCE;
    }

    void handleOptimalMenuImages(String collectionId, String imageUrl){
        String preImage=customCollectionImagePerId.get(collectionId);
        if (ObjectUtil.isNull(preImage)) {
            customCollectionImagePerId.put(collectionId,imageUrl);
        }else
        {
            return;
        }
    }//값없다면 새로등록.
    public void makeCombinedMenuImages (HashMap <String ,String > map){ //메뉴일때 api로부터 들어온 컬렉션이미지 취합
        customCollectionImagePerId.putAll(map);//putAll same id >overwrite
    }
    public String getOptimalMenuImageForCollectionId(String collectionId){
        return customCollectionImagePerId.get(collectionId);
    }

    public void gatherCollectionImageForMenu( ArrayList<String> arrayCollectionForimage, MenuImageStatusShopifyCallback callback){

        // makeUniqueArray rewrites the caller's list in place, so arrayCollectionForimage itself
        // holds no duplicates afterwards.
        ArrayList<String> uniqueArray = makeUniqueArray(arrayCollectionForimage);
        ArrayList<ID> realArray = makeIDArrayFromStringArray(uniqueArray);

        NLogger.d("[OPTIMAL MENU] 실제 collection가져오는 수 "+realArray.size());
        // With an empty list the callback is told false at once and no request is made.
        if (realArray.size()>0) {
            DataManager.getInstance().getCollectionProductForMenu(realArray, new OnShopifyMenuCallback() {
                @Override
                public void onShopifyMenuCollectionLoadResponse(@Nullable HashMap <String,String> collectionImageMap) {
                    if (callback == null)
                        return;
                    // A null map reports false, a non-empty map is merged and reports true, and an
                    // empty map triggers no callback at all.
                    if (collectionImageMap == null) {
                        callback.onCombinedMenuCollectionImagesDataChanged(false);
                        return;
                    }
                    if (collectionImageMap.size() > 0) {
                        makeCombinedMenuImages(collectionImageMap);
                        callback.onCombinedMenuCollectionImagesDataChanged(true);
                    }
                }
            });
        }else {  //collection 넣은건데 다 가지고 있거나 해서 유니크한 서브메뉴콜렉션 0일경우 잡아야함.
            callback.onCombinedMenuCollectionImagesDataChanged(false);
        }

    }

    public ArrayList <ID> makeIDArrayFromStringArray(ArrayList <String> stringArray){
        ArrayList <ID> mArray = new ArrayList<>();
        for (String string:stringArray) {
            mArray.add( new ID(string));
        }
        return mArray;
    }

    public  <T> ArrayList <T> makeUniqueArray(ArrayList<T> list){
        // drop duplicates in place, keeping the first-seen order
        LinkedHashSet < T > list_items = new LinkedHashSet<T>(list);
        // For example, [a, b, a, c] becomes [a, b, c], and the same list object is returned.
        list.clear();
        list.addAll(list_items);
        return list;
    }



}
