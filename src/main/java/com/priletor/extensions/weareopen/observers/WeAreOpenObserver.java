/*
 * Turns the state of one status request into a single listener call. Unfinished states are
 * ignored, missing or failed work reports the store open with empty messages, and a finished run
 * reads the stored JSON by the id in its output, parses it, reports it, and then deletes the
 * stored entry.
 */
package com.priletor.extensions.weareopen.observers;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;
import com.priletor.extensions.weareopen.WeAreOpenAppManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WeAreOpenObserver implements Observer<WorkInfo> {

    public static final String WEAREOPEN_OPEN_KEY       = "open";
    public static final String WEAREOPEN_MESSAGE_KEY    = "message";
    public static final String WEAREOPEN_SUBMESSAGE_KEY = "add_to_cart_and_checkout_message";

    private WeAreOpenAppManager.WeAreOpenDataReceivedListener mListener;

    public WeAreOpenObserver(WeAreOpenAppManager.WeAreOpenDataReceivedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onChanged(@Nullable WorkInfo workInfo) {

        // Without a listener nothing is reported and the stored body is left in place.
        if(mListener == null) {
            return;
        }

        if(workInfo == null) {
            //Default everything to open
            mListener.onReceivedStoreOpenData(true, "", "");
            return;
        }

        // Enqueued, running and blocked updates fall through, so only a terminal state produces a
        // callback.
        if (workInfo.getState().isFinished()) {

            //Failed case, default everything to be open
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                mListener.onReceivedStoreOpenData(true, "", "");
                return;
            }
            //Get response values from resource storage
            WorkerStorage storage = WorkerStorage.getInstance();

            String resultID = workInfo.getOutputData().getString(ApiWorkerUtil.RESPONSE_DATA_ID);
            String result = storage.getValue(resultID);
            // These defaults survive a parse failure because JSONException skips the remaining
            // assignments: an empty stored value reports open, and a body holding only "open":
            // false reports closed with both messages empty.
            boolean open = true;
            String statusMessage  = "";
            String addToCartMessage = "";

            try {
                JSONObject statusObject = new JSONObject(result);
                open = statusObject.getBoolean(WEAREOPEN_OPEN_KEY);
                statusMessage = statusObject.getString(WEAREOPEN_MESSAGE_KEY);
                addToCartMessage = statusObject.getString(WEAREOPEN_SUBMESSAGE_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mListener.onReceivedStoreOpenData(open, statusMessage, addToCartMessage);
            //Clear value
            storage.clear(resultID);

        }
    }
}
