/*
 * Turns the output of a finished review-fetch job into a CReviewCollection for an
 * OnReviewCollectionListener. onChanged checks the state, finds the JSON either through a key into
 * WorkerStorage or inline in the output data, parses it, and rewrites each review's date.
 * getLocalizedDateString recognizes two date shapes and reformats them with the locale pattern
 * that getDateFormatString builds. A null WorkInfo, a FAILED job and empty JSON all reach the
 * listener as null.
 */
package com.priletor.extensions.review.observers;

import android.text.format.DateFormat;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;
import com.priletor.extensions.util.WorkerStorage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetReviewCollectionObserver implements Observer<WorkInfo> {
    private OnReviewCollectionListener mListener;

    public GetReviewCollectionObserver(OnReviewCollectionListener listener) {
        mListener = listener;
    }

    /**
     * Called when the data is changed.
     *
     * @param workInfo The new data
     */
    @Override
    public void onChanged(WorkInfo workInfo) {
        if (mListener == null) {
            return;
        }

        if (workInfo == null) {
            mListener.onReviewCollectionReceived(null);
            return;
        }

        // Only finished states act, and CANCELLED is not treated as FAILED, so it takes the data
        // path below.
        if (workInfo.getState().isFinished()) {
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onReviewCollectionReceived(null);

            } else {
                WorkerStorage storage = WorkerStorage.getInstance();
                // The output data holds only a key and the JSON lives in WorkerStorage, except for
                // an empty page, whose JSON the workers put inline under "response_data".
                String dataId = workInfo.getOutputData().getString("response_data_id");
                String jsonString = dataId != null ? storage.getValue(dataId)
                        : workInfo.getOutputData().getString("response_data");
                // Runs only after the value has been read; dataId is null when the JSON came
                // inline.
                storage.clear(dataId);

                if (!ObjectUtil.isNotEmpty(jsonString)) {
                    mListener.onReviewCollectionReceived(null);
                    return;
                }
                CReviewCollection reviews = CReviewCollection.toInstance(jsonString);
                if(reviews != null && reviews.getReviews()!= null){
                    for (CReview review : reviews.getReviews()){
                        // Dates are replaced inside the parsed objects, so the listener receives
                        // already localized strings.
                        review.setDate(getLocalizedDateString(review.getDate()));
                        NLogger.i("pattern: " + getDateFormatString(Locale.getDefault())
                         +" | " + review.getDate());
                    }
                }
                mListener.onReviewCollectionReceived(reviews);
            }
        }
    }


    private String getLocalizedDateString(String dateString){
        if(ObjectUtil.isEmpty(dateString)){
            return dateString;
        }
        String pattern = getDateFormatString(Locale.getDefault());
        // Only two lengths are converted: 10 characters is read as MM/dd/yyyy and 25 as an ISO
        // 8601 timestamp with offset; any other length is returned unchanged.
        if(dateString.length() == 10){


            try {
                // For example, 12/10/2017 becomes Dec 10, 2017 when the locale pattern is MMM dd,
                // yyyy.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date d = simpleDateFormat.parse(dateString);
                SimpleDateFormat target = new SimpleDateFormat(pattern);
                return target.format(d);
            } catch (Exception e){
                // A parse error is logged and the code falls through to return the original
                // string.
                NLogger.e(e);
            }

        } else if(dateString.length() == 25){
            try {
                //2017-12-10T10:26:13-08:00
                long milis = Iso8601DateFormat.stringToMillis(dateString);

                SimpleDateFormat target = new SimpleDateFormat(pattern);
                return target.format(new Date(milis));

            } catch (Exception e){
                NLogger.e(e);
            }
        }

        // Reached for other lengths and after either conversion fails.
        return dateString;
    }

    /**
     * @param locale, Most of the times locale: Locale.getDefault()
     * @return String, Like "dd, MM month yyyy" or "MMM dd, yyyy" or "dd month yyyy, MM" or any other format as per locale
     */
    public static String getDateFormatString(Locale locale) {
        // The skeleton names the fields (abbreviated month, day, year), and Android picks their
        // order and punctuation for the locale.
        return DateFormat.getBestDateTimePattern(locale, "MMM dd, yyyy");
    }
}
