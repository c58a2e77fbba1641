/*
 * Judge.me provider: each operation turns the shop settings and a Shopify product id into request
 * input, enqueues a matching worker, then observes that work's WorkInfo LiveData through an
 * observer that wraps the caller's listener. Summary and review-list requests are GET URLs with
 * query strings. Review creation sends a JSON body built with Gson. Listing reviews passes two
 * URLs, because the worker must first map the Shopify id to a Judge.me product id before it can
 * request the reviews.
 */
package com.priletor.extensions.review.providers.judgeme;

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
import com.priletor.extensions.review.providers.judgeme.models.CreateReviewRequest;
import com.priletor.extensions.review.providers.judgeme.workers.CreateReviewWorker;
import com.priletor.extensions.review.providers.judgeme.workers.GetReviewCollectionWorker;
import com.priletor.extensions.review.providers.judgeme.workers.GetReviewSummaryWorker;

public class JudgeMeApp extends ReviewApp {
    public static final String API_REVIEW_SUMMARY_ENDPOINT = "https://judge.me/api/v1/widgets/preview_badge";
    public static final String API_REVIEW_COLLECTION_ENDPOINT = "https://judge.me/api/v1/reviews";
    /**
     * The query string is appended directly to this base, so the product is looked up by its
     * external_id parameter.
     */
    public static final String API_PRODUCT_SHOW_ENDPOINT = "https://judge.me/api/v1/products/:";
    public static final String API_REVIEW_CREATE_ENDPOINT = "https://judge.me/api/v1/reviews";
    /**
     * Sent as per_page, and also compared with the returned page size by GetReviewCollectionWorker
     * to decide whether a further page exists.
     */
    public static final int PAGE_ITEM_SIZE = 10;

    public JudgeMeApp() {
    }

    @Override
    public void getReviewSummary(final LifecycleOwner lifecycleOwner, final String shopifyProductId,
                                 final OnReviewSummaryListener listener) {
        // Values are appended as given, with no URL encoding, so the key, domain and id must
        // already be URL-safe.
        StringBuilder sb = new StringBuilder(API_REVIEW_SUMMARY_ENDPOINT);
        sb.append("?api_token=").append(mApiKey);
        sb.append("&shop_domain=").append(mShopUrl);
        sb.append("&external_id=").append(shopifyProductId);

        String url = sb.toString();

        // The Shopify id goes along with the URL so the worker can cache the parsed summary under
        // that id.
        Data data = new Data.Builder()
                .putString("url", url)
                .putString("product_shopify_id", shopifyProductId)
                .build();

        OneTimeWorkRequest request = buildOneTimeWorkRequest(GetReviewSummaryWorker.class, data);
        WorkManager.getInstance(mContext).enqueue(request);

        // Observing by request id after enqueueing delivers each state change to the listener's
        // observer while the owner is active; LiveData removes the observer when the owner is
        // destroyed.
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(request.getId()).observe(
                lifecycleOwner, new GetReviewSummaryObserver(listener));
    }

    @Override
    public void getReviews(final LifecycleOwner lifecycleOwner, final String shopifyProductId,
                           final int page, final OnReviewCollectionListener listener) {
        //build the url
        StringBuilder sb = new StringBuilder(API_REVIEW_COLLECTION_ENDPOINT);
        // For page 2 this yields "...reviews?page=2&per_page=10&shop_domain=...&api_token=...".
        // The worker later appends "&product_id=...", which relies on this URL already having a
        // query string.
        sb.append("?page=").append(page);
        sb.append("&per_page=").append(PAGE_ITEM_SIZE);
        sb.append("&shop_domain=").append(mShopUrl);
        sb.append("&api_token=").append(mApiKey);

        String url = sb.toString();

        //build the product show end point url - judge me only takes the product id not
        //the shopify id therefore we must call the endpoint to get the product id
        StringBuilder psb = new StringBuilder(API_PRODUCT_SHOW_ENDPOINT);
        psb.append("?external_id=").append(shopifyProductId);
        psb.append("&shop_domain=").append(mShopUrl);
        psb.append("&api_token=").append(mApiKey);

        String productUrl = psb.toString();

        // The worker uses product_url to resolve the Judge.me id and as its cache key, then adds
        // that id to url.
        Data data = new Data.Builder()
                .putString("url", url)
                .putString("product_url", productUrl).build();

        OneTimeWorkRequest request = buildOneTimeWorkRequest(GetReviewCollectionWorker.class, data);

        //enqueue the worker
        WorkManager.getInstance(mContext).enqueue(request);

        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(request.getId()).observe(
                lifecycleOwner, new GetReviewCollectionObserver(listener));
    }

    @Override
    public void createReview(final LifecycleOwner lifecycleOwner, final String shopifyProductId,
                             final int rating, final String authorName, final String authorEmail,
                             final String reviewTitle, final String reviewDesc,
                             final String productName, final OnReviewCreatedListener listener) {

        CreateReviewRequest reviewRequest = new CreateReviewRequest();
        // A non-numeric id throws NumberFormatException here, before anything is enqueued.
        reviewRequest.setId(Long.parseLong(shopifyProductId));
        reviewRequest.setName(authorName);
        reviewRequest.setEmail(authorEmail);
        reviewRequest.setTitle(reviewTitle);
        reviewRequest.setBody(reviewDesc);
        reviewRequest.setPlatform("shopify");
        reviewRequest.setRating(rating);
        reviewRequest.setUrl(mShopUrl);

        // Gson serializes the request's fields into JSON and, by default, leaves out any that are
        // null.
        String postData = new Gson().toJson(reviewRequest);

        // The body is the only payload; this endpoint URL carries no query parameters.
        Data data = new Data.Builder()
                .putString("url", API_REVIEW_CREATE_ENDPOINT)
                .putString("post_data", postData).build();

        OneTimeWorkRequest request = buildOneTimeWorkRequest(CreateReviewWorker.class, data);

        //enqueue the worker
        WorkManager.getInstance(mContext).enqueue(request);

        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(request.getId()).observe(
                lifecycleOwner, new CreateReviewObserver(listener));
    }
}
