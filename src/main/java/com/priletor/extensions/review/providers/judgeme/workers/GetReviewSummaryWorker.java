/*
 * Background worker that GETs the Judge.me preview badge, pulls the HTML from the JSON "badge"
 * field, and parses it with jsoup. It reads the average rating and review count from the first
 * element with class jdgm-prev-badge, caches a CReviewSummary in ReviewAppManager under the
 * Shopify id, and outputs "rating" and "count".
 */
package com.priletor.extensions.review.providers.judgeme.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetReviewSummaryWorker extends Worker {
    public GetReviewSummaryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String url = inputData.getString("url");
        String productId = inputData.getString("product_shopify_id");

        Request request = buildRequest(url);
        // The HTTP status is not checked; whatever body comes back is handed to buildResult.
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            // This returns success even when parsing fails; in that case the output simply has no
            // rating or count keys.
            return Result.success(buildResult(response.body().string(), productId));
        } catch (IOException e) {
            NLogger.e(e);
        }
        // Reached only after an IOException.
        return Result.failure();
    }

    private Request buildRequest(final String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        return builder.build();
    }

    public Data buildResult(final String response, final String productId) {
        if (response == null) {
            return new Data.Builder().build();
        }
        Data.Builder builder = new Data.Builder();

        try {
            JSONObject reader = new JSONObject(response);
            String badge = reader.getString("badge");

            Document doc = Jsoup.parse(badge);
            Elements elements = doc.getElementsByClass("jdgm-prev-badge");
            // If no badge element exists, get(0) throws IndexOutOfBoundsException, which the catch
            // below logs, leaving the output empty.
            Element element = elements.get(0);

            // For data-average-rating="4.5" and data-number-of-reviews="12", this gives rating
            // 4.5f and count 12; a missing attribute is an empty string, which fails to parse and
            // is caught.
            float averageRating = Float.parseFloat(element.attr("data-average-rating"));
            int reviewCount = Integer.parseInt(element.attr("data-number-of-reviews"));

            CReviewSummary summary = CReviewSummary.newInstance(averageRating, reviewCount);
            // The cache is written before the output keys are set, so if this call throws, neither
            // key is output.
            ReviewAppManager.putReviewSummary(productId, summary);

            builder.putFloat("rating", averageRating);
            builder.putInt("count", reviewCount);

        } catch (Exception e) {
            NLogger.e(e);
        }

        return builder.build();
    }
}
