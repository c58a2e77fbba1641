/*
 * Holds the app's process-wide shop data in one eagerly built singleton: in-memory caches of
 * collections, products, search results, page blocks and orders, plus four SharedPreferences files
 * for the cart, the user session, shop settings and app settings. Screens add page blocks with
 * addBlock and collect the collection and product IDs they reference into de-duplicated lists.
 * Once details for those IDs are fetched, the bridge methods walk the current block list and
 * attach the matching models to each block. Shop settings such as colors, account mode and preview
 * credentials are written with apply and read back with fixed defaults. resetShopPreview clears
 * the push topic, Firebase sign-in, caches, stored settings, user info and cart, and a block of
 * fixed feature flags and constants closes the class.
 */
package com.common.app.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.common.app.PrileTorApp;
import com.common.app.model.CollectionModel;
import com.common.app.model.OrderModel;
import com.common.app.model.ProductModel;
import com.common.app.model.ShopModel;
import com.common.app.model.SingleCollectionModel;
import com.common.app.model.SingleProductModel;
import com.common.app.repository.CartManager;
import com.common.app.ui.block.model.BasicBlock;
import com.common.app.ui.block.model.CollectionBannerBlock;
import com.common.app.ui.block.model.CollectionBlock;
import com.common.app.ui.block.model.CollectionListBlock;
import com.common.app.ui.block.model.ProductBlock;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.luseen.logger.Logger;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

/**
 * Callers reach every method through getInstance; the collections below are plain unsynchronized
 * maps and lists, and only the shop model is guarded by a lock.
 */
public class DataManagerHelper {
    /**
     * Built eagerly when the class loads, so the application context from PrileTorApp must be
     * available before the first access.
     */
    private static final DataManagerHelper INSTANCE = new DataManagerHelper();
    /**
     * Static lock used only by setShop and getShop, so the in-memory shop model and its stored
     * JSON copy are read and written under one lock; the synchronized reset methods lock the
     * instance instead, a different monitor.
     */
    private static final Lock mLock = new ReentrantLock();

    /**
     * Stays null until setShop runs; getShop then falls back to the JSON stored in shop settings.
     */
    private ShopModel mShopModel = null;

    /**
     * Overwritten by each addCollectionModelIntoSortedCollections call, so it reflects the last
     * page appended.
     */
    private boolean hasNextCollectionPage = false;
    /**
     * Keyed by the collection ID's string form; the add methods keep the first model stored for an
     * ID and ignore later ones.
     */
    private HashMap<String, CollectionModel> mCollections = new HashMap<>();
    /**
     * Appended in arrival order without de-duplication, so the same collection added twice appears
     * twice.
     */
    private ArrayList<CollectionModel> mSortedCollections = new ArrayList<>();
    private HashMap<String, SingleCollectionModel> mSingleCollections = new HashMap<>();
    /**
     * createProductsListForCollectionId replaces any existing list for the ID with an empty one.
     */
    private HashMap<String, ArrayList<ProductModel>> mProductsByCollection = new HashMap<>();
    /**
     * Filled through createProductsListByProductId; getVariantByID scans it to find variants.
     */
    private HashMap<String, ProductModel> mProductsByProductId;

    // 검색으로 나온 프로덕트들
    private HashMap<String, ProductModel> mSearchedProducts = new HashMap<>();
    /**
     * Same products as mSearchedProducts but in arrival order; a repeated product ID overwrites
     * the map entry while this list keeps both copies.
     */
    private ArrayList<ProductModel> mPureSearchedProducts = new ArrayList<>();
    private boolean hasNextSearchProductPage = false;

    private ArrayList<Object> mBlockList = new ArrayList<>(); // 한 페이지 안에서의 block 모음집
    /**
     * Kept as lists rather than sets so insertion order is preserved; the add methods do the
     * duplicate check by linear scan.
     */
    private ArrayList<ID> mUniqueCollectionIds = new ArrayList<>();
    private ArrayList<ID> mUniqueProductIds = new ArrayList<>();
    private ArrayList<ID> mUniqueCollectionIdsInCollectionList = new ArrayList<>();
    private ArrayList<OrderModel> mCustomerOrders = new ArrayList<>();
    private ArrayList<BasicBlock> mBlockListInAllPage = new ArrayList<>(); // 모든 페이지 안에서의 block 모음집
    private ArrayList<String> mMultiPageTitles = new ArrayList<>();
    /**
     * TreeMap, so titles come back ordered by section index rather than by insertion; keys must be
     * mutually comparable or put throws ClassCastException.
     */
    private TreeMap<Object, String> mPageTitleInfos = new TreeMap<>();

