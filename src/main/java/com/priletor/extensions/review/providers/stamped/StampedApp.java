package com.priletor.extensions.review.providers.stamped;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.observers.CreateReviewObserver;
import com.priletor.extensions.review.observers.GetReviewCollectionObserver;
import com.priletor.extensions.review.observers.GetReviewSummaryObserver;
import com.priletor.extensions.review.providers.ReviewApp;
import com.priletor.extensions.review.providers.stamped.models.ProductId;
import com.priletor.extensions.review.providers.stamped.models.ReviewSummaryRequest;
import com.priletor.extensions.review.providers.stamped.workers.CreateReviewWorker;
import com.priletor.extensions.review.providers.stamped.workers.GetReviewCollectionWorker;
import com.priletor.extensions.review.providers.stamped.workers.GetReviewSummaryWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stamped review provider. Each call enqueues a one-shot worker and reports the outcome through an
 * observer bound to the given lifecycle owner.
 */
public class StampedApp extends ReviewApp {

    /**
     * Sent as "take" in review requests. GetReviewCollectionWorker compares the returned item
     * count with this value to decide whether another page exists, so the request and that check
     * must use the same value.
     */
    public static final int PAGE_ITEM_SIZE = 20;

    /**
     * Wraps the product id into the list expected by the summary request
     * @return list holding the product id
     */
    @NonNull
    private List<ProductId> getProductIds(String shopifyProductId) {
        List<ProductId> productIds = new ArrayList<>();
        ProductId id = new ProductId(shopifyProductId);
        productIds.add(id);
        return productIds;
    }

    /**
     * This will make an api call to get the StampedApp review summary
     * @param lifecycleOwner for observing the status of worker
     * @param shopifyProductId product id
     * @param onReviewSummaryListener applies the observer on response generated
     * */
    @Override
    public void getReviewSummary(LifecycleOwner lifecycleOwner, String shopifyProductId,
                                 OnReviewSummaryListener onReviewSummaryListener) {
        String url = "https://stamped.io/api/widget/badges?isIncludeBreakdown=false&isincludehtml=false";

        // The badges endpoint takes the api key, store url and product ids in a JSON body instead
        // of the query string. The single id is sent as a one-element list.
        ReviewSummaryRequest requestBody = new ReviewSummaryRequest();
        requestBody.setApiKey(mApiKey);
        requestBody.setStoreUrl(mShopUrl);
        requestBody.setProductIds(getProductIds(shopifyProductId));
        // The raw product id is also passed on its own so the worker can cache the summary under
        // it.
        OneTimeWorkRequest getReviewSummaryWorkRequest = buildOneTimeWorkRequest(GetReviewSummaryWorker.class,
                new Data.Builder()
                .putString("url", url)
                .putString("product_shopify_id", shopifyProductId)
                .putString("post_data", new Gson().toJson(requestBody))
                .build());

        WorkManager.getInstance(mContext).enqueue(getReviewSummaryWorkRequest);
        // LiveData only delivers to an active lifecycleOwner and drops the observer once that
        // owner is destroyed, so the listener is not called after that.
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(getReviewSummaryWorkRequest
                .getId()).observe(lifecycleOwner, new GetReviewSummaryObserver(onReviewSummaryListener));
    }

    /**
     * This will make an api call to get StampedApp reviews
     * @param lifecycleOwner for observing the status of worker
     * @param shopifyProductId product id
     * @param pageNumber page number
     * @param onReviewCollectionListener applies the observer on response generated
     * */
    @Override
    public void getReviews(LifecycleOwner lifecycleOwner, String shopifyProductId, int pageNumber,
                           OnReviewCollectionListener onReviewCollectionListener) {
        String baseUrl = "https://stamped.io/api/widget/reviews?productId=" + shopifyProductId;
        baseUrl += "&page=" + pageNumber;
        // take must stay PAGE_ITEM_SIZE, or the worker's full-page check no longer tells whether
        // more pages follow.
        baseUrl += "&take=" + PAGE_ITEM_SIZE;
        // Asks only for reviews rated 1 or higher.
        baseUrl += "&minRating=1";
        baseUrl += "&storeUrl=" + mShopUrl;
        baseUrl += "&apiKey=" + mApiKey;

        OneTimeWorkRequest getReviewColWR = buildOneTimeWorkRequest(GetReviewCollectionWorker.class,
                new Data.Builder()
                        .putString("url", baseUrl)
                        .build());
        WorkManager.getInstance(mContext).enqueue(getReviewColWR);
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(getReviewColWR.getId()).
                observe(lifecycleOwner, new GetReviewCollectionObserver(onReviewCollectionListener));

    }

    /**
     * This will make an api call to create a StampedApp review
     * @param lifecycleOwner for observing the status of worker
     * @param shopifyProductId product id
     * @param reviewRating rating for the product
     * @param author name of the person
     * @param authorEmail email of the person
     * @param reviewTitle overall review title
     * @param reviewMessage review message
     * @param productName name of the product
     * @param onReviewCreatedListener applies the observer on response generated
     * */
    @Override
    public void createReview(LifecycleOwner lifecycleOwner, String shopifyProductId, int reviewRating,
                             String author, String authorEmail, String reviewTitle, String reviewMessage,
                             String productName,
                             OnReviewCreatedListener onReviewCreatedListener) {
        // Creating a review identifies the shop by its hash as sId. The review fields travel
        // separately and CreateReviewWorker posts them as form data.
        String baseUrl = "https://stamped.io/api/reviews3" + "?apiKey=" + mApiKey + "&sId=" + mShopHash;

        // Configure work request.
        OneTimeWorkRequest createReviewWR = buildOneTimeWorkRequest(CreateReviewWorker.class,
                new Data.Builder()
                        .putString("url", baseUrl)
                        .putString("productId", shopifyProductId)
                        .putString("author", author)
                        .putString("email", authorEmail)
                        .putString("reviewRating", String.valueOf(reviewRating))
                        .putString("reviewTitle", reviewTitle)
                        .putString("reviewMessage", reviewMessage)
                        .putString("productName", productName)
                        .build());

        WorkManager.getInstance(mContext).enqueue(createReviewWR);
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(createReviewWR.getId())
                .observe(lifecycleOwner, new CreateReviewObserver(onReviewCreatedListener));
    }
}
