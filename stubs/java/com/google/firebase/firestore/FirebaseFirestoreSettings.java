/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestoreSettings: the instance settings,
 * of which the app sets only disk persistence. The stand-in keeps its documents in memory only,
 * so there is no disk cache for the setting to turn on or off.
 */
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
    }

    public static final class Builder {

        /**
         * Accepted for the app's call; it changes nothing in the in-memory store.
         */
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