    private SharedPreferences mLocalCart;
    private SharedPreferences mLocalCurrentUser;
    private SharedPreferences mLocalShopSettings;
    private SharedPreferences mLocalAppSettings;

    public static DataManagerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Four private preference files are opened here, which is why the application context must
     * exist before the singleton is built.
     */
    private DataManagerHelper() {
        Context context = PrileTorApp.getAppContext();
        mLocalCart = context.getSharedPreferences("cart_list", Context.MODE_PRIVATE);
        mLocalCurrentUser = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        mLocalShopSettings = context.getSharedPreferences("shop_setting", Context.MODE_PRIVATE);
        mLocalAppSettings= context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        mProductsByProductId = new HashMap<>();
    }

    /**
     * Fills the blocks in mBlockList with the fetched collection models; an ID missing from the
     * map passes null to the block.
     */
    public void bridgeCollectionInfosWithBlocks(HashMap<String, SingleCollectionModel> collectionModels, boolean isFullMode) {
        if (ObjectUtil.isNull(mBlockList)) {
            return;
        }

        for (Object object : mBlockList) {
            // Full mode also tries list and banner blocks, but only when
            // supportLightCollectionMode is false; as shown it returns true, so in both modes only
            // CollectionBlock gets its info here.
            if (isFullMode) {
                if (object instanceof CollectionBlock) {
                    CollectionBlock block = (CollectionBlock) object;
                    block.setCollectionInfo(collectionModels.get(block.getId()));
                }

                if (!getInstance().supportLightCollectionMode()) {
                    if (object instanceof CollectionListBlock) {
                        CollectionListBlock block = (CollectionListBlock) object;
                        for (String id : block.getCollectionIds()) {
                            SingleCollectionModel collectionModel = collectionModels.get(id);
                            block.addCollectionInfo(collectionModel);
                        }

                    } else if (object instanceof CollectionBannerBlock) {
                        CollectionBannerBlock block = (CollectionBannerBlock) object;
                        for (String id : block.getCollectionIds()) {
                            SingleCollectionModel collectionModel = collectionModels.get(id);
                            block.addCollectionInfo(collectionModel);
                        }
                    }
                }
            } else {
                if (object instanceof CollectionBlock) {
                    CollectionBlock block = (CollectionBlock) object;
                    block.setCollectionInfo(collectionModels.get(block.getId()));
                }
            }
        }
    }

    /**
     * Fills list and banner blocks with collection models; a block is only filled while its
     * collection list is still empty, so calling this again does not append the same models twice.
     */
    public void bridgeCollectionInfosWithBlocksAsLight(HashMap<String, SingleCollectionModel> collectionModels) {
        if (ObjectUtil.isNull(mBlockList)) {
            return;
        }

        for (Object object : mBlockList) {
            if (object instanceof CollectionListBlock) {
                CollectionListBlock block = (CollectionListBlock) object;
                // Example: a list block with IDs [a, b] and no models yet receives two
                // addCollectionInfo calls; on a second call its size is 2, so it is skipped.
                if (block.getCollections().size() == 0) {
                    for (String id : block.getCollectionIds()) {
                        SingleCollectionModel collectionModel = collectionModels.get(id);
                        block.addCollectionInfo(collectionModel);
                    }
                }

            } else if (object instanceof CollectionBannerBlock) {
                CollectionBannerBlock block = (CollectionBannerBlock) object;
                if (block.getCollectionInfos().size() == 0) {
                    for (String id : block.getCollectionIds()) {
                        SingleCollectionModel collectionModel = collectionModels.get(id);
                        block.addCollectionInfo(collectionModel);
                    }
                }
            }
        }
    }

