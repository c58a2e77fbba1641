/*
 * Fetches whether a store is open. It builds the status URL for one shop, enqueues a
 * network-constrained worker, and observes that work's state so the listener receives the parsed
 * status on the lifecycle owner's main thread. The worker writes the response body into
 * WorkerStorage and the observer reads it back, which is why storage is initialised in the
 * constructor before any request.
 */
package com.priletor.extensions.weareopen;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;
import com.priletor.extensions.weareopen.observers.WeAreOpenObserver;
import com.priletor.extensions.weareopen.workers.WeAreOpenWorker;

public class WeAreOpenAppManager {

    public static final String WEAREOPEN_API_ENDPOINT = "https://wereopen.herokuapp.com/status?shopify_domain=";

    private Context mContext;
    private WeAreOpenDataReceivedListener listener;
    private String shop;

    public interface WeAreOpenDataReceivedListener {
        void onReceivedStoreOpenData(boolean isOpen, String defaultMessage, String customMessage);
    }

    public WeAreOpenAppManager(Context context, String shop, WeAreOpenDataReceivedListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.shop = shop;
        // The worker keeps the status in WorkerStorage for the observer to read back.
        WorkerStorage.init(context.getApplicationContext());
    }

    /**
     * call to We Are Open API to get open status
     */
    public void getStoreOpenStatus(@NonNull LifecycleOwner lifecycleOwner) {
        Class workerClass = WeAreOpenWorker.class;
        // The shop string is appended as is, as the value of the endpoint's query parameter.
        String requestUrl = WEAREOPEN_API_ENDPOINT + shop;
        Data data = new Data.Builder().putString(ApiWorkerUtil.REQUEST_URL, requestUrl).build();
        OneTimeWorkRequest request = ApiWorkerUtil.buildOneTimeWorkRequest(workerClass, data);
        WorkManager.getInstance(mContext).enqueue(request);

        // Observing by the request id ties this observer to this one request; LiveData drops the
        // observer when the owner is destroyed, so a result arriving after that is not delivered.
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(request.getId()).observe(lifecycleOwner, new WeAreOpenObserver(listener));
    }

}
