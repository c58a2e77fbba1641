package com.priletor.extensions.sizechart.worker;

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
 * Worker that runs in background and fetches the size chart
 * for the requested product
 */
public class SizeChartSearchWorker extends Worker {

    public SizeChartSearchWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds the API request object
     * @param url the URL to search the size chart on
     * @return the request object
     */
    private Request buildRequest(@NonNull String url) {
        return new Request.Builder()
                .url(url)
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final Data data = getInputData();
        // The request carries only the URL, with no auth header.
        final Request request = buildRequest(data.getString("url"));

        // The response is closed by try-with-resources. Only a success status passes its body
        // along as success; an error status or an IOException returns failure().
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                return Result.success(buildResult(response.body().string()));
            }
        } catch (IOException e) {
            NLogger.e(e);
        }

        return Result.failure();
    }

    public Data buildResult(@NonNull final String sizeChartSearchResult) {
        // The body is kept in WorkerStorage under a random id, and only the id travels in the
        // size-limited output Data. The observer reads and clears that entry.
        String dataId = UUID.randomUUID().toString();
        WorkerStorage.getInstance().saveValue(dataId, sizeChartSearchResult);

        try {
            return new Data.Builder()
                    .putString("response_data_id", dataId)
                    .build();
        } catch (Exception e) {
            NLogger.e(e);
            // An empty result leaves response_data_id unset, so the observer looks up a null id.
            return new Data.Builder().build();
        }
    }
}