    /**
     * Sets each ProductBlock's product info from the map by its product ID; an unknown ID sets
     * null.
     */
    public void bridgeProductInfosWithBlocks(HashMap<String, SingleProductModel> productModels) {
        if (ObjectUtil.isNull(mBlockList)) {
            return;
        }

        for (Object object : mBlockList) {
            if (object instanceof ProductBlock) {
                ProductBlock block = (ProductBlock) object;
                SingleProductModel productModel = productModels.get(block.getProductId());
                block.setProductInfo(productModel);
            }
        }
    }

    /**
     * Duplicate check relies on ID.equals over the whole list, so each add costs a linear scan;
     * adding "x" twice leaves one entry.
     */
    public void addProductIdAsUnique(String productId) {
        ID id = new ID(productId);
        if (mUniqueProductIds.contains(id)) {
            return;
        }

        mUniqueProductIds.add(id);
    }

    public void addCollectionIdAsUnique(String collectionId) {
        ID id = new ID(collectionId);
        if (mUniqueCollectionIds.contains(id)) {
            return;
        }

        mUniqueCollectionIds.add(id);
    }

    /**
     * Null or empty input returns early; otherwise each ID goes through the single-ID duplicate
     * check.
     */
    public void addProductIdsAsUnique(ArrayList<String> productIds) {
        if (ObjectUtil.isEmpty(productIds)) {
            return;
        }

        for (String productId : productIds) {
            addProductIdAsUnique(productId);
        }
    }

    public void addCollectionIdsAsUnique(ArrayList<String> collectionIds) {
        if (ObjectUtil.isEmpty(collectionIds)) {
            return;
        }

        for (String collectionId : collectionIds) {
            addCollectionIdAsUnique(collectionId);
        }
    }

    /**
     * Feeds a separate list from mUniqueCollectionIds, so the same collection can be recorded in
     * both.
     */
    public void addCollectionIdsAsUniqueInCollectionListAsArray(ArrayList<String> collectionIds) {
        if (ObjectUtil.isEmpty(collectionIds)) {
            return;
        }

        for (String collectionId : collectionIds) {
            addCollectionIdAsUniqueInCollectionList(collectionId);
        }
    }

    public void addCollectionIdAsUniqueInCollectionList(String collectionId) {
        ID id = new ID(collectionId);
        if (mUniqueCollectionIdsInCollectionList.contains(id)) {
            return;
        }

        mUniqueCollectionIdsInCollectionList.add(id);
    }

    /**
     * Returns the live list, so callers see and can change later additions.
     */
    public ArrayList<ID> getUniqueCollectionIdsInCollectionList() {
        return mUniqueCollectionIdsInCollectionList;
    }

    public ArrayList<ID> getUniqueCollectionIds() {
        return mUniqueCollectionIds;
    }

    public ArrayList<ID> getUniqueProductIds() {
        return mUniqueProductIds;
    }

    public void addPageTitleInfo(BasicBlock block) {
        // A repeated section index overwrites the earlier title, so each index keeps one title.
        mPageTitleInfos.put(block.sectionIndex, block.sectionTitle);
    }

    public Collection<String> getMultiPageTitles() {
        // Returns the TreeMap's live values view, ordered by section index.
        return mPageTitleInfos.values();
    }

    public void clearBlockInAllPage() {
        if (ObjectUtil.isNotEmpty(mBlockListInAllPage)) {
            mBlockListInAllPage.clear();
        }
    }

    public void addBlockInAllPage(BasicBlock block) {
        mBlockListInAllPage.add(block);
    }

    public ArrayList<BasicBlock> getBlocksInAllPage() {
        return mBlockListInAllPage;
    }

    /**
     * Clears both ID lists together; the collection-list IDs have their own clear method.
     */
    public void clearUniqueCollectionAndProductIds() {
        if (ObjectUtil.isNotEmpty(mUniqueCollectionIds)) {
            mUniqueCollectionIds.clear();
        }

        if (ObjectUtil.isNotEmpty(mUniqueProductIds)) {
            mUniqueProductIds.clear();
        }
    }

    public void clearUniqueCollectionsInCollectionList() {
        if (ObjectUtil.isNotEmpty(mUniqueCollectionIdsInCollectionList)) {
            mUniqueCollectionIdsInCollectionList.clear();
        }
    }

    public void clearBlock() {
        if (ObjectUtil.isNotEmpty(mBlockList)) {
            mBlockList.clear();
        }
    }

