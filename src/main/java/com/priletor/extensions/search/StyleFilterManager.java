package com.priletor.extensions.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.priletor.extensions.search.observers.StyleFilterSearchObserver;
import com.priletor.extensions.search.workers.StyleFilterSearchWorker;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

/**
 * Interface to search the filter based on the options selected by the user.
 * All the API calls are done using WorkManager library
 */
public class StyleFilterManager {

    public interface OnFilterSearchedListener{
        void onFilterSearched(String result);
    }

    private Context mContext;
    private String authKey;
    private OnFilterSearchedListener listener;

    /**
     * constructor to create class instance
     * which is used to search through filter options
     * 'api_token' key will be used for authentication
     * @param authKey used for authentication in the search API call
     * @param listener used to give back the searched products
     */
    public StyleFilterManager(
            @NonNull Context context,
            @NonNull String authKey,
            @NonNull OnFilterSearchedListener listener
    ) {
        this.mContext = context;
        this.authKey = authKey;
        this.listener = listener;

        // Must run before any search: the worker stores the response in WorkerStorage and the
        // observer reads it back through WorkerStorage.getInstance().
        WorkerStorage.init(context.getApplicationContext());
    }

    /**
     * Search products that match the provided filter URL.
     * @param lifecycleOwner used to observe the completion of work request
     * @param url the search URL
     */
    public void search(
            @NonNull final LifecycleOwner lifecycleOwner,
            @NonNull String url
    ) {
        // Only the exact text "&mode=pid" is removed, e.g. "?c=red&mode=pid&s=m" becomes
        // "?c=red&s=m"; a leading "?mode=pid" stays.
        url = url.replace("&mode=pid","");

        // The "url" and "api_token" keys must match the ones StyleFilterSearchWorker reads.
        OneTimeWorkRequest workRequest = ApiWorkerUtil.buildOneTimeWorkRequest(StyleFilterSearchWorker.class,
                new Data.Builder()
                        .putString("url", url)
                        .putString("api_token", authKey)
                        .build());

        WorkManager.getInstance(mContext).enqueue(workRequest);

        // Bound to lifecycleOwner, so if the owner is destroyed before the work finishes, the
        // listener is never called.
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(workRequest.getId())
                .observe(lifecycleOwner, new StyleFilterSearchObserver(listener));
    }
}
