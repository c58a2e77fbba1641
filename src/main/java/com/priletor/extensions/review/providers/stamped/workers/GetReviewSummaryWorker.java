/*
 * Posts a JSON body to fetch a product's average rating and review count, caches them, and returns
 * them as WorkManager output. doWork builds the POST from the prepared url and post_data and
 * passes the body text to buildResult. buildResult reads the first entry of the returned JSON
 * array, stores a CReviewSummary in ReviewAppManager under the product id, and puts rating and
 * count in the output Data.
 */
package com.priletor.extensions.review.providers.stamped.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.ReviewAppType;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReviewSummaryWorker extends Worker {

    private ReviewAppType mReviewType;

    public GetReviewSummaryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds a request for making the api call
     * @param formattedUrl url
     * @param postData string
     * @return Request
     */
    private Request buildRequest(String formattedUrl, String postData) {
        // The body is sent as application/json; postData is the already serialized request built
        // by the caller.
        return new Request.Builder().url(formattedUrl).post(RequestBody.create(MediaType
                .parse("application/json"), postData)).build();
    }

    /**
     * This will be the first step that happens when we call the enqueue
     * @return Result
     */
    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String url = inputData.getString("url");
        // Only post_data goes through ApiWorkerUtil.getInputValue; url and product id are read
        // directly, so a missing key gives null.
        String postData = ApiWorkerUtil.getInputValue(inputData, "post_data");
        String productShopifyId = inputData.getString("product_shopify_id");

        Request request = buildRequest(url, postData);
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            // Only an IOException fails the work. The body is parsed whatever the status code, and
            // a parse problem still ends in success with empty data.
            return Result.success(buildResult(response.body().string(), productShopifyId));
        } catch (IOException e) {
            NLogger.e(e);
        }
        return Result.failure();
    }

    /**
     * Builds the result data and caches the review summary
     * @param response json response
     * @param productShopifyId product id
     * @return Data
     */
    public Data buildResult(String response, String productShopifyId) {
        if(response == null) {
            return new Data.Builder().build();
        }
        try {
            NLogger.d(response);
            // Only the first array entry is read, matching the single product id sent in the
            // request. Example: [{"rating":4.5,"count":12}] gives rating 4.5f and count 12. An
            // empty array, a non-array body or a missing key throws; the error is logged and empty
            // Data is returned without caching.
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            float rating = (float) jsonObject.getDouble("rating");
            int count = jsonObject.getInt("count");

            // The cache is written before the output is returned, so it is filled even when no
            // observer reads the result.
            ReviewAppManager.putReviewSummary(productShopifyId, CReviewSummary
                    .newInstance(rating, count));
            return new Data.Builder()
                    .putFloat("rating", rating)
                    .putInt("count", count)
                    .build();
        } catch (Exception e) {
            NLogger.e(e);
        }
        return new Data.Builder().build();
    }

}