    /**
     * Accepts any Object; the bridge methods act only on the block types they check with
     * instanceof and skip the rest.
     */
    public void addBlock(Object object) {
        mBlockList.add(object);
    }

    public ArrayList<Object> getBlocks() {
        return mBlockList;
    }

    public void setShop(Storefront.Shop shop) {
        mLock.lock();
        try {
            // The Storefront response is wrapped and serialized with Gson so the shop survives a
            // process restart; apply writes to disk asynchronously.
            mShopModel = new ShopModel(shop);
            Gson gson = new Gson();
            String jsonForShopModel = gson.toJson(mShopModel);
            mLocalShopSettings.edit().putString("shop_model", jsonForShopModel).apply();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Returns the cached model if set; otherwise it parses the stored JSON on each call without
     * caching the result, and returns null when nothing was ever stored.
     */
    @Nullable
    public ShopModel getShop() {
        mLock.lock();
        try {
            if (ObjectUtil.isNotNull(mShopModel)) {
                return mShopModel;
            } else {
                String jsonForShopModel = mLocalShopSettings.getString("shop_model", null);
                if (ObjectUtil.isNotNull(jsonForShopModel)) {
                    Gson gson = new Gson();
                    return gson.fromJson(jsonForShopModel, ShopModel.class);
                }
            }
        } finally {
            mLock.unlock();
        }

        return null;
    }

    public HashMap<String, CollectionModel> getCollections() {
        return mCollections;
    }

    public ArrayList<CollectionModel> getSortedCollections() {
        return mSortedCollections;
    }

    public boolean hasSortedCollectionNextPage() {
        return hasNextCollectionPage;
    }

    public HashMap<String, SingleCollectionModel> getSingleCollections() {
        return mSingleCollections;
    }

    /**
     * Returns null for a collection whose list was never created, not an empty list.
     */
    public ArrayList<ProductModel> getProductsByCollectionID(String ID) {
        return mProductsByCollection.get(ID);
    }

    public void createProductsListForCollectionId(String ID) {
        mProductsByCollection.put(ID, new ArrayList<ProductModel>());
    }

    public void createProductsListByProductId(String ID, ProductModel productModel) {
        mProductsByProductId.put(ID, productModel);
    }

    public boolean isHasNextSearchProductPage() {
        return hasNextSearchProductPage;
    }

    /**
     * Keys the map by the product ID's string form, which is the form getSearchedProductById
     * expects.
     */
    public void createSearchedProductList(ProductModel productModel) {
        mPureSearchedProducts.add(productModel);
        mSearchedProducts.put(productModel.getID().toString(), productModel);
    }

    public void updateSearchedProductsHasNextPage(boolean hasNextPage) {
        hasNextSearchProductPage = hasNextPage;
    }

    public ProductModel getSearchedProductById(String id) {
        return mSearchedProducts.get(id);
    }

    /**
     * Also resets the next-page flag, so a new search starts as if no further pages exist.
     */
    public void clearSearchedProductList() {
        mSearchedProducts.clear();
        mPureSearchedProducts.clear();
        hasNextSearchProductPage = false;
    }

    public ArrayList<ProductModel> getSearchedProductList() {
        return mPureSearchedProducts;
    }

    public ProductModel getProductByID(String ID) {
        return mProductsByProductId.get(ID);
    }

    /**
     * Searches every variant of every product registered by ID and returns the first whose ID
     * matches, or null; products known only from search results or collection lists are not
     * searched.
     */
    public ProductModel.ProductVariantModel getVariantByID(String variantID) {
        for (Map.Entry<String, ProductModel> entry : mProductsByProductId.entrySet()) {
            for (ProductModel.ProductVariantModel variantModel : entry.getValue().getVariants()) {
                if (ID.equals(variantModel.getID(), new ID(variantID))) {
                    return variantModel;
                }
            }
        }
        return null;
    }

    public void setOrderNote(String orderNote) {
        // Stored in the cart preferences; clearOrderNote passes null, which removes the key, so
        // getOrderNote then returns null.
        mLocalCart.edit().putString("order_note", orderNote).apply();
    }

    public String getOrderNote() {
        return mLocalCart.getString("order_note", null);
    }

    public void clearOrderNote() {
        setOrderNote(null);
    }

    public void setDiscountCode(String discountCode) {
        // The discount code is stored under the key "discount_note" in the cart preferences and
        // cleared the same way as the order note.
        mLocalCart.edit().putString("discount_note", discountCode).apply();
    }

    public String getDiscountCode() {
        return mLocalCart.getString("discount_note", null);
    }

    public void clearDiscountCode() {
        setDiscountCode(null);
    }

    /**
     * Converts the single model with its preview products only when the ID is new, so an existing
     * entry is never replaced.
     */
    public void addSingleCollectionModelIntoCollections(SingleCollectionModel singleCollectionModel) {
        String id = singleCollectionModel.getID().toString();
        if (!mCollections.containsKey(id)) {
            mCollections.put(id, CollectionModel.buildFromSingleCollection(singleCollectionModel, singleCollectionModel.getPreviewProducts()));
        }
    }

    public void addCollectionModelIntoCollections(CollectionModel collectionModel) {
        String id = collectionModel.getID().toString();
        if (!mCollections.containsKey(id)) {
            mCollections.put(id, collectionModel);
        }
    }

    /**
     * Appends without checking for duplicates and overwrites the next-page flag with the value for
     * this page.
     */
    public void addCollectionModelIntoSortedCollections(CollectionModel collectionModel, boolean hasNextPage) {
        NLogger.d("카탈로그 콜렉션: " + collectionModel.getTitle());
        mSortedCollections.add(collectionModel);

        hasNextCollectionPage = hasNextPage;
    }

    /**
     * The key "expiration", matched case-insensitively, must carry a Long and is stored as a long;
     * every other key must carry a String, and a wrong type throws ClassCastException.
     */
    public void saveLocalUserInfo(String key, Object value) {
        SharedPreferences.Editor editor = mLocalCurrentUser.edit();

        if (key.equalsIgnoreCase("expiration")) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public String getUserLocalEmail() {
        return mLocalCurrentUser.getString("user_email", null);
    }

    /**
     * Returns the stored token only while isLocalTokenValid holds; once expired it removes the
     * token and returns an empty string, not null.
     */
    public String getUserLocalAccessToken() {
        if (isLocalTokenValid()) {
            return mLocalCurrentUser.getString("token", null);
        } else {
            saveLocalUserInfo("token", null);
        }

        return "";
    }

    public String getUserLocalName() {
        return mLocalCurrentUser.getString("user_name", null);
    }

    public void setShopUrlForPreview(final String shopUrl) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putString("shop_url", shopUrl);
        editor.apply();
    }

    @Nullable
    public String getShopUrlForPreview() {
        return mLocalShopSettings.getString("shop_url", null);
    }

    public void setShopApiKeyForPreview(final String apiKey) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putString("api_key", apiKey);
        editor.apply();
    }

    @Nullable
    public String getShopApiKeyForPreview() {
        return mLocalShopSettings.getString("api_key", null);
    }

    public void setUserAccountSetting(final String isUserAccountRequired) {

        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putString("user_account", isUserAccountRequired);
        editor.apply();

    }

    /**
     * Defaults to "optional" when nothing is stored, so isAccountRequired, isAccountOptional and
     * canCreateAccount all return true by default.
     */
    public String getUserAccountSetting() {

        return mLocalShopSettings.getString("user_account", "optional");
    }

    public void setMenuEditableSetting(final Boolean menuEditableSetting) {

        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putBoolean("menu_editable", menuEditableSetting);
        editor.apply();

    }

    public Boolean getMenuEditableSetting() {

        return mLocalShopSettings.getBoolean("menu_editable", true);
    }

    public boolean isAccountRequired() {

        // Only the value "disabled" makes this false; "optional" still counts as required here.
        if (!getUserAccountSetting().equals("disabled")) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isAccountOptional() {

        // True only for the exact value "optional"; any other value, including "disabled", gives
        // false.
        if (getUserAccountSetting().equals("optional")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canCreateAccount() {

        if (!getUserAccountSetting().equals("disabled")) {
            return true;
        } else {
            return false;
        }
    }

    public void setAppColor(final String hexValue, boolean isPrimaryColor) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        if (isPrimaryColor) {
            editor.putString("primary_color", hexValue);
        } else {
            editor.putString("accent_color", hexValue);
        }
        editor.apply();
    }

    /**
     * Both stored colors are read, then one is parsed; a missing value defaults to "#FFFFFF", and
     * a string Color.parseColor rejects is logged and also yields white.
     */
    public int getAppColor(boolean isPrimaryColor) {
        String prColor = mLocalShopSettings.getString("primary_color", "#FFFFFF");
        String acColor = mLocalShopSettings.getString("accent_color", "#FFFFFF");
        try {
            if (isPrimaryColor) {
                return Color.parseColor(prColor);
            }
            return Color.parseColor(acColor);

        } catch (Exception e) {
            NLogger.e(e);
            return Color.parseColor("#FFFFFF");
        }
    }

    public int getButtonAppColor() {

        // Same fallback as getAppColor but with its own default; an unparsable stored value is
        // logged and the default is returned.
        String btnColor = mLocalShopSettings.getString("button_color", "#D20459");
        try {
            return Color.parseColor(btnColor);
        } catch (Exception e) {
            NLogger.e(e);
            return Color.parseColor("#D20459");
        }
    }

    public void setButtonColor(final String btnColor) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putString("button_color", btnColor);
        editor.apply();
    }

    public void setShopLogoUrl(final String logoUrl) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putString("brand_logo", logoUrl);
        editor.apply();
    }

    @Nullable
    public String getShopLogoUrl() {
        return mLocalShopSettings.getString("brand_logo", null);
    }

    public void setCartIconName(final String cartIconName) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.putString("cart_icon", cartIconName);
        editor.apply();
    }

