/*
 * Fetches one page of product reviews with a GET request and turns the JSON into a
 * CReviewCollection for WorkManager output. doWork runs the call and hands the body text to
 * buildResult. buildResult sets the page numbers and maps each review item. It then either puts
 * the collection JSON straight into the output or parks it in WorkerStorage and outputs only a
 * lookup key.
 */
package com.priletor.extensions.review.providers.stamped.workers;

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
import com.priletor.extensions.review.providers.stamped.StampedApp;
import com.priletor.extensions.review.providers.stamped.models.ReviewItem;
import com.priletor.extensions.review.providers.stamped.models.Reviews;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

public class GetReviewCollectionWorker extends Worker {

    public GetReviewCollectionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * This will be the first step that happens when we call the enqueue
     * @return Result
     */
    @NonNull
    @Override
    public Result doWork() {
        // The url arrives fully built, with its query string, and is used as it is.
        String urlPath = getInputData().getString("url");

        Request request = new Request.Builder()
                .url(urlPath)
                .get()
                .build();

        // try-with-resources closes the response. A network or read error becomes failure; any
        // body that is read, whatever its status code, goes to buildResult and the work succeeds.
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            return Result.success(buildResult(response.body().string()));
        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

    /**
     * This method will parse the json and forms a Model class reviews
     * @param responseString generated response
     * @return Model class
     */
    private Reviews getModel(String responseString) {
        return new Gson().fromJson(responseString, Reviews.class);
    }

    /**
     * Builds a result to be sent out to controller
     * @param responseString generated response
     * @return Data
     */
    public Data buildResult(String responseString) {
        // An empty body, or one that Gson parses to null, yields output Data with neither
        // response_data nor response_data_id, so the observer gets no collection.
        if(ObjectUtil.isEmpty(responseString)) {
            return new Data.Builder().build();
        }
        Reviews reviews = getModel(responseString);
        if(reviews == null) {
            return new Data.Builder().build();
        }
        CReviewCollection reviewCollection = new CReviewCollection();
        reviewCollection.setPageNumber(reviews.getPage());
        // Next page defaults to the current page, meaning there are no more pages, and only
        // advances when the page came back full. Example: page 3 with 20 items gives next page 4,
        // while page 3 with 12 items keeps next page 3.
        reviewCollection.setNextPageNumber(reviews.getPage());
        reviewCollection.setTotal(reviews.getTotal());
        List<ReviewItem> reviewItems = reviews.getData();
        if(ObjectUtil.isNotEmpty(reviewItems)) {
            int noOfReviews = reviewItems.size();
            if(noOfReviews == StampedApp.PAGE_ITEM_SIZE) {
                reviewCollection.setNextPageNumber(reviews.getPage() + 1);
            }
        }

        // With no items, the collection has only page numbers and total, so it goes inline under
        // response_data without touching WorkerStorage.
        if(ObjectUtil.isEmpty(reviewItems)) {
            return new Data.Builder().putString("response_data",
                    CReviewCollection.toJson(reviewCollection)).build();
        }
        List<CReview> reviewsColList = new ArrayList<>();
        for(ReviewItem item : reviewItems) {
            CReview review = new CReview();
            review.setTitle(item.getReviewTitle());
            review.setMessage(item.getReviewMessage());
            review.setAuthor(item.getAuthor());
            review.setRating(item.getReviewRating());
            review.setDate(item.getReviewDate());
            reviewsColList.add(review);
        }
        reviewCollection.setReviews(reviewsColList);
        // A collection with reviews is saved in the shared WorkerStorage under a fresh UUID, and
        // only that key is output as response_data_id, which keeps the WorkManager Data small. The
        // reader must fetch the JSON with this key.
        String randomKey = UUID.randomUUID().toString();
        WorkerStorage.getInstance().saveValue(randomKey, CReviewCollection.toJson(reviewCollection));
        return new Data.Builder().putString("response_data_id",
                randomKey).build();
    }

}
