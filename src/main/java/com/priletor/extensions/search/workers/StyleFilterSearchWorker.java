package com.priletor.extensions.search.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Worker that runs in background and searches the filter
 * based on the options selected by the user
 */

public class StyleFilterSearchWorker extends Worker {
    public StyleFilterSearchWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds the API request object
     * @param url the URL to search the products on
     * @param authKey the value sent in the X-API-KEY header
     * @return the request object
     */
    private Request buildRequest(@NonNull String url, @NonNull String authKey) {
        return new Request.Builder()
                .url(url)
                .addHeader("X-API-KEY", authKey)
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final Data data = getInputData();
        // The api_token value is sent as the X-API-KEY header.
        final Request request = buildRequest(data.getString("url"), data.getString("api_token"));

        // try-with-resources closes the response. Any HTTP status, error codes included, returns
        // success with the body text; only an IOException leads to failure().
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            return Result.success(buildResult(response.body().string()));
        } catch (IOException e) {
            NLogger.e(e);
        }

        return Result.failure();
    }

    public Data buildResult(@NonNull final String searchResult) {
        // Only the random id goes into the output Data, which WorkManager limits in size. The body
        // itself stays in WorkerStorage under that id until the observer clears it.
        String dataId = UUID.randomUUID().toString();
        WorkerStorage.getInstance().saveValue(dataId, searchResult);

        try {
            return new Data.Builder()
                    .putString("response_data_id", dataId)
                    .build();
        } catch (Exception e) {
            NLogger.e(e);
            // Empty output means the observer reads a null response_data_id.
            return new Data.Builder().build();
        }
    }
}
