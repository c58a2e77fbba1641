package com.priletor.extensions.sizechart;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.sizechart.observers.SizeChartSearchObserver;
import com.priletor.extensions.sizechart.worker.SizeChartSearchWorker;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/**
 * Interface to query Kiwi Sizes API and get back size chart information.
 */
public class SizeChartAppManager {

    /** API Endpoint and QueryParameters constants */
    public static final String REQUEST_KIWI_SIZE_SCHEME = "https";
    /**
     * Scheme, host and path segment together form the size chart endpoint. The query keys below
     * are appended in the order listed.
     */
    public static final String REQUEST_KIWI_SIZE_CHART_ENDPOINT = "app.kiwisizing.com";

    public static final String REQUEST_KIWI_SIZE_CHART_ENDPOINT_PATH_SEGMENT = "size";
    public static final String REQUEST_KIWI_SIZE_SHOP_KEY = "shop";
    public static final String REQUEST_KIWI_SIZE_PRODUCT_KEY = "product";
    public static final String REQUEST_KIWI_SIZE_VENDOR_KEY = "vendor";
    public static final String REQUEST_KIWI_SIZE_TYPE_KEY = "type";
    public static final String REQUEST_KIWI_SIZE_SOURCE_KEY = "source";
    public static final String REQUEST_KIWI_SIZE_TAGS_KEY = "tags";
    public static final String REQUEST_KIWI_SIZE_COLLECTIONS_KEY = "collections";
    public static final String PRILETOR_KIWI_SIZE_SOURCE_VALUE = "priletor";

    /** Listener to return the SizeChart JSON string. */
    public interface OnSizeChartSearchedListener {
        void onSizeChartSearched(@Nullable String sizeChart);
    }

    /** Context and Variables */
    private Context mContext;
    private OnSizeChartSearchedListener listener;
    private String shop;
    private String productId;
    private String vendor;
    private String type;
    private String collectionIds;
    private String tags;

    /**
     * constructor to create class instance
     * which is used to query Size Chart information for a given product.
     * @param listener used to give back the SizeChart JSON string.
     */
    public SizeChartAppManager(
            @NonNull Context context,
            @Nullable String shop,
            @Nullable String productId,
            @Nullable String vendor,
            @Nullable String type,
            @Nullable ArrayList<String> collections,
            @Nullable String[] tags,
            @NonNull OnSizeChartSearchedListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.shop = shop;
        this.productId = productId;
        this.vendor = vendor;
        this.type = type;
        // Joined with commas, e.g. ["12", "34"] gives "12,34". Null or empty gives "", so the
        // parameter is still sent, with an empty value.
        this.collectionIds = ObjectUtil.isNotEmpty(collections) ? TextUtils.join(",", collections) : "";
        this.tags = ObjectUtil.isNotEmpty(tags) ? TextUtils.join(",", tags) : "";

        // The worker stores the chart in WorkerStorage, which must be set up before any search.
        WorkerStorage.init(context.getApplicationContext());
    }

    /**
    * Queries the size chart for the configured product.
    * @param lifecycleOwner used to observe the completion of work request
    */
    public void sizeChartSearch(@NonNull final LifecycleOwner lifecycleOwner) {
        // HttpUrl.Builder encodes each value, so raw strings are passed. A null shop, product,
        // vendor or type is written as the bare key with no value. source is always "priletor".
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme(REQUEST_KIWI_SIZE_SCHEME)
                .host(REQUEST_KIWI_SIZE_CHART_ENDPOINT)
                .addPathSegment(REQUEST_KIWI_SIZE_CHART_ENDPOINT_PATH_SEGMENT)
                .addQueryParameter(REQUEST_KIWI_SIZE_SHOP_KEY, shop)
                .addQueryParameter(REQUEST_KIWI_SIZE_PRODUCT_KEY, productId)
                .addQueryParameter(REQUEST_KIWI_SIZE_VENDOR_KEY, vendor)
                .addQueryParameter(REQUEST_KIWI_SIZE_TYPE_KEY, type)
                .addQueryParameter(REQUEST_KIWI_SIZE_SOURCE_KEY, PRILETOR_KIWI_SIZE_SOURCE_VALUE)
                .addQueryParameter(REQUEST_KIWI_SIZE_TAGS_KEY, tags)
                .addQueryParameter(REQUEST_KIWI_SIZE_COLLECTIONS_KEY, collectionIds)
                .build();

        // Only the URL is passed. This request carries no auth key, unlike the filter search.
        OneTimeWorkRequest workRequest = ApiWorkerUtil.buildOneTimeWorkRequest(SizeChartSearchWorker.class,
                new Data.Builder()
                        .putString("url", httpUrl.url().toString())
                        .build());

        WorkManager.getInstance(mContext).enqueue(workRequest);

        // The observer is tied to lifecycleOwner. If the owner is destroyed first, the listener
        // never gets a result.
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(workRequest.getId())
                .observe(lifecycleOwner, new SizeChartSearchObserver(listener));
    }
}
