package com.common.app.managers.interfaces;

/**
 * Result of a manager request: onResponse with 200 on success, onFailure with a message
 * otherwise.
 */
public interface BaseCallback {
    void onResponse(int responseCode);

    void onFailure(String message);
}
