/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestoreException: the error a snapshot
 * listener receives. The in-memory store never fails a listener, so none is raised.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
}