    @Nullable
    public String getCartIconName() {
        // Defaults to "bag" when no icon name was stored.
        return mLocalShopSettings.getString("cart_icon", "bag");
    }

    /**
     * Order matters: the topic is unsubscribed using the current shop domain, then sign-in,
     * in-memory caches, shop settings, user info and the cart are cleared; clearing shop settings
     * also drops the last Firebase call time, so needFireStoreServerCall returns true afterwards.
     */
    public void resetShopPreview() {
        unSubscribeFCMTopic(GraphClientManager.SHOP_DOMAIN);

        FirebaseAuth.getInstance().signOut();
        clearDataDataManager();
        resetShopLocalSetting();
        resetUserLocalInfo();

        // 장바구니 초기화
        CartManager.newInstance().clear();
    }

    /**
     * Clears the listed caches in memory only; stored preferences are reset by the separate reset
     * methods.
     */
    public void clearDataDataManager() {

        mCollections.clear();
        mSingleCollections.clear();
        mProductsByProductId.clear();
        mProductsByCollection.clear();
        mBlockList.clear();
        mUniqueCollectionIds.clear();
        mUniqueCollectionIdsInCollectionList.clear();
        mUniqueProductIds.clear();
        mSearchedProducts.clear();
        mCustomerOrders.clear();
    }

