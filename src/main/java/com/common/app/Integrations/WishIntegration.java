/*
 * Keeps the user's wish list in memory as a WishModel and mirrors it to private SharedPreferences
 * as one JSON string, loading it once when the singleton is built. Mutating calls change the model
 * and then write the whole model back. On an add, wishOrRemove also logs an analytics event, and
 * it posts a refresh notification after every toggle. Reads go straight to the in-memory model.
 */
package com.common.app.Integrations;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.app.PrileTorApp;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.model.ProductModel;
import com.common.app.utils.NotificationCenter;
import com.google.gson.Gson;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Optional;

public class WishIntegration {
    private static SharedPreferences mLocalWish = null;
    private WishModel mWish = new WishModel();

    public static WishIntegration getInstance()
    {
        // The holder class creates the instance on the first call; every later call returns that
        // same instance.
        return WishIntegrationWrapper.INSTANCE;
    }

    /**
     * Singleton pattern
     */
    public WishIntegration()
    {
        // Needs PrileTorApp.onCreate to have run, since the app context is null before that.
        Context context = PrileTorApp.getAppContext();
        mLocalWish = context.getSharedPreferences("wish_list", Context.MODE_PRIVATE);
        syncWithLocalWish(false);   //Always take from local in first time
    }

    /**
     * true writes the whole model as JSON under key "wish"; false replaces the in-memory model
     * with the stored one, and keeps the current model when nothing is stored. apply writes
     * asynchronously.
     */
    public synchronized void syncWithLocalWish(boolean sync)
    {
        Gson gson = new Gson();
        if (sync)
        {
            //We need to save to local
            String wishStr = gson.toJson(mWish);
            SharedPreferences.Editor editor = mLocalWish.edit();
            editor.putString("wish", wishStr);
            editor.apply();
        }
        else
        {
            //We need to load from local
            String wishStr = mLocalWish.getString("wish", "");
            if (ObjectUtil.isNotEmpty(wishStr))
            {
                mWish = gson.fromJson(wishStr, WishModel.class);
            }
        }
    }

    /**
     * Removes only the stored copy; the in-memory model is left as it is.
     */
    public synchronized void clearLocalWish()
    {
        SharedPreferences.Editor editor = mLocalWish.edit();
        editor.remove("wish");
        editor.apply();
    }

    public boolean wishOrRemove(ProductModel wishItem)
    {
        boolean added = false;
        wishItem.resetTimes();
        // Matching is by product ID string, so a different ProductModel object with the same ID
        // counts as wished and gets removed.
        if (!mWish.isWished(wishItem))
        {
            //just wish
            mWish.addWish(wishItem);
            //Added wish analytics
            AnalyticsHelper.logAddItemToWishListEvent(PrileTorApp.getAppContext(), wishItem);
            added = true;
        }
        else
        {
            //unwish
            mWish.removeWish(wishItem);
        }
        // Runs after either branch, so storage always follows the toggle.
        syncWithLocalWish(true);
        NotificationCenter.postWishNEEDREFRESHNotification(PrileTorApp.getAppContext());
        return added;
    }

    public boolean isWished(ProductModel wishItem){
        // WishModel.isWished also swaps in the passed item and saves the list; on a hit this
        // method also posts a refresh notification.
        boolean isWished = mWish.isWished(wishItem);
        if (isWished) {
            NotificationCenter.postWishNEEDREFRESHNotification(PrileTorApp.getAppContext());
        }
        return isWished;
    }

    // Add to wish
    public void addToWish(ProductModel wishItem)
    {
        mWish.addWish(wishItem);
        syncWithLocalWish(true);
    }

    //Remove from wish
    public void removeFromWish(ProductModel wishItem)
    {
        mWish.removeWish(wishItem);
        syncWithLocalWish(true);
    }

    //Clear Wish
    public void clearWish()
    {
        mWish.clear();
        clearLocalWish();
    }

    //read wish
    public ArrayList<ProductModel> readWish()
    {
        // Returns the model's own list, so changes made by the caller alter the wish list without
        // saving it.
        return mWish.getWishProducts();
    }

    public ArrayList<ProductModel> readWishForWishList(int currentSize) {
        ArrayList<ProductModel> wishItems = mWish.getWishProducts();
        // Returns a copy, so callers may change it without touching the model.
        return new ArrayList<ProductModel>(wishItems);
    }

    public ProductModel getWishItemFromProductId(String productId) {
        ArrayList<ProductModel> wishItems = mWish.getWishProducts();
        // Takes the first item whose ID string equals productId; returns null when none matches.
        Optional<ProductModel> wishItem = wishItems.stream().filter(p -> p.getID().toString().equals(productId)).findFirst();
        if (wishItem.isPresent()) {
            return  wishItem.get();
        } else {
            return null;
        }

    }

    //reset wish
    void resetWish()
    {
        // Replaces the model in memory only; storage keeps the old list until the next save.
        mWish = new WishModel();
    }

    //hasMoreWishList
    public boolean hasMoreWishList(int currentSize) {
        // All wished items are returned at once, so there is never another page.
        return false;
    }


    private static class WishIntegrationWrapper{
        private static final WishIntegration INSTANCE = new WishIntegration();
    }
}
