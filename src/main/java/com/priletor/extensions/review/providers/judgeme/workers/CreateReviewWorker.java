/*
 * Background worker that POSTs the JSON review in input "post_data" to input "url" and reports
 * only success or failure, with no output data.
 */
package com.priletor.extensions.review.providers.judgeme.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CreateReviewWorker extends Worker {
    public CreateReviewWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        Request request = buildRequest(inputData.getString("url"),
                ApiWorkerUtil.getInputValue(inputData, "post_data"));
        // An error status or an empty response body counts as failure. Only a non-empty reply with
        // a success status is reported as success.
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || ObjectUtil.isEmpty(response.body().string())) {
                return Result.failure();
            }
            return Result.success();
        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

    /**
     * OkHttp sends the string as UTF-8 and adds a charset to the JSON content type.
     */
    private Request buildRequest(final String url, final String postData) {
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(
                RequestBody.create(MediaType.parse("application/json"), postData));
        return builder.build();
    }
}