    public boolean isLocalTokenValid() {
        // Expiration is compared in epoch milliseconds; when it is absent it reads as 0, so the
        // token counts as expired.
        long localTokenExpiration = mLocalCurrentUser.getLong("expiration", 0);
        return localTokenExpiration > System.currentTimeMillis();
    }

    /**
     * Clears the whole user_info file, including token, expiration, email and name.
     */
    public synchronized void resetUserLocalInfo() {
        SharedPreferences.Editor editor = mLocalCurrentUser.edit();
        editor.clear();
        editor.apply();
    }

    public synchronized void resetShopLocalSetting() {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns the live list; addCustomerOrders appends to it without de-duplication.
     */
    public ArrayList<OrderModel> getmCustomerOrders() {
        return mCustomerOrders;
    }

    public void addCustomerOrders(final ArrayList<OrderModel> orders) {
        mCustomerOrders.addAll(orders);
    }

    public void clearCustomerOrders(final ArrayList<OrderModel> orders) {
        mCustomerOrders.clear();
    }

    public void clearCustomerOrders() {
        mCustomerOrders.clear();
    }

    public void subscribeFCMTopic(final String shopUrl) {

        // The shop URL is the topic name; the call returns at once and the listener runs on
        // completion whether the task succeeded or failed.
        FirebaseMessaging.getInstance().subscribeToTopic(shopUrl)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        NLogger.d("FCM Subscribe 성공 : " + shopUrl);
                    }
                });
    }

    public void unSubscribeFCMTopic(String shopUrl) {

        // Asynchronous like subscribeFCMTopic; resetShopPreview does not wait for this before
        // clearing other state.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(shopUrl)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Logger.d("FCM UnSubscribe 성공 : " + shopUrl);
                    }
                });

    }
    //#######################프로젝트 타입에 따른 차이점###################

    public boolean needToConnectMainDb() {
        // Fixed flags from here on return constants, so they can only be changed in code, not
        // through stored settings.
        return true;
    }

    /**
     * Admin Mode
     *
     * @return IsAdminMode
     */
    public boolean isAdminMode() {
        return false;
    }

    /**
     * Custom Menu, taken from the stored menu editable setting.
     *
     * @return isCustomMenuMode
     */
    public boolean isCustomMenuMode() {
        // Reads the stored menu_editable flag, which defaults to true when never set.
        return getMenuEditableSetting();
    }

    /**
     * App Kill In Background
     */
    public boolean isSupportAppKillInBackground() {
        return false;
    }

    /**
     * Analytics support
     */
    public boolean isAnalyticsSupported() {
        return true;
    }

    /**
     * Last Firebase Call Time
     */
    public void setLastFirebaseCallTime(long miliseconds) {
        SharedPreferences.Editor editor = mLocalShopSettings.edit();
        // Same key that needFireStoreServerCall reads, so each recorded call restarts the cache
        // window.
        editor.putLong("firebase_last_call_time_in_priletor", miliseconds);
        editor.apply();
    }

    /**
     * Need Firestore Server Call
     */
    public boolean needFireStoreServerCall() {
        int minute = getFirebaseCachedAsMin();
        long lastTimeStamp = mLocalShopSettings.getLong("firebase_last_call_time_in_priletor", 0);
        // With the 10-minute cache this threshold is 600000 ms; a missing timestamp reads as 0, so
        // the first call always returns true.
        if ((System.currentTimeMillis() - lastTimeStamp) > (minute * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * Firebase Cache Mode.
     */
    public boolean supportFirebaseCacheMode() {
        return true;
    }

    /**
     * Fit , AutoFit
     */
    public boolean isSupportItemListAsFit() {
        return true;
    }

    /**
     * Custom Price format
     */
    public boolean fullyCustomPriceFormat() {
        return true;
    }

    /**
     * Custom Currency Symbol
     */
    public boolean isSupportCustomCurrencySymbol() {
        return false;
    }

    /**
     * Firebase cache duration. Min.
     */
    public int getFirebaseCachedAsMin() {
        // Used by needFireStoreServerCall as the cache window in minutes.
        return 10;
    }

    /**
     * Intercom support
     */
    public boolean isSupportIntercom() {
        return false;
    }

    /**
     * Fixed Language
     */
    public boolean isFixedLangauge() {
        return false;
    }

    /**
     * Custom Currency Locale country
     */
    public String getCusomCurrencyLocalContry() {
        // Fixed currency locale values, paired with the language and symbol getters below; none of
        // them is read from stored settings.
        return "ID";
    }

    /**
     * Custom Currency Locale language
     */
    public String getCusomCurrencyLocalLanguage() {
        return "in";
    }

    /**
     * Custom Currency Symbol
     */
    public String getCusomCurrencySymbol() {
        return "Rp ";
    }

    public String getIntercomAPIKey() {
        return "INTERCOM_API_KEY_PLACEHOLDER";
    }

    public String getIntercomClientId() {
        return "INTERCOM_APP_ID_PLACEHOLDER";
    }

    /**
     * Light Collection Mode.
     */
    public boolean supportLightCollectionMode() {
        // Because this returns true, bridgeCollectionInfosWithBlocks skips list and banner blocks
        // even in full mode.
        return true;
    }

    /**
     * Intercom Show
     */
    public boolean shouldShowIntercomInMain() {
        // Both Intercom display flags return false, matching isSupportIntercom.
        return false;
    }

    /**
     * Show Intercom In Main Always.
     */
    public boolean shouldShowIntercomInMainAlways() {
        return false;
    }
}
