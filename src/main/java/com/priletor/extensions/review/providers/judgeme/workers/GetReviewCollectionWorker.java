/*
 * Background worker that fetches one page of Judge.me reviews for a product. It first needs the
 * Judge.me product id, which it takes from a process-wide cache or resolves by calling the
 * product-show URL and then caches. It appends product_id to the review-list URL, fetches that
 * page, and converts it into a CReviewCollection in JSON. An empty page is returned inline under
 * response_data. A non-empty page is stored in WorkerStorage under a random UUID, and only that
 * key is returned as response_data_id.
 */
package com.priletor.extensions.review.providers.judgeme.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;
import com.priletor.extensions.review.providers.judgeme.JudgeMeApp;
import com.priletor.extensions.review.providers.judgeme.models.ReviewItem;
import com.priletor.extensions.review.providers.judgeme.models.Reviews;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetReviewCollectionWorker extends Worker {
    //we map the product url to the product id so we dont call product
    //show api to get the product id on every request, we cache
    //it for faster response
    static ConcurrentHashMap<String, String> productIdMap = new ConcurrentHashMap<>();

    public GetReviewCollectionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String productUrl = data.getString("product_url");
        String url = data.getString("url");

        String productId = productIdMap.get(productUrl);

        try {
            // On a cache hit, only one HTTP call is made.
            if (ObjectUtil.isNotEmpty(productId)) {
                StringBuilder rb = new StringBuilder();
                rb.append(url).append("&product_id=").append(productId);
                Request rvRequest = new Request.Builder().url(rb.toString()).get().build();
                try (Response response = ApiWorkerUtil.getClient().newCall(rvRequest).execute()) {
                    if (!response.isSuccessful()) {
                        return Result.failure();
                    }
                    return Result.success(buildResult(response.body().string()));
                }
            }

            //emit a call to the judge me product show endpoint to get the product id
            Request request = new Request.Builder().url(productUrl).get().build();

            try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
                // The product-show status code is not checked; an error body without a product
                // object makes getProductId return null, which ends the work as failed.
                String pId = getProductId(response.body().string());
                if (ObjectUtil.isEmpty(pId)) {
                    return Result.failure();
                }

                //cache the product id
                productIdMap.put(productUrl, pId);

                //create request with the found id
                StringBuilder rb = new StringBuilder();
                // For example, "...reviews?page=1&per_page=10&shop_domain=...&api_token=..."
                // becomes "...&product_id=42".
                rb.append(url).append("&product_id=").append(pId);
                Request rvRequest = new Request.Builder().url(rb.toString()).get().build();

                try (Response rResponse = ApiWorkerUtil.getClient().newCall(rvRequest).execute()) {
                    if (!rResponse.isSuccessful()) {
                        return Result.failure();
                    }
                    return Result.success(buildResult(rResponse.body().string()));
                }
            }
        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

    /**
     * Reads product.id as an int, so {"product":{"id":42}} returns "42"; malformed JSON or a
     * missing key is logged and yields null.
     */
    private String getProductId(final String response) {
        try {
            JSONObject reader = new JSONObject(response);
            JSONObject productObj = reader.getJSONObject("product");
            int id = productObj.getInt("id");
            return String.valueOf(id);
        } catch (JSONException ex) {
            NLogger.e(ex);
        }
        return null;
    }

    private Reviews getModel(final String response) {
        return new Gson().fromJson(response, Reviews.class);
    }

    /**
     * An empty body or a null Gson result produces Data with no keys, which still counts as a
     * successful work result.
     */
    public Data buildResult(final String response) {
        Data.Builder builder = new Data.Builder();

        if (ObjectUtil.isEmpty(response)) {
            return builder.build();
        }
        Reviews reviewResponse = getModel(response);
        if (reviewResponse == null) {
            return builder.build();
        }

        CReviewCollection reviewCollection = new CReviewCollection();
        reviewCollection.setPageNumber(reviewResponse.getCurrentPage());
        // The next page defaults to the current one and is raised only for a full page. Current
        // page 3 with 10 items gives next page 4; with 7 items, next stays 3.
        reviewCollection.setNextPageNumber(reviewResponse.getCurrentPage());

        List<ReviewItem> reviewsArr = reviewResponse.getReviews();
        // The size check counts the raw items before curation filtering, so a full page can still
        // advertise a next page while showing fewer than 10 reviews.
        if (ObjectUtil.isNotEmpty(reviewsArr) && reviewsArr.size() == JudgeMeApp.PAGE_ITEM_SIZE) {
            reviewCollection.setNextPageNumber(reviewResponse.getCurrentPage() + 1);
        }

        if (ObjectUtil.isEmpty(reviewsArr)) {
            String collectionJson = CReviewCollection.toJson(reviewCollection);
            builder.putString("response_data", collectionJson);
            return builder.build();
        }

        List<CReview> reviewList = new ArrayList<>();
        for (ReviewItem item : reviewsArr) {
            // Only items curated "ok" are kept; a null curated value fails equalsIgnoreCase and is
            // dropped.
            if ("ok".equalsIgnoreCase(item.getCurated())) {
                CReview review = new CReview();
                review.setTitle(item.getTitle());
                review.setMessage(item.getBody());
                // Without a reviewer object, the author is left unset.
                if (item.getReviewer() != null) {
                    review.setAuthor(item.getReviewer().getName());
                }
                review.setRating(item.getRating());
                review.setDate(item.getCreatedAt());
                reviewList.add(review);
            }
        }

        reviewCollection.setReviews(reviewList);
        String collectionJson = CReviewCollection.toJson(reviewCollection);

        // WorkManager limits Data to 10 KB, so only the random key goes into the output, and the
        // JSON itself stays in WorkerStorage.
        String objId = UUID.randomUUID().toString();
        WorkerStorage storage = WorkerStorage.getInstance();
        storage.saveValue(objId, collectionJson);
        builder.putString("response_data_id", objId);
        return builder.build();
    }
}
