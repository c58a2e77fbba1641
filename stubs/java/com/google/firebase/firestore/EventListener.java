/*
 * Stand-in for com.google.firebase.firestore.EventListener: receives the snapshots of a
 * snapshot listener, or the error that stopped it.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
