package com.priletor.extensions.review.providers.stamped.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a new review as a url-encoded form. The work succeeds only when the server returns a
 * success status with a non-empty body.
 */
public class CreateReviewWorker extends Worker {

    public CreateReviewWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Gets the input value for the key
     * @param inputData Data
     * @param key key sent
     * @return String value of the key, or an empty string
     */
    private String getReceivedValue(Data inputData, String key) {
        // A missing or empty key becomes "", so every form field is always added with a non-null
        // value.
        String val = inputData.getString(key);
        if(!ObjectUtil.isEmpty(val)) {
            return val;
        }
        return "";
    }

    @NonNull
    @Override
    public Result doWork() {
        String urlPath = ApiWorkerUtil.getInputValue(getInputData(), "url");
        Data inputData = getInputData();
        FormBody formBody = new FormBody.Builder()
                .add("productId", getReceivedValue(inputData, "productId"))
                .add("author", getReceivedValue(inputData, "author"))
                .add("email", getReceivedValue(inputData, "email"))
                .add("reviewRating", getReceivedValue(inputData, "reviewRating"))
                .add("reviewTitle", getReceivedValue(inputData, "reviewTitle"))
                .add("reviewMessage", getReceivedValue(inputData, "reviewMessage"))
                .add("productName", getReceivedValue(inputData, "productName"))
                .build();
        Request request = new Request.Builder()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .url(urlPath).post(formBody).build();
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            // The body can be read only once. try-with-resources closes the response on every
            // path.
            if(!response.isSuccessful() || ObjectUtil.isEmpty(response.body().string())) {
                return Result.failure();
            }
            return Result.success();
        } catch (IOException e) {
            // Network errors are logged and end the work as failed, with no retry requested.
            NLogger.e(e);
            return Result.failure();
        }
    }

}
