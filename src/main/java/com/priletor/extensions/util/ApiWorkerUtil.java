/*
 * Shared helpers for background HTTP work: one OkHttpClient reused by every caller, string keys
 * that managers and workers use to pass values through WorkManager Data, and a builder that turns
 * a worker class plus input Data into a one-time request that waits for a network connection.
 */
package com.priletor.extensions.util;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiWorkerUtil {
    /**
     * A single client is kept so every request shares its connection pool and threads.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static OkHttpClient getClient() {
        return client;
    }

    public static final String REQUEST_URL          = "url";
    public static final String REQUEST_POST_DATA    = "post_data";
    public static final String REQUEST_SERVICE_TYPE = "type";

    //PLATFORM CONSTANTS
    public static final String PLATFORM_SHOPIFY     = "shopify";


    /* RESPONSE KEYS */
    public static final String RESPONSE_DATA        = "response_data";
    public static final String RESPONSE_DATA_ID     = "response_data_id";

    /************** MAIN API KEYS **************/

    public static final String API_TOKEN         = "api_token";

    /************** SHOPIFY **************/
    public static final String PRODUCT_SHOPIFY_ID = "product_shopify_id";

    /************** STYLEFILTER **************/
    public static final String PRODUCT_REQUEST_URL = "product_url";
    public static final String REQUEST_STYLE_FILTER_AUTH_HEADER ="X-API-KEY";

    public static String getInputValue(Data data, String key) {
        return data.getString(key);
    }

    /**
     * Reading the body as a string consumes and closes it, and Data limits its serialized size, so
     * a large body makes build throw.
     */
    public static Data createResponseData(Response response) throws IOException {
        return new Data.Builder().putString(ApiWorkerUtil.RESPONSE_DATA, response.body().string()).build();
    }

    /**
     * The raw Class lets any worker type be passed; WorkManager creates that worker itself and
     * hands it this input.
     */
    public static OneTimeWorkRequest buildOneTimeWorkRequest(final Class workerClass, final Data inputData) {
        return new OneTimeWorkRequest.Builder(workerClass)
                .setInputData(inputData)
                .setConstraints(getConstraints())
                .build();
    }

    private static Constraints getConstraints() {
        final Constraints.Builder builder = new Constraints.Builder();
        // CONNECTED accepts any network; the work stays enqueued until one is available.
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        return builder.build();
    }
}
