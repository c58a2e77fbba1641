/*
 * Converts a finished review-summary job into a CReviewSummary built from the output's rating
 * float and count int, and passes null to the OnReviewSummaryListener when the WorkInfo is null or
 * the job FAILED.
 */
package com.priletor.extensions.review.observers;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.models.CReviewSummary;

public class GetReviewSummaryObserver implements Observer<WorkInfo> {
    private OnReviewSummaryListener mListener;

    public GetReviewSummaryObserver(OnReviewSummaryListener listener) {
        mListener = listener;
    }

    /**
     * Called when the data is changed.
     *
     * @param workInfo The new data
     */
    @Override
    public void onChanged(WorkInfo workInfo) {
        // A null listener leaves the observer doing nothing.
        if (mListener == null) {
            return;
        }

        if (workInfo == null) {
            mListener.onReviewSummaryReceived(null);
            return;
        }

        // Nothing is sent while the job is pending or running, and CANCELLED falls into the
        // success branch.
        if (workInfo.getState().isFinished()) {
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onReviewSummaryReceived(null);

            } else {
                Data data = workInfo.getOutputData();
                // Missing keys default to zero, so a finished job without these outputs yields a
                // summary with rating 0 and count 0 rather than null.
                float rating = data.getFloat("rating", 0);
                int reviewCount = data.getInt("count", 0);

                mListener.onReviewSummaryReceived(CReviewSummary.newInstance(rating, reviewCount));
            }
        }
    }
}
