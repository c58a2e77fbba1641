package com.common.app.ui.block.callback;

/**
 * Result of a Firestore read done by DataManager (settings, blocks, notifications).
 */
public interface FirebaseCallBack {

    /**
     * @param responseCode 200 on success
     */
    void onFirebaseResponse(int responseCode);

    void onFirebaseFailure(String message);
}
