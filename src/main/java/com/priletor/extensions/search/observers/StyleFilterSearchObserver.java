/*
 * Turns the WorkInfo updates of a filter search worker into a listener call carrying the response
 * text that the worker saved in WorkerStorage under an id.
 */
package com.priletor.extensions.search.observers;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.extensions.search.StyleFilterManager;
import com.priletor.extensions.util.WorkerStorage;

/**
 * Observer used to listen to completion of workers
 */

public class StyleFilterSearchObserver implements Observer<WorkInfo> {

    private StyleFilterManager.OnFilterSearchedListener mListener;

    public StyleFilterSearchObserver(@Nullable final StyleFilterManager.OnFilterSearchedListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged(@Nullable WorkInfo workInfo) {
        // With no listener, every update is dropped.
        if (mListener == null) {
            return;
        }

        if(workInfo == null) {
            mListener.onFilterSearched(null);
            return;
        }

        // Enqueued and running states pass silently; a failed run reports null, while other
        // finished states look up the stored text by the id in the output data.
        if (workInfo.getState().isFinished()) {
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onFilterSearched(null);
                return;
            }

            WorkerStorage storage = WorkerStorage.getInstance();
            String dataId = workInfo.getOutputData().getString("response_data_id");
            mListener.onFilterSearched(storage.getValue(dataId));
            // The entry is removed after the listener returns, so the response does not stay in
            // storage.
            storage.clear(dataId);
        }
    }
}
