/*
 * Runs the status request off the main thread: it fetches the URL passed as input, stores the body
 * in WorkerStorage under a fresh random id, and returns only that id as output so the payload
 * stays clear of work Data size limits. A network or read error ends the work as failed, which the
 * observer reports as open.
 */
package com.priletor.extensions.weareopen.workers;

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
 * Worker to get open/closed status result from the API
 */
public class WeAreOpenWorker extends Worker {

    public WeAreOpenWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Result result = null;
        Request request = buildRequest(getInputData().getString(ApiWorkerUtil.REQUEST_URL));
        Response response = null;

        try {
            response = ApiWorkerUtil.getClient().newCall(request).execute();
            //build the result here
            result = Result.success(buildResult(response.body().string()));
        } catch (IOException e) {
            NLogger.e(e);
            result = Result.failure();

        } finally {
            // Closing in finally releases the connection even when reading the body throws.
            if(response !=  null) {
                response.close();
            }
        }
        return result;
    }

    /**
     * No method is set, so the builder sends a GET.
     */
    private Request buildRequest(String url) {
        return new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .build();
    }


    /* unique id is generated for saving resource in storage */
    public Data buildResult(String resultString) {
        // A null body gives empty output, so the output carries no id to look up.
        if(resultString == null) {
            return new Data.Builder().build();
        }
        String uniqueId = UUID.randomUUID().toString();
        WorkerStorage.getInstance().saveValue(uniqueId, resultString);
        Data data;
        try {
            data = new Data.Builder().putString(ApiWorkerUtil.RESPONSE_DATA_ID, uniqueId).build();
        } catch (Exception e) {
            NLogger.e(e);
            data = new Data.Builder().build();
        }

        return data;
    }
}
