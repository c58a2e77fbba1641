package com.common.app.ui.block.callback;

/**
 * Result of one step of a chained load (collections, products, ...) that DataManager runs for a
 * screen.
 */
public interface BaseMultiCallback {

    /**
     * @param responseCode 200 on success
     * @param isDone       false when this was a partial step and the caller goes on with the next one
     */
    void onMultiRequestResponse(int responseCode, boolean isDone);

    void onMultiRequestFailure(String message);
}
