/*
 * Relays the outcome of a WorkManager job to an OnReviewCreatedListener, reporting true only when
 * the work has finished in the SUCCEEDED state and false for a null WorkInfo or any other finished
 * state.
 */
package com.priletor.extensions.review.observers;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.extensions.review.listeners.OnReviewCreatedListener;

public class CreateReviewObserver implements Observer<WorkInfo> {
    private OnReviewCreatedListener mListener;

    public CreateReviewObserver(OnReviewCreatedListener listener) {
        mListener = listener;
    }

    /**
     * Called when the data is changed.
     *
     * @param workInfo The new data
     */
    @Override
    public void onChanged(WorkInfo workInfo) {
        // Without a listener every update is ignored.
        if (mListener == null) {
            return;
        }

        // A null WorkInfo is reported as a failed creation.
        if (workInfo == null) {
            mListener.onReviewCreated(false);
            return;
        }

        // ENQUEUED, BLOCKED and RUNNING updates report nothing, so the listener hears only final
        // outcomes.
        if (workInfo.getState().isFinished()) {
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                mListener.onReviewCreated(true);

            } else {
                // Both FAILED and CANCELLED end here.
                mListener.onReviewCreated(false);
            }
        }
    }
}
