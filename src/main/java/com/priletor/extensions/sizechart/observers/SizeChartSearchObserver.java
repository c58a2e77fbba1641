/*
 * Relays the finish of a size chart worker to the listener, passing the chart text the worker left
 * in WorkerStorage under an id from its output data.
 */
package com.priletor.extensions.sizechart.observers;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.extensions.sizechart.SizeChartAppManager;
import com.priletor.extensions.util.WorkerStorage;

public class SizeChartSearchObserver implements Observer<WorkInfo> {

    private SizeChartAppManager.OnSizeChartSearchedListener mListener;

    public SizeChartSearchObserver(@Nullable final SizeChartAppManager.OnSizeChartSearchedListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged(@Nullable WorkInfo workInfo) {
        // No listener means nothing to notify, so updates are skipped.
        if (mListener == null) {
            return;
        }

        // A null WorkInfo is reported as a missing chart.
        if(workInfo == null) {
            mListener.onSizeChartSearched(null);
            return;
        }

        // Intermediate states are skipped; only a finished run produces a callback, with null for
        // FAILED.
        if (workInfo.getState().isFinished()) {
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onSizeChartSearched(null);
                return;
            }

            WorkerStorage storage = WorkerStorage.getInstance();
            String dataId = workInfo.getOutputData().getString("response_data_id");
            mListener.onSizeChartSearched(storage.getValue(dataId));
            // Clearing after the callback frees the stored chart once the listener has it.
            storage.clear(dataId);
        }
    }
}
