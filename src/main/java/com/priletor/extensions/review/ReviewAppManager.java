package com.priletor.extensions.review;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.ExtensionException;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.review.models.CReviewSummaryCache;
import com.priletor.extensions.review.providers.ReviewApp;
import com.priletor.extensions.review.providers.judgeme.JudgeMeApp;
import com.priletor.extensions.review.providers.stamped.StampedApp;
import com.priletor.extensions.util.WorkerStorage;

import java.util.HashMap;

/**
 * All access to Review API.
 * Manager makes a call to one of Review APIs via the provider, and calls back
 * on one of the callback interfaces with the responses.
 *
 * Keeps a cache of review summaries.
 *
 * The class is singleton.
 *
 * To receive the result of the request use one of the callback interfaces:
 *
 *     public interface OnReviewSummaryListener;
 *     public interface OnReviewCollectionListener;
 *     public interface OnReviewCreatedListener;
 *
 * Full example:
 *
 * ReviewAppManager.getInstance().initialize(context, JUDGEME, "<API_KEY>", "<SHOP_URL>", "<SHOP_HASH>");
 * ReviewAppManager.getInstance().getReviewSummary(<OWNER>, "<PRODUCT_ID>", <CALLBACK_LISTENER>);
 * ReviewAppManager.getInstance().getReviews(<OWNER>, "<PRODUCT_ID>", <PAGE_NO>, <CALLBACK_LISTENER>);
 */

public class ReviewAppManager {

    private static ReviewAppManager instance = new ReviewAppManager();
    
    private ReviewApp mReviewApp;
    private static HashMap<String, CReviewSummaryCache> mSummaryHashMap = new HashMap<>();

    public static void putReviewSummary(String shopifyId, CReviewSummary reviewSummary) {
        if (ObjectUtil.isAnyEmpty(shopifyId, reviewSummary)) {
            return;
        }
        mSummaryHashMap.put(shopifyId, CReviewSummaryCache.newInstance(reviewSummary));
    }

    private static final long leaseDuration = 5 * 60 * 1000;

    public static CReviewSummary getReviewSummary(String shopifyId) {
        CReviewSummaryCache summary = mSummaryHashMap.get(shopifyId);
        if (summary == null) {
            return null;
        }
        long timestamp = summary.getTimestamp();
        if(System.currentTimeMillis() - timestamp < leaseDuration) {
            return summary.getItem();
        } else {
            mSummaryHashMap.remove(shopifyId);
            return null;
        }
    }


    public static ReviewAppManager getInstance () {
        return instance;
    }

    private ReviewAppManager(){
    }

    public void initialize(Context context, String reviewAppTypeString, String apiKey, String shopUrl, String shopHash) throws ExtensionException {
        ReviewAppType reviewAppType = null;
        if ("stamped.io".equalsIgnoreCase(reviewAppTypeString)) {
            reviewAppType = ReviewAppType.STAMPED;
        } else if ("judge.me".equalsIgnoreCase(reviewAppTypeString)) {
            reviewAppType = ReviewAppType.JUDGEME;
        } else {
            throw new ExtensionException("Can't find app type with appName");
        }

        initialize(context, reviewAppType, apiKey, shopUrl, shopHash);
    }

    public void initialize(Context context, ReviewAppType reviewAppType, String apiKey, String shopUrl, String shopHash) {
        if (reviewAppType == ReviewAppType.JUDGEME) {
            mReviewApp = new JudgeMeApp();
        } else if (reviewAppType == ReviewAppType.STAMPED) {
            mReviewApp = new StampedApp();
        }

        WorkerStorage.init(context.getApplicationContext());

        if (mReviewApp != null) {
            mReviewApp.setContext(context.getApplicationContext());
            mReviewApp.setApiKey(apiKey);
            mReviewApp.setShopUrl(shopUrl);
            mReviewApp.setShopHash(shopHash);
        }
    }

    public boolean isAppInitialized() {
        return mReviewApp != null;
    }

    //////////////////////////////////////////
    // requests
    //////////////////////////////////////////

    /**
     *
     * Returns product reviews summary, from the cache when still valid.
     *
     * @param owner         lifecycle owner of the request
     * @param shopifyProductId     product identifier from Shopify
     * @param callback      This callback is called when response is received.
     */
    public void getReviewSummary(final LifecycleOwner owner, final String shopifyProductId, final OnReviewSummaryListener callback) {
        if (mReviewApp != null) {
            CReviewSummary summary = getReviewSummary(shopifyProductId);
            if (summary != null) {
                callback.onReviewSummaryReceived(summary);
            } else {
                mReviewApp.getReviewSummary(owner, shopifyProductId, callback);
            }
        } else {
            NLogger.e(new ExtensionException("app is not initialized"));
            if (callback != null) {
                callback.onReviewSummaryReceived(null);
            }
        }
    }

    /**
     *
     * Returns product review collection.
     *
     * @param owner         lifecycle owner of the request
     * @param shopifyProductId     product id from Shopify
     * @param page          collection page
     * @param callback      This callback is called when response is received.
     */
    public void getReviews(final LifecycleOwner owner, final String shopifyProductId, final int page, final OnReviewCollectionListener callback) {
        if (mReviewApp != null) {
            mReviewApp.getReviews(owner, shopifyProductId, page, callback);
        } else {
            NLogger.e(new ExtensionException("app is not initialized"));
            if (callback != null) {
                callback.onReviewCollectionReceived(null);
            }
        }
    }

    /**
     *
     * Creates a review on the provider side.
     *
     * @param owner         lifecycle owner of the request
     * @param shopifyProductId    product ID from Shopify
     * @param rating        rating
     * @param userName      review author
     * @param email         user e-mail
     * @param title         review title
     * @param text          review text
     * @param productName   product name
     * @param callback      This callback is called when response is received.
     */
    public void createReview(LifecycleOwner owner, String shopifyProductId, int rating, String userName, String email, String title, String text, String productName, OnReviewCreatedListener callback) {
        if (mReviewApp != null) {
            mReviewApp.createReview(owner, shopifyProductId, rating, userName, email, title, text, productName, callback);
        } else {
            NLogger.e(new ExtensionException("app is not initialized"));
            if (callback != null) {
                callback.onReviewCreated(false);
            }
        }
    }

    //////////////////////////////////////////
    // Properties
    //////////////////////////////////////////

    public Context getContext() {
        if (mReviewApp != null) {
            return mReviewApp.getContext();
        }
        else {
            return null;
        }
    }

}
