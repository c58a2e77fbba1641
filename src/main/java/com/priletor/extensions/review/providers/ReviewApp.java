/*
 * Abstract base for review providers that holds the Android context and shop credentials and
 * declares three asynchronous operations: fetch a rating summary, fetch one page of reviews, and
 * create a review. Each operation reports back through a listener tied to a lifecycle owner.
 * Subclasses read the protected fields when they build requests, so the setters must be called
 * first. The shared helper wraps worker input into a one-time WorkManager request that waits for
 * network access.
 */
package com.priletor.extensions.review.providers;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;

public abstract class ReviewApp {
    /**
     * Subclasses pass this to WorkManager.getInstance, so it must be set before any operation is
     * called.
     */
    protected Context mContext;
    protected String mApiKey;
    protected String mShopUrl;
    protected String mShopHash;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setApiKey(String apiKey) {
        this.mApiKey = apiKey;
    }

    public void setShopUrl(String shopUrl) {
        this.mShopUrl = shopUrl;
    }

    public void setShopHash(String shopHash) {
        this.mShopHash = shopHash;
    }

    abstract public void getReviewSummary(final LifecycleOwner lifecycleOwner, final String shopifyProductId,
                                          final OnReviewSummaryListener listener);

    abstract public void getReviews(final LifecycleOwner lifecycleOwner, final String shopifyProductId,
                                    final int page, final OnReviewCollectionListener listener);

    abstract public void createReview(final LifecycleOwner lifecycleOwner, final String shopifyProductId,
                                      final int rating, final String authorName, final String authorEmail,
                                      final String reviewTitle, final String reviewDesc,
                                      final String productName, final OnReviewCreatedListener listener);

    /**
     * Every provider request goes through here, so they all get the same network constraint; the
     * Data becomes the worker's getInputData().
     */
    protected OneTimeWorkRequest buildOneTimeWorkRequest(Class worker, Data data) {
        return new OneTimeWorkRequest.Builder(worker)
                .setInputData(data)
                .setConstraints(getConstraints())
                .build();
    }

    /**
     * CONNECTED means the work stays enqueued until some network is available, whether metered or
     * not.
     */
    private Constraints getConstraints() {
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        return builder.build();
    }
}
